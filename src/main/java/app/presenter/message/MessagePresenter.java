/*
 * Connects the message fragment to MessageModel: it loads the manager message list into the
 * fragment and sends message IDs for deletion. Results reach the fragment only while it is set,
 * and errors are either shown as a toast or logged.
 */
package app.presenter.message;

import android.view.View;
import android.widget.Toast;

import com.car.club.fragment.salesman.message.MessageFragment;

import util.LogUtil;
import app.model.MessageInfo;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class MessagePresenter {

    private MessageFragment fragment;
    private MessageModel model;

    public MessagePresenter(MessageFragment fragment) {
        this.fragment = fragment;
        model = new MessageModel();
    }

    private MessageFragment getFragment() {
        return fragment;
    }

    /**
     * Only failures are visible: the error message is toasted when the fragment and its
     * homeActivity exist, and success changes nothing locally.
     */
    public void deleteMessages(List<Long> array){
        model.deleteMessages(array, new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(Throwable e, int code) {
                if(getFragment()!=null && getFragment().homeActivity!=null){
                    getFragment().showToast(e.getMessage(), Toast.LENGTH_SHORT, getFragment().homeActivity);
                }
            }

            @Override
            public void onSuccess(String result) {

            }
        });
    }

    public void loadManagerMessages() {

        // markAllRead fetches the message list that the callbacks below display.
        model.markAllRead(new HttpResultSubscriber<List<MessageInfo>>() {
            @Override
            public void onFailure(Throwable e, int code) {
                // A failure is logged, and the refresh indicator is finished here.
                LogUtil.log("getMangerMessageError", e.getMessage());
                if (getFragment() != null) {
                    getFragment().finishRefresh();
                }
            }

            @Override
            public void onSuccess(List<MessageInfo> result) {
                if (getFragment() != null) {
                    // The refresh indicator is finished first. The list is then replaced and the
                    // adapter redrawn before the empty view is chosen from the result size.
                    getFragment().finishRefresh();
                    getFragment().updateConversations(result);
                    getFragment().refreshAdapter();
                    if(result.size()>0){
                        getFragment().setEmptyVisibility(View.GONE);
                    }else {
                        getFragment().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
