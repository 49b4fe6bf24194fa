/*
 * Sends a scanned code to the server and shows the returned member car on the scan screen. On
 * success it swaps the scanner view for an information panel. On failure it restarts the camera.
 */
package app.scan;

import android.view.View;
import android.widget.Toast;

import com.car.club.R;
import com.car.club.acvtivity.scan.ScanActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.MemberCar;
import h.e.a.rx.HttpResultSubscriber;

public class ScanPresenter {

    public ScanActivity activity;
    public ScanApi api;

    public ScanPresenter(ScanActivity activity) {
        this.activity = activity;
        this.api = new ScanApi();
    }

    public void handleScan(String url) {
        api.scanQrcode(url, new HttpResultSubscriber<MemberCar>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("scanQrcodeError", e.getMessage());
                if (null != activity) {
                    // The camera restarts before the error toast, so scanning can resume after a
                    // rejected code.
                    activity.startCamera();
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(MemberCar data) {
                LogUtil.log("scanQrcodeSuccess",
                        new Gson().toJson(data));
                if (null != activity) {
                    activity.setZxingVisibility(View.GONE);
                    activity.setInformationVisibility(View.VISIBLE);
                    activity.setMemberName(data.getQlMember().getMembername());
                    activity.setCarNo(data.getLicensePlate());
                    // Active members get the member stamp and all others the no-member stamp.
                    if (data.isActive()) {
                        activity.setMemberImage(R.mipmap.member_stamp);
                    } else {
                        activity.setMemberImage(R.mipmap.no_member_stamp);
                    }
                    // Runs last, after the name, plate and stamp image are set.
                    activity.adjustMemberImagePosition();
                }
            }
        });
    }
}
