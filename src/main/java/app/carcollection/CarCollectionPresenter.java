/*
 * Backs the car record screen. recognizeLicense uploads a photo for driving-licence recognition
 * and fills the form from the result, and addCar reads the form back into a CarInfo and submits
 * it. Both requests send Gson-serialised JSON strings through CarApi. Callbacks check the activity
 * for null before touching it, and they dismiss the progress indicator on both success and
 * failure.
 */
package app.carcollection;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.car_collection.CarCollectionActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.LicenseFront;
import app.model2.CarInfo;
import app.model2.ImageUpload;
import h.e.a.rx.HttpResultSubscriber;

public class CarCollectionPresenter {

    public CarCollectionActivity activity;

    public CarApi api;
    public Gson gson;

    /**
     * Holds the last successful recognition result, even when the form was not filled from it.
     */
    public LicenseFront license;

    public CarCollectionPresenter(CarCollectionActivity activity) {
        this.activity = activity;
        this.api = new CarApi();
        this.gson = new Gson();
    }

    public void recognizeLicense(String image, Bitmap bitmap) {
        activity.showProgress("正在识别行驶证...");
        // The image string is wrapped with a true flag and serialised to JSON as the request body.
        ImageUpload imageUpload = new ImageUpload(image, true);
        api.recognizeLicense(gson.toJson(imageUpload), new HttpResultSubscriber<LicenseFront>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("TAG", e.getMessage());
                if (null != activity) {
                    activity.showToast("识别错误，请重新上传", Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(LicenseFront data) {
                // Stored before the activity check, so the result is kept even if the screen is
                // gone.
                license = data;
                if (null != activity) {
                    activity.dismissProgress();
                    // Without a bitmap, neither the photo nor any recognised field is shown, and
                    // the fields also need front info.
                    if (null != bitmap) {
                        activity.setPhotoBitmap(bitmap);
                        if (data.getFrontInfo() != null) {
                            activity.setTypeText(data.getFrontInfo().getVehicleType());
                            activity.setModel(data.getFrontInfo().getModel());
                            activity.setVinText(data.getFrontInfo().getVin());
                            activity.setEngineNo(data.getFrontInfo().getEngineNo());
                            // the plate is split into its first character and the rest
                            String carNo = data.getFrontInfo().getPlateNo();
                            // The first character goes to the selector and the rest to the text
                            // box, so a seven-character plate becomes one plus six.
                            activity.setSelectedCarNo(carNo.substring(0, 1));
                            activity.setCarNoInput(carNo.substring(1, carNo.length()));
                            activity.setDate(data.getFrontInfo().getIssueDate());
                            activity.setRegisteredDate(data.getFrontInfo().getRegisterDate());
                        }
                    }
                }
                LogUtil.log("TAG", gson.toJson(data));
            }
        });
    }

    public void addCar() {
        CarInfo carInfo = new CarInfo();
        carInfo.setId(activity.getCarId());
        carInfo.setCarType(activity.getType());
        carInfo.setModel(activity.getModel());
        carInfo.setVin(activity.getVin());
        carInfo.setEngineNumber(activity.getEngineNo());
        // Rejoins the selector character and the typed remainder that recognizeLicense split
        // apart.
        carInfo.setLicensePlate(activity.getSelectedCarNo() + activity.getCarNoInput());
        // An empty date is sent as an empty string; otherwise a midnight time of 00:00:00 is
        // appended to form a date-time.
        if (TextUtils.isEmpty(activity.getDate())) {
            carInfo.setIssueDate("");
        } else {
            carInfo.setIssueDate(activity.getDate() + " 00:00:00");
        }
        // The registered date is sent as entered, with no time part added.
        carInfo.setRegDate(activity.getRegisteredDate());
        api.addCar(gson.toJson(carInfo), new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (null != activity) {
                    activity.dismissProgress();
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (null != activity) {
                    activity.dismissProgress();
                    activity.showDialog("补录成功", "确定", 0, "", View.GONE,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.dismissDialog();
                                    activity.finish();
                                }
                            });
                }
            }
        });
    }
}
