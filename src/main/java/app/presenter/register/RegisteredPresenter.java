/*
 * Drives the registration screen: ID card recognition, captcha and SMS code requests, and the
 * final submit. Each request goes through RegisterApi, and the callbacks write the results back
 * into RegisteredActivity. The calls depend on order: sendSmsCode stores the captcha uuid that
 * sendRegisterSms later sends. Form values are read from the activity when each request starts,
 * not when it returns.
 */
package app.presenter.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.registered.RegisteredActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.MemberCar;
import app.model.CaptchaResult;
import app.model.IdCardInfo;
import app.model2.ImageUpload;
import h.e.a.rx.HttpResultSubscriber;

import okhttp3.ResponseBody;

public class RegisteredPresenter{
    public RegisterApi api = new RegisterApi();
    public RegisteredActivity activity;
    /**
     * Captcha id from the latest successful sendSmsCode. sendRegisterSms sends it, and it is null
     * until a captcha has arrived.
     */
    public String uuid;
    public Gson gson;
    /**
     * Last successful ID card recognition result; null until recognizeIdCard succeeds.
     */
    public IdCardInfo userInfo;

    public RegisteredPresenter(RegisteredActivity registeredActivity) {

        activity = registeredActivity;
        gson = new Gson();
    }

    public void recognizeIdCard(String base64,Bitmap bitmap) {
        activity.showProgress("正在识别身份证...");
        // The base64 image is wrapped with a true flag and serialised to JSON before upload. The
        // callback holds the bitmap and shows it only after recognition succeeds.
        ImageUpload imageUpload = new ImageUpload(base64, true);
        api.queryMember(gson.toJson(imageUpload), new HttpResultSubscriber<IdCardInfo>() {

            @Override
            public void onFailure(Throwable throwable, int code) {
                if (activity!=null){
                    activity.dismissProgress();
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(IdCardInfo idCard) {
                // Stored before the null check, so the result is kept even when the activity
                // reference is gone.
                userInfo = idCard;
                if (activity!=null){
                    activity.dismissProgress();
                    activity.setPhoto(bitmap);
                    activity.setName(idCard.getName());
                    activity.setAge(idCard.getAge()+"");
                    activity.setGender(idCard.getSex());
                    // Only an exact match of the male value selects male. Any other value,
                    // including null, selects female.
                    if ("男".equals(idCard.getSex())){
                        activity.selectMale();
                    }else {
                        activity.selectFemale();
                    }
                    activity.setIdCard(idCard.getIdNum());
                }
            }
        });
    }


    public void sendSmsCode(boolean isView) {
        // Passes false as the flag, while the password-recovery flow passes true. The phone number
        // is read when the request starts.
        api.sendCheckCode(false, activity.getPhone(), new HttpResultSubscriber<CaptchaResult>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CaptchaResult captcha) {
                if (isView) {
                    activity.showCodeDialog();
                }
                // The countdown only starts when none is running, so repeated successes during a
                // running countdown do not restart it.
                if (activity.codeTimer == null) {
                    activity.getCodeBt.setEnabled(false);
                    activity.getCodeBt.setText("获取验证码(" + activity.countdown + ")");
                    activity.startCountdown();
                }
                // The captcha image is only shown when the activity has its image view. The uuid
                // is stored either way.
                if (activity.codeImg!=null){
                    activity.setPhotoFromBase64(captcha.getImg());
                }
                uuid = captcha.getUuid();
            }
        });
    }

    public void register() {
        // Every field is read from the form at submit time. The password-visibility state is what
        // gets sent as the remind flag.
        api.submitRegister(activity.getPhone(), activity.getPhoneCode(), activity.getName(), activity.getAddress(), activity.isPasswordVisible(), activity.getPassword(),activity.getAge(), activity.getGender(), activity.getIdCard(), activity.getCar(), new HttpResultSubscriber<MemberCar>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                if (activity!=null){
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(MemberCar car) {
                LogUtil.log("requestRegistered", gson.toJson(car));
                if (activity!=null){
                    // If the current user id is 1, the home screen opens at once with the new
                    // member car as JSON. Any other id shows a notice whose button leads back to
                    // login.
                    if (activity.getCurrentUserId()==1){
                        Intent intent = new Intent(activity, HomeActivity.class);
                        intent.putExtra("source","addMembers");
                        intent.putExtra("json",gson.toJson(car));
                        activity.startActivity(intent);
                    }else {
                        activity.showDialog("注册成功，会员还未生效请到我的爱车中支付相关车辆使会员生效享受会员服务,有其他问题致电400-0000-000或发送邮件至support@service.example", "确定", 0, "", 8, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancels and clears the dialog reference before finishing the
                                // screen, then opens login with type 0.
                                if (activity.dialog != null) {
                                    activity.dialog.cancel();
                                    activity.dialog = null;
                                }
                                activity.finish();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("type", 0);
                                activity.startActivity(intent);
                            }
                        });
                    }
                }

            }
        });
    }


    public void sendRegisterSms() {
        // Sends the typed image code, the phone number and the stored captcha uuid. If sendSmsCode
        // has not succeeded before, the uuid sent is null.
        api.checkVehicle(activity.getCode(),activity.getPhone(),uuid,new HttpResultSubscriber<ResponseBody>(){
            @Override
            public void onFailure(Throwable throwable, int code) {
                activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(ResponseBody data) {
                activity.showToast("短信已发送到您到手机上", Toast.LENGTH_SHORT);
            }
        });
    }

}
