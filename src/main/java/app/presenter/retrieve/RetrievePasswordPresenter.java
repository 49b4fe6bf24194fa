/*
 * Runs password recovery in three steps against RetrievePasswordActivity. sendCode fetches a
 * captcha image and its uuid. sendSms sends the typed image code with that uuid to trigger the
 * SMS. submitNewPassword then resets the password with the SMS code. The uuid field carries state
 * between the first two steps, so sendSms sends null if no captcha has succeeded yet.
 */
package app.presenter.retrieve;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.retrievepw.RetrievePasswordActivity;

import app.model.CaptchaResult;
import h.e.a.rx.HttpResultSubscriber;

import okhttp3.ResponseBody;

public class RetrievePasswordPresenter {
    public RetrieveApi api;
    public RetrievePasswordActivity activity;
    public String uuid;

    public RetrievePasswordPresenter(RetrievePasswordActivity retrievePasswordActivity) {
        this.activity = retrievePasswordActivity;
        api = new RetrieveApi();
    }

    public void sendCode(boolean isView) {
        // Passes true as the flag, where registration passes false. The phone number is read when
        // the request starts.
        api.sendCheckCode(true, activity.getPhone(), new HttpResultSubscriber<CaptchaResult>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                throwable.getMessage();
            }

            @Override
            public void onSuccess(CaptchaResult captcha) {
                // isView lets the caller choose whether the image code dialog opens. The captcha
                // image and uuid are refreshed either way.
                if (isView) {
                    activity.showImageCodeDialog();
                }
                // Counting only starts when none is running, so a request during a running
                // countdown does not reset it.
                if (activity.timer == null) {
                    activity.getCodeBt.setEnabled(false);
                    activity.getCodeBt.setText("获取验证码(" + activity.countdown + ")");
                    activity.startCountdown();
                }
                activity.setCodeImage(captcha.getImg());
                uuid = captcha.getUuid();
            }
        });
    }

    public void sendSms() {
        // The uuid must belong to the captcha currently shown; each newer sendCode response
        // replaces it.
        api.verifyCode(activity.getImageCode(), activity.getPhone(), uuid, new HttpResultSubscriber<ResponseBody>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                throwable.getMessage();
            }

            @Override
            public void onSuccess(ResponseBody b) {
                activity.showToast("短信已发送到您到手机上", Toast.LENGTH_SHORT);
            }
        });
    }

    public void submitNewPassword() {
        // Sends the SMS code, the new password and the phone number as read from the form at
        // submit time.
        api.resetPassword(activity.getPhoneCode(), activity.getPassword(), activity.getPhone(), new HttpResultSubscriber<ResponseBody>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                throwable.getMessage();
            }

            @Override
            public void onSuccess(ResponseBody s) {
                // The success dialog's only button cancels and clears the dialog, finishes this
                // screen and opens login with type 0.
                activity.showDialog("密码找回成功", "确定", 0, "", 8, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        });
    }
}
