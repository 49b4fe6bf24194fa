/*
 * Shows the account security screen: the signed-in user's phone number plus buttons for going
 * back, changing the password, changing the phone number and sending feedback. onCreate inflates
 * the layout, and initView binds the views and creates the presenter that carries out a phone
 * change. click routes each button. The phone dialog is kept in a field so that both its confirm
 * handler and onDestroy can close it.
 */
package com.car.club.acvtivity.user_security;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.feedback.FeedBackActivity;
import com.car.club.acvtivity.update_password.UpdatePassWordActivity;

import app.ui.dialog.DialogFactory;
import app.usersecurity.UserSecurityPresenter;
import app.common.android.util.StatusBarUtil;

/**
 * 用户安全
 */
public class UserSecurityActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;

    public Dialog phoneDialog;
    public UserSecurityPresenter phonePresenter;
    public EditText phoneEditText;

    /**
     * Both screens opened from here get the extra "source" set to "salesman"; the back button
     * simply finishes.
     */
    @OnClick({R.id.back_bt, R.id.update_ps_bt, R.id.update_phone_bt, R.id.feedback_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.update_ps_bt:
                Intent updatePs = new Intent(UserSecurityActivity.this, UpdatePassWordActivity.class);
                updatePs.putExtra("source", "salesman");
                startActivity(updatePs);
                break;

            case R.id.update_phone_bt:
                showUpdatePhoneDialog();
                break;

            case R.id.feedback_bt:
                Intent feedback = new Intent(UserSecurityActivity.this, FeedBackActivity.class);
                feedback.putExtra("source", "salesman");
                startActivity(feedback);
                break;
        }
    }

    /**
     * Must run after setContentView, because ButterKnife.bind resolves topView, titleTv and
     * phoneTv from that layout. The presenter is built here, before any dialog can call it.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("用户安全");

        phonePresenter = new UserSecurityPresenter(this);

        setPhoneText(getCurrentUser().getPhone());
    }

    public void setPhoneText(String phone) {
        phoneTv.setText(phone);
    }

    public void setTitleText(String titleText) {
        titleTv.setText(titleText);
    }

    public void showUpdatePhoneDialog() {
        // The confirm listener reads phoneEditText, which is only assigned after the factory
        // returns. This still works because the listener runs on a later tap, after show.
        phoneDialog = DialogFactory.showUpdaterInformationDialog(UserSecurityActivity.this, "更换手机号", "请输入手机号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input shows a toast and returns early, so the dialog stays open for
                // another try. Any non-empty text, whitespace included, goes to the presenter
                // unchecked, and the dialog then closes.
                if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
                    showToast("请输入手机号", Toast.LENGTH_SHORT);
                    return;
                } else {
                    phonePresenter.changePhone(phoneEditText.getText().toString());
                }

                if (phoneDialog != null) {
                    phoneDialog.cancel();
                    phoneDialog = null;
                }
            }
        });
        phoneEditText = phoneDialog.findViewById(R.id.edit_text);
        phoneDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_security);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes a dialog that is still open so it is not left attached to a destroyed activity.
        if (phoneDialog != null) {
            phoneDialog.cancel();
            phoneDialog = null;
        }
    }
}
