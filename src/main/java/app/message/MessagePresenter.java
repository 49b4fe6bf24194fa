/*
 * Drives the message list screen. Each action sends a request through MessageRemote, and an
 * anonymous HttpResultSubscriber handles the reply by updating the MessageFragment. Deleting one
 * message, pinning a message and unpinning one all call loadMessages after success, so the list is
 * fetched again rather than edited locally. The fragment is checked for null before each use, and
 * its activity is also checked before any toast, because showToast is given that activity.
 */
package app.message;

import android.view.View;
import android.widget.Toast;

import h.e.a.rx.HttpResultSubscriber;
import com.car.club.fragment.message.MessageFragment;
import app.model.MessageInfo;

import java.util.List;

public class MessagePresenter
{
    public MessageFragment view;
    public MessageRemote model;

    public MessagePresenter(MessageFragment view)
    {
        this.view = view;
        this.model = new MessageRemote();
    }

    /**
     * Bulk request whose success is ignored. Only a failure reaches the user, as a toast with the
     * exception message.
     */
    public void deleteMessages(List<Long> ids)
    {
        model.deleteMessages(ids, new HttpResultSubscriber<String>()
        {
            @Override
            public void onSuccess(String content)
            {

            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null && view.activity != null)
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
            }
        });
    }

    public void deleteMessage(String id)
    {
        model.deleteMessage(id, new HttpResultSubscriber<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                if (view != null && view.activity != null)
                    view.showToast("删除成功", Toast.LENGTH_SHORT, view.activity);
                // Runs even when the view is gone, since loadMessages does its own null check.
                loadMessages();
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null && view.activity != null)
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
            }
        });
    }

    public void loadMessages()
    {
        model.loadMessages(new HttpResultSubscriber<List<MessageInfo>>()
        {
            @Override
            public void onFailure(Throwable e, int errorType)
            {
                // A failure still stops the pull-to-refresh indicator so it does not keep
                // spinning, and the list already shown stays as it was.
                if (view != null)
                    view.finishRefresh();
            }

            @Override
            public void onSuccess(List<MessageInfo> messageInfos)
            {
                if (view != null)
                {
                    view.showMessages(messageInfos);
                    view.finishRefresh();

                    // An empty list shows the empty placeholder, and any item hides it.
                    if (messageInfos.size() > 0)
                        view.setEmptyVisibility(View.GONE);
                    else
                        view.setEmptyVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setMessageTop(boolean top, long id)
    {
        model.setMessageTop(top, id, new HttpResultSubscriber<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                if (view != null && view.activity != null)
                {
                    // The toast text follows the top flag that was sent, not anything in the
                    // reply.
                    if (top)
                        view.showToast("置顶成功", Toast.LENGTH_SHORT, view.activity);
                    else
                        view.showToast("取消置顶成功", Toast.LENGTH_SHORT, view.activity);
                }
                loadMessages();
            }

            @Override
            public void onFailure(Throwable e, int errorType)
            {
                if (view != null && view.activity != null)
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT, view.activity);
            }
        });
    }
}
