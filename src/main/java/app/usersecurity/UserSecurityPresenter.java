/*
 * Changes the user's phone number. It builds a JSON body holding the new phone and the current
 * user's parent id, then sends it through UserSecurityApi. On success it updates the on-screen
 * phone text and the locally stored user record. A progress dialog is shown before the request and
 * dismissed in both callbacks.
 */
package app.usersecurity;

import android.widget.Toast;

import com.car.club.acvtivity.user_security.UserSecurityActivity;
import com.google.gson.Gson;

import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.util.HashMap;
import java.util.Map;

public class UserSecurityPresenter {

    public UserSecurityActivity activity;
    public Gson gson;
    public UserSecurityApi api;

    public UserSecurityPresenter(UserSecurityActivity activity) {
        this.activity = activity;
        gson = new Gson();
        api = new UserSecurityApi();
    }

    public void changePhone(final String phone){
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);

        // With no current user the id entry is null rather than missing from the map.
        if(activity.getCurrentUser() == null){
            map.put("id", null);
        }else{
            // The server record is identified by the user's parentId.
            map.put("id", activity.getCurrentUser().getParentId());
        }
        
        String userJson = gson.toJson(map);

        activity.showProgress("正在修改中...");
        api.updateUser(userJson, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                LogUtil.log("usersError", throwable.getMessage());
                if(activity != null) {
                    activity.dismissProgress();
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(Object object) {
                if(activity != null) {
                    activity.dismissProgress();
                    activity.setPhoneText(phone);

                    // The new phone is stored in the record's tag. The record is then written
                    // through the user DAO so the local copy matches the server.
                    OrderRecord orderRecord = activity.getCurrentUser();
                    orderRecord.setTag(phone);

                    DatabaseManager.getInstance().getDatabase().getUserInfoDao().update(orderRecord);
                }
            }
        });
    }
}
