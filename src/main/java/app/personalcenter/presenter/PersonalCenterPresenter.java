/*
 * Drives the personal center screen. loadMemberInfo fills every profile field and the avatar from
 * the server, uploadAvatar sends a picked image and shows the returned file, and updateMemberField
 * sends one edited field. All three go through MemberApi and report back to PersonalCenterActivity
 * through HttpResultSubscriber callbacks. Avatar and nick changes are also written into the local
 * user record through the user DAO, so the stored copy matches the server.
 */
package app.personalcenter.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import app.ServerUrls;
import app.model.UserProfile;
import app.ui.dialog.DatabaseManager;
import com.car.club.acvtivity.personalcenter.PersonalCenterActivity;
import com.google.gson.Gson;

import dto.OrderRecord;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterPresenter {

    public PersonalCenterActivity activity;
    public MemberApi api;
    public Gson gson;

    public PersonalCenterPresenter(PersonalCenterActivity activity) {
        this.activity = activity;
        this.api = new MemberApi();
        this.gson = new Gson();
    }

    public void loadMemberInfo() {
        this.api.fetchMember(new HttpResultSubscriber<UserProfile>() {
            @Override
            public void onSuccess(UserProfile data) {
                // Example of the built URL: type "avatar" and real name "a.png" give the API base
                // URL followed by "avatar/a.png", since File.separator is "/" on Android.
                if (PersonalCenterPresenter.this.activity != null) {
                    // The URL is built only when storage, its type and its real name are all present;
                    // any missing piece falls back to an empty image URL.
                    if (data.getMember().getStorage() != null && data.getMember().getStorage().getType() != null && data.getMember().getStorage().getRealName() != null) {
                        // The check covers getRealName, the same field the URL uses.
                        PersonalCenterPresenter.this.activity.loadHeadImg( ServerUrls.getApiUrl()+data.getMember().getStorage().getType()+  File.separator + data.getMember().getStorage().getRealName());
                    }else {
                        PersonalCenterPresenter.this.activity.loadHeadImg("");
                    }

                    // A null or empty nick shows a fixed placeholder prompt instead of a blank
                    // field.
                    if (TextUtils.isEmpty(data.getMember().getNick())) {
                        PersonalCenterPresenter.this.activity.setNick( "请设置昵称");
                    }else {
                        PersonalCenterPresenter.this.activity.setNick(data.getMember().getNick());
                    }
                    PersonalCenterPresenter.this.activity.setName(data.getMember().getMembername());
                    PersonalCenterPresenter.this.activity.setSex(data.getMember().getSex());
                    PersonalCenterPresenter.this.activity.setAge(data.getMember().getAge());
                    PersonalCenterPresenter.this.activity.setAddress(data.getMember().getAddress());
                    PersonalCenterPresenter.this.activity.setOccupation(data.getMember().getWork());
                    PersonalCenterPresenter.this.activity.setIdcard(data.getMember().getIdcard());
                    PersonalCenterPresenter.this.activity.setPhone(data.getMember().getPhone());
                    PersonalCenterPresenter.this.activity.setEmail(data.getMember().getEmail());

                    // The refresh ends only after every field is set, and only when the activity
                    // is present.
                    activity.finishRefresh();
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                // Shows the throwable's message and ends the refresh, as the success path does.
                PersonalCenterPresenter.this.activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                PersonalCenterPresenter.this.activity.finishRefresh();

            }
        });

    }

    public void uploadAvatar(File img){

        // Builds a one-part form body: the file is sent under the field name "avatar" with its own
        // file name, typed multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), img);
        builder.addFormDataPart("avatar", img.getName(), requestBody);

        // Only one part was added, so part(0) is the avatar part that MemberApi forwards.
        MultipartBody.Part imgParts = builder.build().part(0);

        this.api.uploadAvatar(imgParts, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object obj) {
                LogUtil.log("updateMemberCar",new Gson().toJson(obj));

                if (PersonalCenterPresenter.this.activity != null) {
                    String avatarFileName = null;
                    try {
                        // The response is turned back into JSON text with Gson, and its "avatar"
                        // key is read as the stored file name. If the key is missing, getString
                        // throws, the catch prints it, and neither the image nor the local record
                        // changes.
                        avatarFileName = new JSONObject(new Gson().toJson(obj)).getString("avatar");
                        // The shown URL is the API base URL plus "avatar/" plus that name; for
                        // example, "x.png" becomes base + "avatar/x.png".
                        activity.loadHeadImg( ServerUrls.getApiUrl()+"avatar/"+avatarFileName);
                        // keep the locally stored user record in sync with the new avatar
                        OrderRecord currentUser = activity.getCurrentUser();
                        // The same URL goes into the record's description field, which the DAO
                        // update then persists.
                        currentUser.setDescription( ServerUrls.getApiUrl()+"avatar/"+avatarFileName);
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().update(currentUser);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                LogUtil.log("updateMemberCar",t.getMessage());
                if (PersonalCenterPresenter.this.activity != null) {
                    PersonalCenterPresenter.this.activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

    }

    /**
     * field picks which single value is sent: 0 nick, 1 address, 2 occupation (under the key
     * "work"), 3 email; the other arguments are ignored.
     */
    public void updateMemberField(int field, String nick, String address, String occupation, String email) {

        Map<String, String> changes = new HashMap<String, String>();

        switch (field) {
            case 0:
                changes.put("nick", nick);
                break;
            case 1:
                changes.put("address", address);
                break;
            case 2:
                changes.put("work", occupation);
                break;
            case 3:
                changes.put("email", email);
                break;
            // Any other field value leaves the map empty, so "{}" is sent and the success handler
            // changes nothing.
            default:
                break;
        }

        // Example: field 2 with occupation "driver" gives {"work":"driver"}.
        String param = this.gson.toJson(changes);

        // The progress dialog is shown before the request and dismissed in both callbacks when the
        // activity is present.
        this.activity.showProgress("正在修改中...");

        this.api.updateMember(param, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.log("updateMemberCar",data.toString());

                if (PersonalCenterPresenter.this.activity != null) {
                    PersonalCenterPresenter.this.activity.dismissProgress();
                    // Only a nick change is saved locally: it is written with setEndTime on the
                    // current record and persisted through the DAO, while the other fields update
                    // the screen only.
                    OrderRecord currentUser = activity.getCurrentUser();
                    switch (field) {
                        case 0:
                            PersonalCenterPresenter.this.activity.setNick(nick);
                            currentUser.setEndTime(nick);
                            DatabaseManager.getInstance().getDatabase().getUserInfoDao().update(currentUser);
                            break;
                        case 1:
                            PersonalCenterPresenter.this.activity.setAddress(address);
                            break;
                        case 2:
                            PersonalCenterPresenter.this.activity.setOccupation(occupation);
                            break;
                        case 3:
                            PersonalCenterPresenter.this.activity.setEmail(email);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                LogUtil.log("updateMemberCar",t.getMessage());

                if (PersonalCenterPresenter.this.activity != null) {
                    PersonalCenterPresenter.this.activity.dismissProgress();
                    PersonalCenterPresenter.this.activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

    }
}
