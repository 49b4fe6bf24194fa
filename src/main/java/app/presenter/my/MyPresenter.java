/*
 * Handles logout and avatar upload for the account fragment. Logout ends by starting HomeActivity
 * with a "source" extra of "out". The avatar upload wraps a file in a multipart part and shows a
 * progress dialog. On success it reads the stored avatar name from the response, updates the
 * displayed image and writes the same URL into the cached user record in the local database.
 */
package app.presenter.my;

import android.content.Intent;
import android.widget.Toast;

import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.fragment.salesman.my.MyFragment;
import com.google.gson.Gson;

import app.ServerUrls;
import dto.OrderRecord;
import app.ui.dialog.DatabaseManager;
import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPresenter {

    private MyFragment fragment;
    private MyModel model;

    public MyPresenter(MyFragment fragment) {
        this.fragment = fragment;
        model = new MyModel();
    }

    private MyFragment getFragment() {
        return fragment;
    }

    public void logout() {
        model.logout(new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int code) {
                getFragment().showToast(e.getMessage(), Toast.LENGTH_SHORT, getFragment().homeActivity);
            }

            @Override
            public void onSuccess(Object result) {
                getFragment().showToast("退出成功", Toast.LENGTH_SHORT, getFragment().homeActivity);

                Intent intent = new Intent(getFragment().homeActivity, HomeActivity.class);
                intent.putExtra("source", "out");
                getFragment().startActivity(intent);
            }
        });
    }

    public void uploadAvatar(File file){
        // A one-part form is built so that part(0) below is the field named "avatar", carrying the
        // file under its own name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        builder.addFormDataPart("avatar", file.getName(), photoRequestBody);
        MultipartBody.Part part = builder.build().part(0);

        // The progress dialog is shown before the request and dismissed on both the failure and
        // success paths.
        getFragment().showProgress("正在修改头像...", getFragment().homeActivity);
        model.uploadAvatar(part, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int code) {
                LogUtil.log("updateMemberCar", e.getMessage());
                if (getFragment() != null) {
                    getFragment().dismissProgress();
                    getFragment().showToast(e.getMessage(), Toast.LENGTH_SHORT, getFragment().homeActivity);
                }
            }

            @Override
            public void onSuccess(Object result) {
                LogUtil.log("updateMemberCar", new Gson().toJson(result));
                if (getFragment() != null) {
                    getFragment().dismissProgress();
                    try {
                        // The result's type is not fixed here, so Gson turns it into JSON and it
                        // is read as an object. A missing "avatar" key throws JSONException, which
                        // is only printed, after the progress dialog is already gone.
                        JSONObject object = new JSONObject(new Gson().toJson(result));
                        String headImage = object.getString("avatar");
                        // The image URL is the API base URL plus "avatar/" plus the returned name;
                        // a name of a.png gives <base>avatar/a.png.
                        getFragment().setHeadImage(ServerUrls.getApiUrl() + "avatar/" + headImage);
                        OrderRecord user = getFragment().getCachedUser();
                        // The same URL is kept in the cached user's description field and written
                        // back through the user info DAO, so the local record matches what the
                        // screen shows.
                        user.setDescription( ServerUrls.getApiUrl() + "avatar/" + headImage);
                        DatabaseManager.getInstance().getDatabase().getUserInfoDao().update(user);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }
}
