/*
 * Shows the store settings screen with a back button and two entries, one to the store list and
 * one to employee management. On creation it inflates the layout, binds the views and clicks, sets
 * the title and parses the current user's permission JSON into a list. Each entry click then
 * checks that list before starting the target screen.
 */
package com.car.club.acvtivity.stores_setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.employees.EmployeesActivity;
import com.car.club.acvtivity.my_stores.MyStoresActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.android.util.StatusBarUtil;

import java.util.List;

public class StoresSettingActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    public TextView titleTv;
    //顶部状态栏
    @BindView(R.id.top_view)
    public View topView;
    public Gson gson = new Gson();
    /**
     * Null when the user's permission string is empty; otherwise the parsed JSON array, so a
     * string holding ["user:list"] becomes a one-entry list.
     */
    public List<String> permissions;
    public void setTitleText(String s) {
        titleTv.setText(s);
    }
    @OnClick({R.id.back_bt, R.id.management_bt, R.id.information_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.information_bt:
                // An absent or empty list opens the screen without any check; a non-empty list
                // needs the matching entry or "admin". With only ["user:list"], this button shows
                // the no-access toast while the management button opens its screen.
                if (permissions != null && permissions.size() > 0) {
                    if (permissions.contains("qlAlliance:getAll")||permissions.contains("admin")) {
                        startActivity(new Intent(this, MyStoresActivity.class));
                    } else {
                        showToast("您没有访问权限", Toast.LENGTH_SHORT);
                    }
                }else {
                    startActivity(new Intent(this, MyStoresActivity.class));
                }
                break;
            case R.id.management_bt:
                if (permissions != null && permissions.size() > 0) {
                    if (permissions.contains("user:list")||permissions.contains("admin")) {
                        startActivity(new Intent(this, EmployeesActivity.class));
                    } else {
                        showToast("您没有访问权限", Toast.LENGTH_SHORT);
                    }
                }else {
                    startActivity(new Intent(this, EmployeesActivity.class));
                }
                break;
        }
    }

    public final void initView() {
        // Must run after setContentView in onCreate, because binding looks the views up in the
        // inflated layout; titleTv and topView stay null until it runs.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("店铺设置");
        if(!TextUtils.isEmpty(getCurrentUser().getPermissions())){
            permissions = gson.fromJson(getCurrentUser().getPermissions(),new TypeToken<List<String>>(){}.getType());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_setting);
        initView();
    }
}
