/*
 * Settings screen. Once the layout is inflated, initView binds the views, shows a title and a
 * version label, and sets a toggle from the current user's enabled flag. Every change to that
 * toggle is written straight back to the user database through saveSwitchState. All button taps
 * arrive at click(View), which branches on the view id to close the screen, open feedback or
 * password editing, or start an update check.
 */
package com.car.club.acvtivity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.feedback.FeedBackActivity;
import com.car.club.acvtivity.update_password.UpdatePassWordActivity;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import com.car.club.view.SwitchView;

import app.common.android.util.StatusBarUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.switch_bt)
    public SwitchView switchBt;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.version_name_tv)
    public TextView versionNameTv;

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setVersionText(String versionName) {
        versionNameTv.setText(versionName);
    }

    /**
     * The five ids listed here are the only views routed to this method; an id added here also
     * needs a case below, or its tap does nothing.
     */
    @OnClick({R.id.back_bt, R.id.feedback_bt, R.id.update_car_ps_bt, R.id.update_apk_bt, R.id.update_ps_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.feedback_bt:
                Intent feedbackIntent = new Intent(this, FeedBackActivity.class);
                // The "source" extra tells the opened screen which mode to use: feedback gets
                // "member", while the same UpdatePassWordActivity is opened with "user" for the
                // account password button and "car" for the car password button.
                feedbackIntent.putExtra("source", "member");
                startActivity(feedbackIntent);
                break;
            case R.id.update_ps_bt:
                Intent intent = new Intent(this, UpdatePassWordActivity.class);
                intent.putExtra("source", "user");
                startActivity(intent);
                break;
            case R.id.update_car_ps_bt:
                startActivity(new Intent(this, UpdatePassWordActivity.class).putExtra("source", "car"));
                break;
            case R.id.update_apk_bt:
                checkUpdate(true);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initView must follow setContentView, because ButterKnife.bind looks up the bound views
        // in the inflated layout; until then every @BindView field is null.
        initView();
    }


    public final void initView() {
        ButterKnife.bind(this);
        setTitleText("设置中心");
        StatusBarUtil.fitStatusBar(topView);
        setVersionText("1.1.2");
        // The toggle starts from the stored flag, so it shows the last value saveSwitchState wrote
        // for this user.
        switchBt.setOpened(getCurrentUser().isEnabled());
        switchBt.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(SwitchView sv) {
                // Each callback sets the switch state itself before persisting, so the visual
                // state and the stored flag change together.
                sv.setOpened(true);
                saveSwitchState(true);
            }

            @Override
            public void onClosed(SwitchView sv) {
                sv.setOpened(false);
                saveSwitchState(false);
            }
        });
    }

    public final void saveSwitchState(boolean enable) {
        // The user is fetched again on each toggle, changed in place, and then passed to the DAO's
        // update.
        OrderRecord user = getCurrentUser();
        user.setEnabled(enable);
        DatabaseManager.getInstance().getDatabase().getUserInfoDao().update(user);
    }
}
