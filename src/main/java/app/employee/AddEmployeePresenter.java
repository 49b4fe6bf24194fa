/*
 * Collects the add-employee form into a map that Gson turns into the JSON for the create-user
 * call. recognizeIdCard() sends a base64 ID-card photo, fills the name and ID number fields, and
 * records storageId. submit() requires that storageId, so recognition must succeed before a submit
 * can be sent. A successful submit sets result code 10014 and closes the activity.
 */
package app.employee;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.car.club.acvtivity.add_employees.AddEmployeesActivity;
import com.google.gson.Gson;

import h.e.a.rx.HttpResultSubscriber;
import app.model.IdCardInfo;

import java.util.HashMap;
import java.util.Map;

public class AddEmployeePresenter {
    public AddEmployeesActivity activity;
    public EmployeeApi api;
    public Gson gson;
    /**
     * -1 means no recognized ID-card photo yet; submit() refuses to send while storageId holds
     * this value.
     */
    public long storageId=-1L;

    public AddEmployeePresenter(AddEmployeesActivity activity) {
        this.activity = activity;
        this.api = new EmployeeApi();
        this.gson =new Gson();
    }

    /**
     * 提交添加员工信息
     */
    public void submit() {
        Map map = new HashMap<>();
        map.put("username", activity.getUsername());
        map.put("name", activity.getName());
        map.put("phone", activity.getPhone());
        map.put("nickName", activity.getNickname());
        map.put("email", activity.getEmail());
        map.put("gender", activity.getGender());
        map.put("jobs", activity.getJobList());
        map.put("roles", activity.getRoleList());
        map.put("enabled", activity.isEnabled());
        map.put("idCard", activity.getIdentity());
        // The map is already filled at this point, but nothing is sent; the user is prompted to
        // upload the photo instead.
        if (storageId == -1L) {
            activity.showToast("请上传身份证照片", Toast.LENGTH_SHORT);
            return;
        }
        // The photo is referenced as a nested object, giving JSON such as "storage":{"id":42}.
        Map storage = new HashMap();
        storage.put("id", storageId);
        map.put("storage", storage);
        String str = gson.toJson(map);
        activity.showProgress("正在添加...");
        api.addEmployee(str, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(Object jsonObject) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.setResult(10014);
                    activity.finish();
                }
            }
        });
    }

    public void recognizeIdCard(String base64,Bitmap photo){
        // The body carries the photo under "base64Img" together with a true "flag".
        Map map=new HashMap();
        map.put("base64Img",base64);
        map.put("flag",Boolean.TRUE);
        String str=gson.toJson(map);
        activity.showProgress("正在识别中...");
        api.recognizeIdCard(str, new HttpResultSubscriber<IdCardInfo>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(IdCardInfo idCardInfo) {
                // Without a photo or a screen the result is dropped, and storageId keeps its
                // earlier value.
                if (activity != null && photo != null) {
                    activity.dismissProgress();
                    activity.setPhoto(photo);
                    activity.setName(idCardInfo.getName());
                    activity.setIdentity(idCardInfo.getIdNum());
                    storageId=idCardInfo.getLocalStorageId();
                }
            }
        });
    }
}
