/*
 * Collects a follow-up entry from FollowUpActivity, sends it through FollowUpApi and closes the
 * screen on success. addFollowUp shows a progress indicator, builds the form map and serializes it
 * with Gson before submitting it. Both callbacks log and dismiss the progress. Only success sets
 * result code 1701 and finishes the activity.
 */
package app.followup;

import android.text.TextUtils;

import com.car.club.acvtivity.follow_up.FollowUpActivity;
import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.util.HashMap;
import java.util.Map;

public class FollowUpPresenter {
	
	private FollowUpActivity activity;
    private FollowUpApi api;
	private Gson gson;
	/**
	 * Rebuilt on every addFollowUp call, so no keys carry over between submissions.
	 */
	private Map<String, Object> formParams;
	
	public FollowUpPresenter(FollowUpActivity activity) {
		this.activity = activity;
        api = new FollowUpApi();
		gson = new Gson();
	}
	
	public void addFollowUp() {
		activity.showProgress("正在添加中...");
		formParams = new HashMap<>();
		formParams.put("followImg", activity.getImageBase64());
		// Mode text maps to followType: 微信沟通 gives 1 and 电话沟通 gives 0; any other text leaves
		// followType out of the payload entirely.
		if (TextUtils.equals("微信沟通", activity.getModeText())) {
			formParams.put("followType", 1);
		}
		else if (TextUtils.equals("电话沟通", activity.getModeText())) {
			formParams.put("followType", 0);
		}
		formParams.put("note", activity.getContentText());
		formParams.put("serviceId", activity.getServiceId());
		String param = gson.toJson(formParams);
		api.submitFollowUp(param, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.log("qlFollowUpSuccess", "成功");
                if (activity != null) {
                    activity.dismissProgress();
                    // 1701 is the result code the calling screen receives; a failure sets no
                    // result and leaves the screen open.
                    activity.setResult(1701);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("qlFollowUpError", e.getMessage());
                if (activity != null) {
                    activity.dismissProgress();
                }
            }
        });
	}
}
