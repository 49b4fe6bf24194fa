/*
 * Loads service type options for the editor screen. It shows a progress indicator, queries by code
 * with an empty keyword, and on success replaces the screen's whole service list with the result.
 * On failure it shows the error message as a toast and hides the progress indicator.
 */
package app.moreserviceeditor;

import android.widget.Toast;

import com.car.club.acvtivity.more_service_editor.MoreServiceEditorActivity;
import com.google.gson.Gson;

import app.model.DictOption;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class MoreServiceEditorPresenter {

    public MoreServiceEditorActivity activity;
    public MoreServiceEditorApi api;

    public MoreServiceEditorPresenter(MoreServiceEditorActivity activity) {
        this.activity = activity;

        api = new MoreServiceEditorApi();
    }

    public void loadServiceTypes(String code){
        activity.showProgress("正在加载中...");
        // The keyword is always empty here, so code is the only value that varies between calls.
        api.queryServiceTypes("", code, new HttpResultSubscriber<List<DictOption>>() {

            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                // activity is a public field that can be set to null from outside; this check then
                // skips all UI work.
                if(activity != null){
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(List<DictOption> dictOptions) {
                LogUtil.log("getServiceTypeDic", new Gson().toJson(dictOptions));

                if(activity != null){
                    activity.dismissProgress();
                    // Clear, then add, then notify: the list is replaced rather than appended to,
                    // and the view refreshes once after both changes.
                    activity.clearAllServices();
                    activity.addAllServices(dictOptions);
                    activity.notifyAllServiceChanged();
                }
            }
        });
    }

}
