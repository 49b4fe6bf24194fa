/*
 * Lets a member change a password in one of three cases, read from the launching intent's "source"
 * extra: the member account ("user"), one of the member's cars ("car") or a salesman ("salesman").
 * initView sets the title, shows the car selector only for the car case, and then creates the
 * presenter with this activity. On submit the form is checked in a fixed order, and if every check
 * passes the presenter method for that case is called. The car case also needs a car chosen from a
 * popup list that the presenter holds.
 */
package com.car.club.acvtivity.update_password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.common.android.util.StatusBarUtil;

import app.adapter.CarListAdapter;
import app.model.MemberCar;
import app.password.UpdatePasswordPresenter;
import app.ui.dialog.DialogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePassWordActivity extends BaseActivity {

    @BindView(R.id.old_ps_et)
    public EditText oldPsEd;
    //顶部状态栏
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.new_ps_et)
    public EditText newPsEt;
    @BindView(R.id.select_car_bt)
    public LinearLayout selectCarBt;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.select_car_rl)
    public RelativeLayout selectCarRl;
    //修改密码的来源类型：user、car 或 salesman
    public String sourceType;
    public UpdatePasswordPresenter presenter;
    public PopupWindow carPopup;
    /**
     * Set only by a tap in the car popup and null until then, which blocks submission in the car
     * case.
     */
    public MemberCar selectedCar;

    public void setCarNo(String s) {
        carNoTv.setText(s);
    }

    public void setSelectCarVisibility(int res) {
        selectCarRl.setVisibility(res);
    }

    public void setTitleText(String s) {
        titleTv.setText(s);
    }

    @OnClick({R.id.back_bt, R.id.submit_bt, R.id.select_car_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.submit_bt:
                // Each check returns on the first failure, so a tap shows at most one toast. A
                // null or unknown source matches no branch, and the tap does nothing.
                if (TextUtils.equals("user", sourceType)) {
                    if (checkOldPasswordEmpty())
                        return;
                    if (checkNewPasswordEmpty())
                        return;
                    if(!checkPasswordFormat()){
                        return;
                    }
                    presenter.changePassword();
                } else if (TextUtils.equals("car", sourceType)) {
                    if (checkOldPasswordEmpty())
                        return;
                    if (checkNewPasswordEmpty())
                        return;
                    if(!checkPasswordFormat()){
                        return;
                    }
                    if (checkCarSelected()) {
                        return;
                    }
                    presenter.changePasswordWithPlate();
                }else if(TextUtils.equals("salesman", sourceType)){
                    if (checkOldPasswordEmpty())
                        return;
                    if (checkNewPasswordEmpty())
                        return;
                    if(!checkPasswordFormat()){
                        return;
                    }
                    presenter.submitNewPassword();
                }
                break;
            case R.id.select_car_bt:
                // A null list means the cars were never loaded, so this tap only asks the
                // presenter to load them. An empty loaded list shows a toast asking the user to
                // add a car.
                if (presenter.getCarList() == null) {
                    presenter.loadCars();
                } else if (presenter.getCarList().size() > 0) {
                    showCarPopup();
                } else {
                    showToast("请前去添加你的车辆", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    //检查密码格式
    public boolean checkPasswordFormat(){
        // The look-aheads reject strings made only of digits, only of letters, or only of other
        // characters. The main part allows any character, 8 to 16 of them; the bracket class puts
        // back the parentheses that the negated class leaves out. So "abcd1234" and "abcdefg!"
        // match, while "12345678" and "abc12" fail.
        String regex1 = "^(?![0-9]+$)(?![a-zA-Z]+$)(?!([^(0-9a-zA-Z)]|[\\(\\)])+$)([^(0-9a-zA-Z)]|[\\(\\)]|[a-zA-Z]|[0-9]){8,16}$";
        Pattern p=Pattern.compile(regex1);
        Matcher m=p.matcher(getNewPassword());
        if(m.matches()==true){
            return true;
        }else{
            showToast("密码为8~16位数字,英文,符号至少两种组合的字符", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Returns true when validation fails, the opposite sense of checkPasswordFormat, so callers
     * stop on true.
     */
    public boolean checkCarSelected() {
        if (selectedCar == null) {
            showToast("请选择修改车辆", Toast.LENGTH_SHORT);
            return true;
        } else {
            return false;
        }
    }

    public boolean checkNewPasswordEmpty() {
        if (TextUtils.isEmpty(getNewPassword())) {
            showToast("请输入新密码", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkOldPasswordEmpty() {
        if (TextUtils.isEmpty(getOldPassword())) {
            showToast("请输入旧密码", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Public so that code given this activity, such as the presenter built in initView, can read
     * the entered values and the chosen car.
     */
    public String getOldPassword() {
        return oldPsEd.getText().toString();
    }

    public String getNewPassword() {
        return newPsEt.getText().toString();
    }

    public MemberCar getSelectedCar() {
        return selectedCar;
    }

    public void dismissCarPopup() {
        // Clearing the field lets showCarPopup and onDestroy call this more than once without
        // dismissing a stale popup.
        if (carPopup != null) {
            carPopup.dismiss();
            carPopup = null;
        }
    }

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        sourceType = getIntent().getStringExtra("source");
        if (TextUtils.equals("user", sourceType)) {
            setTitleText("修改会员密码");
            setSelectCarVisibility(View.GONE);
        } else if (TextUtils.equals("car", sourceType)) {
            setTitleText("修改会员车辆密码");
            setSelectCarVisibility(View.VISIBLE);
        }else if(TextUtils.equals("salesman", sourceType)){
            setTitleText("修改密码");
            setSelectCarVisibility(View.GONE);
        }
        // Created last, after the views are bound and sourceType is known.
        presenter = new UpdatePasswordPresenter(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissCarPopup();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass_word);
        initView();
    }

    public void showCarPopup() {
        // Any earlier popup is closed first, so carPopup refers to one open popup at a time.
        dismissCarPopup();
        carPopup = DialogFactory.showCarSelectPopup(this, presenter.getCarList(), new CarListAdapter.CarItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The index refers to the same presenter list that was passed to the popup, so the
                // chosen MemberCar and its plate come from that list.
                selectedCar = presenter.getCarList().get(index);
                setCarNo(selectedCar.getLicensePlate());
                dismissCarPopup();
            }
        });
        carPopup.showAsDropDown(selectCarBt);
    }
}
