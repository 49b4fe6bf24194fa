/*
 * Builds a feedback request from the activity's text, sends it through FeedBackApi and reports the
 * outcome on the same activity. Each submit method reads the content and puts it in a map with a
 * fixed version string. It serializes the map with Gson and passes a callback. On success the
 * callback shows a one-button confirmation dialog whose click closes the dialog and finishes the
 * activity; on failure it shows the error message as a short toast. The two submit methods differ
 * only in which FeedBackApi call they use.
 */
package app.feedback;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.feedback.FeedBackActivity;
import com.google.gson.Gson;

import h.e.a.rx.HttpResultSubscriber;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter {
	
	/**
	 * The screen that supplies the content and receives the dialog, toast and finish calls; both
	 * callbacks check it for null first.
	 */
	private FeedBackActivity activity;
    private FeedBackApi api;
	private Gson gson;
	
	public FeedBackPresenter(FeedBackActivity activity) {
		this.activity = activity;
        api = new FeedBackApi();
		gson = new Gson();
	}
	
	public void submitFeedback() {
		String content = activity.getContent();
		Map<String, Object> params = new HashMap<>();
		params.put("content", content);
		params.put("version", "1.1.2");
		// Example: content "abc" becomes a JSON object with the keys content and version, in
		// whatever key order HashMap iteration gives.
		String param = gson.toJson(params);
        api.postFeedback(param, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (activity != null) {
                    // Only the confirm button is shown; the second button has empty text and GONE
                    // visibility.
                    activity.showDialog("提交成功", "确定", View.VISIBLE, "", View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is cancelled and its reference cleared before finish, so
                            // the activity no longer holds it.
                            if (activity.dialog != null) {
                                activity.dialog.cancel();
                                activity.dialog = null;
                            }
                            activity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity != null) {
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
	}
	
	public void submitFeedbackAlt() {
		String content = activity.getContent();
		Map<String, Object> params = new HashMap<>();
		params.put("content", content);
		params.put("version", "1.1.2");
		String param = gson.toJson(params);
        api.postFeedbackAlt(param, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (activity != null) {
                    activity.showDialog("提交成功", "确定", View.VISIBLE, "", View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (activity.dialog != null) {
                                activity.dialog.cancel();
                                activity.dialog = null;
                            }
                            activity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity != null) {
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
	}
}
