/*
 * Drives the add-car screen in two stages. First it sends a base64 photo of a vehicle license for
 * recognition and copies the recognized fields into the activity's inputs. Then submit() reads
 * those inputs back to build a CarInfo. When the screen's source is "registered", submit() hands
 * the CarInfo as JSON to RegisteredActivity. Otherwise it posts the CarInfo through CarApi and
 * passes the server reply to the activity's pay prompt. Both stages share the activity reference,
 * and the callbacks check it for null before touching the screen.
 */
package app.car;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.registered.RegisteredActivity;
import com.google.gson.Gson;

import app.model2.CarInfo;
import app.model2.ImageUpload;
import h.e.a.rx.HttpResultSubscriber;
import app.model.Alliance;
import app.model.LicenseFront;
import app.model.MemberInfo2;

public class AddCarPresenter {
    public AddCarActivity activity;
    public CarApi api;
    public Gson gson;
    /**
     * Holds the last successful recognition result; it stays null until the first onSuccess and
     * each later success overwrites it.
     */
    public LicenseFront vehicleLicense;

    public AddCarPresenter(AddCarActivity activity) {
        this.activity = activity;
        this.api = new CarApi();
        this.gson = new Gson();
    }

    public void recognizeVehicleLicense(String base64,Bitmap photo){
        activity.showProgress("正在识别行驶证...");
        // The request body is the Gson form of an ImageUpload built from the base64 string and the
        // flag true.
        ImageUpload imageUpload=new ImageUpload(base64,true);
        api.recognizeVehicleLicense(gson.toJson(imageUpload), new HttpResultSubscriber<LicenseFront>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                e.getMessage();
                if (activity != null) {
                    activity.showToast("识别错误，请重新上传", Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(LicenseFront license) {
                // The result is stored before the null checks, so it is kept even when the screen
                // is gone or no photo was given.
                vehicleLicense = license;
                if (activity != null) {
                    activity.dismissProgress();
                }
                // Form fields are filled only when a photo was passed; with a null photo the
                // result is kept in vehicleLicense but the form is not updated.
                if (activity != null && photo != null) {
                    activity.setPhoto(photo);
                    if (license.getFrontInfo() != null) {
                        activity.setType(license.getFrontInfo().getVehicleType());
                        activity.setModel(license.getFrontInfo().getModel());
                        activity.setVin(license.getFrontInfo().getVin());
                        activity.setEngineNo(license.getFrontInfo().getEngineNo());

                        // The plate is split after its first character: for a plate "A12345" the
                        // selector gets "A" and the number field gets "12345". submit() joins the
                        // two back in the same order.
                        String plateNo = license.getFrontInfo().getPlateNo();
                        activity.setSelectedCarNo(plateNo.substring(0, 1));
                        activity.setCarNo(plateNo.substring(1, plateNo.length()));
                        activity.setDate(license.getFrontInfo().getIssueDate());
                        activity.setRegisteredDate(license.getFrontInfo().getRegisterDate());
                    }
                }

                gson.toJson(license);
            }
        });
    }

    public void submit() {
        CarInfo carInfo = new CarInfo();

        Alliance alliance=new Alliance();
        // When the current user id equals 1, the alliance id and name come from the current user.
        // Any other id takes them from selectedStore, which must be set by then.
        if(activity.getCurrentUserId()==1){
            alliance.setAllianceId(activity.getCurrentUser().getAllianceId());
        }else {
            alliance.setAllianceId(activity.selectedStore.getAllianceId());
        }

        if(activity.getCurrentUserId()==1){
            alliance.setName(activity.getCurrentUser().getAllianceName());
        }else {
            alliance.setName(activity.selectedStore.getName());
        }

        carInfo.setQlAlliance(alliance);
        carInfo.setBrand(activity.selectedBrand);
        carInfo.setCarType(activity.getType());
        carInfo.setModel(activity.getModel());
        carInfo.setVin(activity.getVin());
        carInfo.setEngineNumber(activity.getEngineNo());
        carInfo.setLicensePlate(activity.getSelectedCarNo() + activity.getCarNo());

        // An empty date is sent as an empty string. Otherwise " 00:00:00" is appended, so a date
        // string D is sent as D followed by a midnight time.
        if (TextUtils.isEmpty(activity.getDate()))
            carInfo.setIssueDate("");
        else
            carInfo.setIssueDate(activity.getDate() + " 00:00:00");
        carInfo.setIsdefault(activity.switchview.isOpened());
        carInfo.setRegDate(activity.getRegisteredDate());
        MemberInfo2 memberInfo2 = new MemberInfo2();
        // With no current user, the member id falls back to 0.
        memberInfo2.setId(activity.getCurrentUser() != null ? activity.getCurrentUser().getMemberId().longValue() : 0L);
        carInfo.setQlMember(memberInfo2);
        // The four fuel labels map to codes "0" to "3" in the order they are tested; any other
        // label leaves the fuel type unset.
        if (TextUtils.equals("柴油", activity.getFuel())) {
            carInfo.setFuelType("0");
        } else if (TextUtils.equals("汽油", activity.getFuel())) {
            carInfo.setFuelType("1");
        } else if (TextUtils.equals("电动", activity.getFuel())) {
            carInfo.setFuelType("2");
        } else if (TextUtils.equals("油电", activity.getFuel())) {
            carInfo.setFuelType("3");
        }

        carInfo.setUsualAddress(activity.getAddress());

        // From the "registered" source no request is sent: the CarInfo JSON is passed to
        // RegisteredActivity under the "car" extra.
        if (TextUtils.equals("registered", activity.getSource())) {
            Intent intent = new Intent(activity, RegisteredActivity.class);
            intent.putExtra("car", gson.toJson(carInfo));
            activity.startActivity(intent);
        } else {
            activity.showProgress("正在提交中...");
            api.addCar(gson.toJson(carInfo), new HttpResultSubscriber<Object>() {
                @Override
                public void onFailure(Throwable e, int errorCode) {
                    e.getMessage();
                    if (activity != null) {
                        activity.dismissProgress();
                        activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    gson.toJson(obj);
                    if (activity != null) {
                        activity.dismissProgress();
                        // The reply object is serialized back to JSON so the pay prompt receives
                        // it as a string.
                        activity.showPayPrompt(gson.toJson(obj));
                    }
                }
            });
        }
    }
}
