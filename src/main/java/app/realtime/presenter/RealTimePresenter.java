/*
 * Sends an image for plate identification. On success it hands the returned MemberCar as JSON to
 * CarNoIdentifyActivity and closes RealTimeActivity. firstLoad starts true, can be changed through
 * its setter, and is set back to true when identification fails.
 */
package app.realtime.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.car.club.acvtivity.identify.CarNoIdentifyActivity;
import com.car.club.acvtivity.real_time.RealTimeActivity;
import com.google.gson.Gson;

import app.model.MemberCar;
import h.e.a.rx.HttpResultSubscriber;

public class RealTimePresenter {

    public CarNoApi model;
    public RealTimeActivity activity;

    public Gson gson;
    public boolean firstLoad = true;

    public RealTimePresenter(RealTimeActivity activity) {
        this.activity = activity;
        this.model = new CarNoApi();
        this.gson = new Gson();
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    /**
     * The first argument is forwarded as the postfix parameter and fileStr as the image; a
     * progress dialog stays up until either callback dismisses it.
     */
    public void identifyPlate(String progressString, String fileStr) {
        this.activity.showProgress("正在识别车牌...");
        this.model.identifyCarNo(progressString, fileStr, new HttpResultSubscriber<MemberCar>() {
            @Override
            public void onSuccess(MemberCar memberCar) {
                if (activity != null) {
                    activity.dismissProgress();
                    Intent intent = new Intent(activity, CarNoIdentifyActivity.class);
                    // The car is passed as JSON under the extra key "data"; finishing afterwards
                    // removes this screen from the back stack.
                    intent.putExtra("data", gson.toJson(memberCar));
                    activity.startActivity(intent);
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                    firstLoad = true;
                }
            }
        });
    }
}
