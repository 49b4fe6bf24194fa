/*
 * Changes the member's password for UpdatePassWordActivity in one of three ways, and loads the
 * member's cars. loadCars reads the locally stored user record with key 1 and, if there is one,
 * fetches cars by its parent id into carList. submitNewPassword encrypts both passwords with
 * RsaUtils and posts them as JSON. changePassword sends the old and new values as read from the
 * activity, and changePasswordWithPlate sends them with the selected car's plate. Each change
 * shows progress; on success it shows a dialog whose button closes it and finishes the activity,
 * and on failure a toast with the error message.
 */
package app.password;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.update_password.UpdatePassWordActivity;
import com.google.gson.Gson;

import app.model.MemberCar;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.RsaUtils;
import dto.OrderRecord;
import h.e.a.rx.HttpResultSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatePasswordPresenter {

    private UpdatePassWordActivity activity;
    private PasswordApi api;
    /**
     * Null until loadCars succeeds; getCarList hands out this same reference.
     */
    private List<MemberCar> carList;
    private Gson gson;

    public UpdatePasswordPresenter(UpdatePassWordActivity activity) {
        this.activity = activity;
        api = new PasswordApi();
        gson = new Gson();
    }

    public List<MemberCar> getCarList() {
        return carList;
    }

    public void loadCars() {
        // Without a stored record no request is made, and carList keeps its current value.
        OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1l);
        if (orderRecord != null) {
            api.getCarInfo(orderRecord.getParentId(), new HttpResultSubscriber<List<MemberCar>>() {
                @Override
                public void onSuccess(List<MemberCar> carList) {
                    // Each success replaces the list with the server's result.
                    UpdatePasswordPresenter.this.carList = carList;
                }

                @Override
                public void onFailure(Throwable t, int code) {

                }
            });
        }
    }

    public void submitNewPassword() {
        activity.showProgress("正在修改中...");
        Map<String, Object> map = new HashMap<>();
        String newpwd = "", oldpwd = "";
        try {
            // Both passwords go through RsaUtils.encrypt with the same literal first argument; the
            // JSON carries these results, not the typed text.
            newpwd = RsaUtils.encrypt("MIGfMA0GCSfBBSv0HWQRSWUKZ4CZNMLEvFONtSYd6zHIwbfXIZK257rdAqvSHi2A6rq5Jfh7faARBMUvLPAFlv00d9BJ2gJVvKlOoOAltUhVlavlqny1YQfPSwwU5P1YyNyu8dgLVniNcmcgcCVzlQTsUm2JvZjxhlgAvXSlc0B8LA8k6l9nQSkmcmEFrKr27vOQkVT0V6Jz1qW6dDXJSYDY", activity.getNewPassword());
            oldpwd = RsaUtils.encrypt("MIGfMA0GCSfBBSv0HWQRSWUKZ4CZNMLEvFONtSYd6zHIwbfXIZK257rdAqvSHi2A6rq5Jfh7faARBMUvLPAFlv00d9BJ2gJVvKlOoOAltUhVlavlqny1YQfPSwwU5P1YyNyu8dgLVniNcmcgcCVzlQTsUm2JvZjxhlgAvXSlc0B8LA8k6l9nQSkmcmEFrKr27vOQkVT0V6Jz1qW6dDXJSYDY", activity.getOldPassword());
        } catch (Exception e) {

        }
        // The body keys are newPass and oldPass, serialized by Gson from the map.
        map.put("newPass", newpwd);
        map.put("oldPass", oldpwd);
        String json = gson.toJson(map);
        api.submitNewPassword(json, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (activity != null) {
                    activity.dismissProgress();
                    // The activity closes only when the dialog button is pressed, after the dialog
                    // is dismissed.
                    activity.showDialog("密码修改成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.dismissDialog();
                            activity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void changePassword() {
        activity.showProgress("正在修改中...");
        // Unlike submitNewPassword, the passwords are passed as read from the activity, with no
        // RsaUtils step, and the success value is a String.
        api.changePassword(activity.getOldPassword(), activity.getNewPassword(), new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showDialog("密码修改成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.dismissDialog();
                            activity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void changePasswordWithPlate() {
        activity.showProgress("正在修改中...");
        // getSelectedCar() is dereferenced before the request, so a car must be selected; its
        // plate is sent along with the passwords.
        api.changePasswordByPlate(activity.getSelectedCar().getLicensePlate(), activity.getOldPassword(), activity.getNewPassword(), new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showDialog("密码修改成功", "确定", 0, "", View.GONE, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.dismissDialog();
                            activity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
