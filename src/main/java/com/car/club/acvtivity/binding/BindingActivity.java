/*
 * Lets a user whose account from the source extra has no account in this app either register anew
 * or bind an existing phone number. The screen switches between a hint layout (mode 0) and a bind
 * form (mode 1). BindingPresenter is built with this activity and is called for the code request,
 * captcha check and binding. The public getters, countdown, captcha dialog and showCodeImage let
 * it read input and drive the screen. The timer, dialog and bitmap live in fields so onDestroy can
 * release them.
 */
package com.car.club.acvtivity.binding;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.registered.RegisteredActivity;

import app.binding.BindingPresenter;
import app.ui.dialog.DialogFactory;
import app.common.android.util.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 账号绑定
 */
public class BindingActivity extends BaseActivity {
    /**
     * Created in onCreate after the extras are read, so unionId and source already hold their
     * values when it is built.
     */
    public BindingPresenter presenter;

    /**
     * The captcha dialog currently shown, or null; showCodeDialog, its confirm button and
     * onDestroy all cancel it and set it to null.
     */
    public Dialog dialog2;

    @BindView(R.id.hint_tv)
    public TextView hintTv;
    @BindView(R.id.hint_ll)
    public LinearLayout hintLl;
    @BindView(R.id.bind_tv)
    public TextView bindTv;
    @BindView(R.id.bind_ll)
    public LinearLayout bindLl;
    @BindView(R.id.phone_et)
    public EditText phoneEt;
    @BindView(R.id.get_code_bt)
    public Button getCodeBt;
    @BindView(R.id.code_et)
    public EditText codeEt;
    @BindView(R.id.top_view)
    public View topView;

    public String unionId = "";
    public String source = "";
    /**
     * Seconds left on the code-button countdown; it returns to 20 when a countdown ends.
     */
    public int time = 20;
    public Timer timer;
    public TimerTask task;
    public int mode = 0;   // 0 展示未绑定此手机号的信息   1 展示绑定手机号的信息
    public ImageView codeImg;  // 图形验证码
    public EditText dialogCodeEt;  //图形验证码的EditText
    /**
     * The last decoded captcha image; recycled before a new one replaces it and in onDestroy.
     */
    public Bitmap originalBitmap;

    /**
     * In mode 1, back returns to the hint layout and rebuilds its text, and only in mode 0 does it
     * close the activity.
     */
    @OnClick({R.id.back_bt, R.id.registered_bt, R.id.binding_bt, R.id.get_code_bt, R.id.bind_bt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                //返回
                if (mode == 0) {
                    finish();
                } else {
                    mode = 0;
                    setHintVisibility(View.VISIBLE);
                    setBindLayoutVisibility(View.GONE);
                    setHintText();
                }

                break;
            case R.id.registered_bt:
                //新注册
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.binding_bt:
                //绑定已有手机号 切换布局
                mode = 1;
                setHintVisibility(View.GONE);
                setBindLayoutVisibility(View.VISIBLE);
                setBindTitle();
                break;
            case R.id.get_code_bt:
                //获取验证码
                if (!checkPhoneEmpty() && checkPhone(getPhone())) {
                    presenter.requestCode(true);
                }
                break;
            case R.id.bind_bt:
                //绑定账号
                if (!checkPhoneEmpty() && checkPhone(getPhone()) && !checkCodeEmpty()) {
                    presenter.submitBinding();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        ButterKnife.bind(this);
        // If reading an extra throws, the field keeps its "" default. An absent extra instead
        // yields null from getStringExtra.
        try {
            unionId = getIntent().getStringExtra("unionId");
        } catch (Exception e) {
        }
        try {
            source = getIntent().getStringExtra("source");
        } catch (Exception e) {
        }
        presenter = new BindingPresenter(this);
        initView();
    }

    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        setHintText();
    }

    /**
     * Runs with a one-second delay and period, so the label reads (19) after one second, down to
     * (0) after twenty, and the next tick restores the text, re-enables the button and resets time
     * to 20. Only call it when no countdown is running, because a TimerTask can be scheduled only
     * once.
     */
    public void startCountdown() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // Timer callbacks run on the timer's own thread, so the button and the time
                    // field are only touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (time == 0) {
                                getCodeBt.setText("获取验证码");
                                getCodeBt.setEnabled(true);
                                time = 20;
                                // A cancelled Timer and TimerTask cannot be scheduled again, so
                                // both are dropped and startCountdown builds new ones next time.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                if (task != null) {
                                    task.cancel();
                                    task = null;
                                }
                            } else {
                                time--;
                                getCodeBt.setText("获取验证码(" + time + ")");
                            }
                        }
                    });
                }
            };
        }
        timer.schedule(task, 1000, 1000);
    }

    public void setBindTitle() {
        bindTv.setText(source + "绑定");
    }

    public void setHintText() {
        hintTv.setText("您的" + source + "用户没有绑定本应用的用户！");
    }

    public void setHintVisibility(int visibility) {
        hintLl.setVisibility(visibility);
    }

    public void setBindLayoutVisibility(int visibility) {
        bindLl.setVisibility(visibility);
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getCodeText() {
        return codeEt.getText().toString();
    }

    /**
     * TextUtils.equals treats null as a value, so a null source is also reported as not matching.
     */
    public boolean isNotWechatSource() {
        return !TextUtils.equals("微信", source);
    }

    /**
     * Returns "" until showCodeDialog has found the dialog's EditText.
     */
    public String getDialogCode() {
        return dialogCodeEt != null ? dialogCodeEt.getText().toString() : "";
    }

    public boolean checkPhoneEmpty() {
        if (TextUtils.isEmpty(getPhone())) {
            showToast(getResources().getString(R.string.phone_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkCodeEmpty() {
        if (TextUtils.isEmpty(getCodeText())) {
            showToast(getResources().getString(R.string.phone_code_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Expects a data URI of the form prefix,payload: only the text after the first comma is
     * decoded with Base64 flag 0. Input without a comma makes split(",")[1] throw
     * ArrayIndexOutOfBoundsException. If no dialog has been shown yet, the bitmap is only stored.
     */
    public void showCodeImage(String base64) {
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        byte[] decodedByte = Base64.decode(base64.split(",")[1], 0);
        originalBitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        if (codeImg != null) {
            codeImg.setImageBitmap(originalBitmap);
        }
    }

    /**
     * Any earlier dialog is cancelled first, so at most one captcha dialog exists. Tapping the
     * image asks the presenter for a new one. Confirm calls verifyCode before cancelling, so the
     * dialog's code field can still be read.
     */
    public void showCodeDialog() {
        if (dialog2 != null) {
            dialog2.cancel();
            dialog2 = null;
        }
        dialog2 = DialogFactory.showCodeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.code_img:
                        presenter.requestCode(false);
                        break;
                    case R.id.confirm_bt:
                        presenter.verifyCode();
                        if (dialog2 != null) {
                            dialog2.cancel();
                            dialog2 = null;
                        }
                        break;
                }
            }
        });
        // These views are looked up inside the new dialog, so showCodeImage and getDialogCode
        // follow it.
        codeImg = dialog2.findViewById(R.id.code_img);
        dialogCodeEt = dialog2.findViewById(R.id.code_et);
        dialog2.show();
    }

    /**
     * Cancels the dialog and timer and recycles the bitmap so none of them outlives the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog2 != null) {
            dialog2.cancel();
            dialog2 = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
    }
}
