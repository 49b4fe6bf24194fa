/*
 * Drives a password-reset screen in which the user must enter a phone number, an image captcha, an
 * SMS code and a new password. The get-code button checks the phone number and then asks the
 * presenter for a captcha. setCodeImage decodes the captcha from a comma-separated Base64 string,
 * and showImageCodeDialog shows the dialog that collects it. Confirming that dialog asks the
 * presenter to send the SMS, and the submit button checks the phone, SMS code and password before
 * asking the presenter to set the new password. The getters, setCodeImage, showImageCodeDialog and
 * startCountdown are not called inside this class, so they are invoked from outside it. onDestroy
 * releases the dialog, the bitmap, the presenter and the countdown timer.
 */
package com.car.club.acvtivity.retrievepw;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.common.android.util.StatusBarUtil;
import app.presenter.retrieve.RetrievePasswordPresenter;
import app.ui.dialog.DialogFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码
 */

public class RetrievePasswordActivity extends BaseActivity {


    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before it
     * runs and again after the binding's unbind.
     */
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.get_code_bt)
    public Button getCodeBt;
    @BindView(R.id.phone_code_et)
    public EditText phoneCodeEt;
    @BindView(R.id.pw_et)
    public EditText pwEt;

    /**
     * Built in onCreate with this activity and set to null in onDestroy.
     */
    public RetrievePasswordPresenter presenter;

    //图形验证码窗口
    public Dialog codeDialog;
    //图形验证码图片View
    public ImageView codeImageView;
    //图形验证码输入
    public EditText codeEt;
    //当前验证码Bitmap
    public Bitmap codeBitmap;

    //计时器
    public Timer timer;
    //计时任务
    public TimerTask timerTask;
    //倒计时，初始10秒
    public int countdown = 10;


    /**
     *
     * 开始倒计时
     */
    public void startCountdown() {

        // The timer and task are created only when absent, and the reset branch nulls them. Each
        // countdown run therefore starts from fresh objects: a cancelled Timer, or a TimerTask
        // that has already been scheduled, cannot be scheduled again. This method does not disable
        // getCodeBt itself; only the reset branch touches its enabled state.
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {

            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread, so the view updates
                    // and the countdown change are posted to the main thread. countdown is
                    // therefore only read and written there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //如果倒计时结束时，移除计时器和计时任务
                            if (countdown == 0) {
                                // Reached on the tick after the label has shown (0). Resetting
                                // countdown to 10 prepares the next run.
                                getCodeBt.setText("获取验证码");
                                getCodeBt.setEnabled(true);
                                countdown = 10;

                                // Both objects are cancelled and nulled so that the next
                                // startCountdown call rebuilds them instead of reusing cancelled
                                // ones.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                if (timerTask != null) {
                                    timerTask.cancel();
                                    timerTask = null;
                                }
                            } else {
                                // The decrement comes before the label update, so starting from 10
                                // the ticks show (9) down to (0). The reset happens on the
                                // eleventh tick, about 11 seconds after the call.
                                countdown--;
                                getCodeBt.setText("获取验证码(" + countdown + ")");
                            }
                        }
                    });

                }
            };
        }

        // The first run comes after a 1000 ms delay, and later runs follow every 1000 ms with
        // fixed delay.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 用户输入的手机号
     */
    public String getPhone() {
        // The text is returned untrimmed, so input made only of spaces is not empty for
        // isPhoneEmpty.
        return phoneEt.getText().toString();
    }

    /**
     * 检查手机是否为空
     */
    public boolean isPhoneEmpty() {
        //已输入内容，返回false
        if (!TextUtils.isEmpty(getPhone())) {
            // Besides answering, this check shows a toast when the field is empty, so callers use
            // it as a guard that also tells the user.
            return false;
        }

        //未输入内容，返回true
        showToast(getResources().getString(R.string.phone_empty), Toast.LENGTH_SHORT);
        return true;
    }

    /**
     * 用户输入的手机验证码
     */
    public String getPhoneCode() {
        return phoneCodeEt.getText().toString();
    }

    /**
     * 用户输入的图形验证码
     */
    public String getImageCode() {

        // codeEt is set only by showImageCodeDialog, so before the first dialog this returns "".
        // It is not cleared when the dialog is cancelled, so it keeps returning the last dialog's
        // text.
        if (codeEt != null) {
            return codeEt.getText().toString();
        }

        return "";
    }

    /**
     * 检查手机验证码是否为空
     */
    public boolean isPhoneCodeEmpty() {
        //已输入内容，返回false
        if (!TextUtils.isEmpty(getPhoneCode())) {
            return false;
        }
        //未输入内容，返回true
        showToast(getResources().getString(R.string.phone_code_empty), Toast.LENGTH_SHORT);
        return true;
    }

    /**
     * 获取用户输入的新密码
     */
    public String getPassword() {
        return pwEt.getText().toString();
    }

    /**
     * 检查密码字段是否为空
     */
    public boolean isPasswordEmpty() {
        //已输入内容，返回false
        if (!TextUtils.isEmpty(getPassword())) {
            return false;
        }
        //未输入内容，返回true
        showToast(getResources().getString(R.string.pw_empty), Toast.LENGTH_SHORT);
        return true;
    }

    /**
     * A static accessor for the presenter field; it returns null before onCreate and after
     * onDestroy.
     */
    public static RetrievePasswordPresenter getPresenter(RetrievePasswordActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up each view by id
        // in the content view. The presenter and fitStatusBar come after the bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);

        //初始化presenter
        presenter = new RetrievePasswordPresenter(this);
        //处理顶部视图
        StatusBarUtil.fitStatusBar(topView);
    }

    /**
     * 获取计时器
     */
    public static Timer getTimer(RetrievePasswordActivity activity) {
        return activity.timer;
    }

    /**
     * 设置计时器
     */
    public static Timer setTimer(RetrievePasswordActivity activity, Timer timer) {
        // Assigns the timer and returns the value just stored. startCountdown and onDestroy rely
        // on null meaning no timer.
        activity.timer = timer;
        return activity.timer;
    }

    /**
     * 获取计时任务
     */
    public static TimerTask getTimerTask(RetrievePasswordActivity activity) {
        return activity.timerTask;
    }

    /**
     * 设置计时任务
     */
    public static TimerTask setTimerTask(RetrievePasswordActivity activity, TimerTask task) {
        // Assigns the task and returns it; a null task makes startCountdown build a new one.
        activity.timerTask = task;
        return activity.timerTask;
    }


    /**
     * 设置图形验证码图片
     * @param imageCode 以逗号分隔的Base64图片数据
     */
    public void setCodeImage(String imageCode) {

        //如果之前Bitmap已经存在则回收掉
        if (codeBitmap != null) {
            // The previous bitmap is recycled to free its pixel memory before the new image
            // replaces it.
            codeBitmap.recycle();
            codeBitmap = null;
        }

        // Only the part after the first comma is decoded: for "header,payload" it decodes
        // "payload". Input with no comma makes index 1 throw ArrayIndexOutOfBoundsException. If
        // the bytes are not an image, decodeByteArray returns null.
        byte[] decode = Base64.decode(imageCode.split(",")[1], Base64.DEFAULT);
        codeBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

        // codeImageView exists only once a dialog has been shown, and showImageCodeDialog does not
        // apply the stored codeBitmap. The image is therefore visible only if this method runs
        // after the dialog is created.
        if (codeImageView != null) {
            codeImageView.setImageBitmap(codeBitmap);
        }
    }

    /**
     * 显示图形验证码
     */
    public void showImageCodeDialog() {

        //移除并关闭之前显示的dialog
        if (codeDialog != null) {
            // Cancelling any earlier dialog first keeps at most one captcha dialog open.
            codeDialog.cancel();
            codeDialog = null;
        }

        codeDialog = DialogFactory.showCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取id
                int id = v.getId();
                //根据id判断响应
                switch (id) {
                    // Tapping the captcha image requests a new captcha with false, while the
                    // get-code button passes true.
                    case R.id.code_img:

                        //点击验证码图片，向服务器请求新的图形验证码
                        presenter.sendCode(false);
                        break;

                    case R.id.confirm_bt:

                        //将携带图形验证码向服务器请求短信验证码
                        presenter.sendSms();

                        //移除并关闭dialog
                        if (codeDialog != null) {
                            // The dialog is cancelled only after sendSms is requested, while
                            // codeEt still holds the entered captcha for getImageCode.
                            codeDialog.cancel();
                            codeDialog = null;
                        }
                        break;
                }
            }
        });

        // These references are looked up from the new dialog and replace those from any earlier
        // dialog.
        codeImageView = codeDialog.findViewById(R.id.code_img);
        codeEt = codeDialog.findViewById(R.id.code_et);
        codeDialog.show();
    }

    @Override
    public void onDestroy() {
        // Releases everything that can outlive the screen: the open dialog, the captcha bitmap's
        // memory, the presenter reference and the countdown timer, so no further ticks are
        // scheduled.
        super.onDestroy();

        //如果窗口不为空则移除并关闭窗口
        if (codeDialog != null) {
            codeDialog.cancel();
            codeDialog = null;
        }

        //如果Bitmap不为null则移除并回收
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }

        presenter = null;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 单击事件
     */
    @OnClick({R.id.back_bt, R.id.get_code_bt, R.id.submit_bt})
    public void onClick(View view) {
        //获取id
        int id = view.getId();
        //根据id判断响应
        switch (id) {

            // checkPhone is inherited from BaseActivity. The empty check runs first, so an empty
            // number gets only the empty-phone toast.
            case R.id.get_code_bt:
                //如果手机号为空，则不往下执行
                if (isPhoneEmpty()) {
                    return;
                }

                //如果手机号格式不正确，则不往下执行
                if (!checkPhone(getPhone())) {
                    return;
                }

                //向服务器请求图形验证码
                presenter.sendCode(true);
                break;

            // The checks run in order, and the first failure returns, so at most one toast is
            // shown per tap. The image captcha is not checked here.
            case R.id.submit_bt:
                //如果手机号为空，则不往下执行
                if (isPhoneEmpty()) {
                    return;
                }

                //如果手机号格式不正确，则不往下执行
                if (!checkPhone(getPhone())) {
                    return;
                }

                //如果手机验证码为空，则不往下执行
                if (isPhoneCodeEmpty()) {
                    return;
                }

                //如果修改密码的新密码为空，则不往下执行
                if (isPasswordEmpty()) {
                    return;
                }

                //向服务器请求修改密码
                presenter.submitNewPassword();
                break;

            case R.id.back_bt:
                finish();
                break;
        }
    }
}
