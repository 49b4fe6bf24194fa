/*
 * Shows one staff member's profile as read-only text. onCreate inflates the layout and calls
 * initView, which binds the views, parses the JSON string passed under the intent extra "data"
 * into a UserInfo with Gson, and pushes each value into its TextView through a one-line setter.
 * Role names and job labels are joined into comma-separated text, and the enabled flag and busy
 * code are each mapped to one of two fixed labels. The back button is the only interaction, and it
 * closes the screen.
 */
package com.car.club.acvtivity.employees_details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.google.gson.Gson;

import app.common.android.util.StatusBarUtil;
import dto.KeyLabelRef;
import app.model.Role;
import app.model.UserInfo;

import java.util.List;

public class EmployessDetailsActivity extends BaseActivity {

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.user_name_tv)
    public TextView userNameTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.nick_name_tv)
    public TextView nickNameTv;
    @BindView(R.id.email_tv)
    public TextView emailTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.gender_tv)
    public TextView genderTv;
    @BindView(R.id.create_time_tv)
    public TextView createTimeTv;
    @BindView(R.id.role_tv)
    public TextView roleTv;
    @BindView(R.id.job_tv)
    public TextView jobTv;
    @BindView(R.id.enabled_tv)
    public TextView enabledTv;
    @BindView(R.id.id_card_tv)
    public TextView idCardTv;
    @BindView(R.id.busy_tv)
    public TextView busyTv;
    @BindView(R.id.alliance_sn_tv)
    public TextView allianceSnTv;
    @BindView(R.id.alliance_name_tv)
    public TextView allianceNameTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.alliance_phone_tv)
    public TextView alliancePhoneTv;

    /**
     * One Gson instance per activity, used only by initView to turn the "data" extra into a
     * UserInfo.
     */
    public Gson gson=new Gson();

    public final void initView(){
        // Binding has to come first: until it runs, every @BindView field is null and the setters
        // below would fail.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("人员详情");
        // When the extra is missing or empty, nothing is parsed and only the title is set, so the
        // layout's default texts stay visible.
        String data = getIntent().getStringExtra("data");
        if(!TextUtils.isEmpty(data)){
            UserInfo userInfo = gson.fromJson(data, UserInfo.class);
            if(userInfo!=null){
                setUserName(userInfo.getUsername());
                setName(userInfo.getName());
                setNickName(userInfo.getNickName());
                setEmail(userInfo.getEmail());
                setPhone(userInfo.getPhone());
                setGender(userInfo.getGender());
                List<Role> roles = userInfo.getRoles();
                // Role names are joined with a comma only before each item after the first. For
                // example, roles A, B, C give "A,B,C", one role gives "A", and an empty list gives
                // "".
                StringBuffer stringBuffer=new StringBuffer();
                for(int i=0;i<roles.size();i++){
                    if(i==0){
                        stringBuffer.append(roles.get(i).getName());
                    }else {
                        stringBuffer.append(",");
                        stringBuffer.append(roles.get(i).getName());
                    }
                }
                setRole(stringBuffer.toString());
                List<KeyLabelRef> jobs = userInfo.getJobs();
                // A fresh buffer keeps the role text from running into the job text; jobs are
                // joined the same way, using their labels.
                stringBuffer=new StringBuffer();
                for(int i=0;i<jobs.size();i++){
                    if(i==0){
                        stringBuffer.append(jobs.get(i).getLabel());
                    }else {
                        stringBuffer.append(",");
                        stringBuffer.append(jobs.get(i).getLabel());
                    }
                }
                setJob(stringBuffer.toString());
                // The boolean flag picks between the two status labels.
                if(userInfo.getEnabled()){
                    setEnabled("激活");
                }else {
                    setEnabled("禁用");
                }
                setIdCard(userInfo.getIdCard());
                // Only a busy code of exactly 0 shows the not-busy label; any other value, such as
                // 1 or 2, shows the busy label.
                if(userInfo.getIsBusy()==0){
                    setBusy("不繁忙");
                }else {
                    setBusy("繁忙");
                }
                // The four alliance lines read from the object returned by getAlliance.
                setAllianceSn(userInfo.getAlliance().getAllianceSn());
                setAllianceName(userInfo.getAlliance().getName());
                setAddress(userInfo.getAlliance().getAddress());
                setAlliancePhone(userInfo.getAlliance().getPhone());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because binding looks the views up in the
        // content view.
        setContentView(R.layout.activity_employess_details);
        initView();
    }

    @OnClick({R.id.back_bt})
    public void click(View view) {
        // back_bt is the only id bound to this method, so any click here closes the activity.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    /**
     * Takes a String, so it overloads Activity's setTitle(CharSequence) rather than overriding it.
     * It writes to the custom titleTv, not to the window title.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setUserName(String userName) {
        userNameTv.setText(userName);
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setNickName(String nickName) {
        nickNameTv.setText(nickName);
    }

    public void setEmail(String email) {
        emailTv.setText(email);
    }

    public void setPhone(String phone) {
        phoneTv.setText(phone);
    }

    public void setGender(String gender) {
        genderTv.setText(gender);
    }

    public void setRole(String role) {
        roleTv.setText(role);
    }

    public void setJob(String job) {
        jobTv.setText(job);
    }

    public void setEnabled(String enabled) {
        enabledTv.setText(enabled);
    }

    public void setIdCard(String idCard) {
        idCardTv.setText(idCard);
    }

    public void setBusy(String busy) {
        busyTv.setText(busy);
    }

    public void setAllianceSn(String allianceSn) {
        allianceSnTv.setText(allianceSn);
    }

    public void setAllianceName(String allianceName) {
        allianceNameTv.setText(allianceName);
    }

    public void setAddress(String address) {
        addressTv.setText(address);
    }

    public void setAlliancePhone(String alliancePhone) {
        alliancePhoneTv.setText(alliancePhone);
    }
}
