/*
 * Drives a member booking form for one store. The store and booking type come from the launching
 * Intent, and a BookingPresenter created with this activity is asked to load time slots and the
 * member's cars. showTimeList puts the slots in a horizontal list, and the cars are offered in a
 * drop-down popup read from presenter.cars. Unless the switch is on, the user also gives a contact
 * name, phone and gender; a description is always needed. The submit click is throttled, validated
 * in a fixed order and then handed to presenter.submitBooking(). showResultDialog shows the
 * outcome, and its button opens HomeActivity with extras that tell it whether the booking
 * succeeded.
 */
package com.car.club.acvtivity.ordered;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.view.SwitchView;

import app.common.android.util.StatusBarUtil;

import app.adapter.CarListAdapter;
import app.adapter.OrderedTimerAdapter;
import app.ui.dialog.DialogFactory;
import app.model.Alliance;
import app.model.CarSlot;
import app.model.MemberCar;
import app.order.booking.BookingPresenter;

import java.util.List;

public class OrderedActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.contact_ll)
    public LinearLayout contactLl;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.contacts_ed)
    public EditText contactsEd;
    @BindView(R.id.phone_ed)
    public EditText phoneEd;
    @BindView(R.id.explain_ed)
    public EditText explainEd;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.switchview)
    public SwitchView switchView;
    @BindView(R.id.select_car_bt)
    public LinearLayout selectCarBt;
    @BindView(R.id.top_view)
    public View topView;

    /**
     * Holds -1 when the launching Intent carries no "orderedType" extra; the value goes unchanged
     * to loadOrders.
     */
    public int orderedType = -1;
    public Alliance store;
    public BookingPresenter presenter;
    /**
     * Starts with the same value onCheckedChanged stores for radio_male, so a form whose radio
     * group was never touched still passes checkGender.
     */
    public String gender = "先生";
    public Dialog dialog;
    /**
     * Stores the index value the time adapter reports; submit checks selectedTime, not this.
     */
    public int selectedPosition = -1;
    public CarSlot selectedTime;
    public PopupWindow carPopupWindow;
    public MemberCar selectedCar;
    /**
     * Time of the last submit that passed the two-second throttle; the initial 0 lets the first
     * click through.
     */
    public long lastSubmitTime = 0L;
    public long lastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordered);
        initView();
    }

    public final void initView() {
        // Must run first, because every later line that touches a view uses fields this call
        // fills.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("会员预约");
        presenter = new BookingPresenter(this);
        // The "stores" extra is required: if it is missing, store.getAllianceId() below throws a
        // NullPointerException during startup.
        store = (Alliance) getIntent().getSerializableExtra("stores");
        orderedType = getIntent().getIntExtra("orderedType", -1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        presenter.loadOrders(store.getAllianceId(), orderedType);
        presenter.loadCars();
        // The listener commits the new state itself with setOpened. With the switch on, the
        // contact section is hidden, and checkContacts, checkPhone and checkGender skip their
        // checks, so validation matches what is shown.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpened(SwitchView view) {
                view.setOpened(true);
                setContactVisibility(View.GONE);
            }

            @Override
            public void onClosed(SwitchView view) {
                view.setOpened(false);
                setContactVisibility(View.VISIBLE);
            }
        });
        radioGroup.setOnCheckedChangeListener(this);
    }

    public void showTimeList(final List<CarSlot> list) {
        OrderedTimerAdapter adapter = new OrderedTimerAdapter(this, list);
        adapter.setOnItemClickListener(new OrderedTimerAdapter.TimerItemClickListener() {
            @Override
            public void onTimeSelected(int position, int index) {
                // position picks the slot out of the list given to showTimeList; index is stored
                // as is.
                selectedPosition = index;
                selectedTime = list.get(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void showCarPopup() {
        // Closes any earlier popup first, so only one is shown and an open popup's reference is
        // not overwritten.
        dismissCarPopup();
        carPopupWindow = DialogFactory.showCarSelectPopup(this, presenter.cars, new CarListAdapter.CarItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the car up in the presenter's current list at click time, by the position
                // the adapter reports.
                selectedCar = getPresenter(OrderedActivity.this).cars.get(position);
                setCarNoText(selectedCar.getLicensePlate());
                dismissCarPopup();
            }
        });
        carPopupWindow.showAsDropDown(selectCarBt);
    }

    public static BookingPresenter getPresenter(OrderedActivity activity) {
        return activity.presenter;
    }
    @OnClick({R.id.back_bt, R.id.select_car_bt, R.id.submit_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.select_car_bt:
                List<MemberCar> cars = presenter.cars;
                // null means the cars have not arrived yet, so this click only requests them again
                // and shows no popup. An empty list means the member has none.
                if (cars == null) {
                    presenter.loadCars();
                } else {
                    if (cars.size() > 0) {
                        showCarPopup();
                    } else {
                        showToast("请前去添加你的车辆", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.submit_bt:
                long currentTime = System.currentTimeMillis();
                lastClickTime = currentTime;
                // ignore repeated submits within two seconds
                if (currentTime - lastSubmitTime > 2000) {
                    // The window starts even when validation below fails. After a rejected tap at
                    // t=10000 ms, a tap at t=11500 ms (difference 1500) does nothing, while one at
                    // t=12100 ms (difference 2100) is handled.
                    lastSubmitTime = currentTime;
                    // A missing time slot is reported before any other check.
                    if (selectedTime == null) {
                        showToast("请选择预约时间", Toast.LENGTH_SHORT);
                        return;
                    }
                    // checkCar returns true when valid, while the other checks return true on a
                    // problem, hence the negations. && stops at the first failure, so only one
                    // toast appears, in the order car, contact, phone, gender, description.
                    if (checkCar() && !checkContacts() && !checkPhone() && !checkGender() && !checkExplain()) {
                        presenter.submitBooking();
                    }
                }
                break;
        }
    }

    /**
     * Returns true when a car is chosen, the opposite sense from the checks that follow.
     */
    public boolean checkCar() {
        if (selectedCar == null) {
            showToast("请选择需要服务的车辆", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public boolean checkContacts() {
        // With the switch on, the contact section is hidden and this check is skipped; checkPhone
        // and checkGender do the same.
        if (isSwitchOpened()) return false;
        if (TextUtils.isEmpty(getContacts())) {
            showToast("请填写联系人", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkPhone() {
        if (isSwitchOpened()) return false;
        if (TextUtils.isEmpty(getPhone())) {
            showToast("请填写联系电话", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkGender() {
        if (isSwitchOpened()) return false;
        if (TextUtils.isEmpty(gender)) {
            showToast("请选性别", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Unlike the contact checks, the description is required whatever the switch state.
     */
    public boolean checkExplain() {
        if (TextUtils.isEmpty(getExplain())) {
            showToast("请填写预约说明", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean isSwitchOpened() {
        return switchView.isOpened();
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phoneEd.getText().toString();
    }

    public String getContacts() {
        return contactsEd.getText().toString();
    }

    public String getExplain() {
        return explainEd.getText().toString();
    }

    public Alliance getStore() {
        return store;
    }

    public int getOrderedType() {
        return orderedType;
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setContactVisibility(int visibility) {
        contactLl.setVisibility(visibility);
    }

    public void setCarNoText(String carNo) {
        carNoTv.setText(carNo);
    }

    public void showResultDialog(String title, final int orderedId, final boolean success) {
        // Replaces any dialog that is still open, so its reference is not lost.
        dismissDialog();
        dialog = DialogFactory.showSubscribeDialog(OrderedActivity.this, title, "", View.GONE, "确定", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the success path passes orderedId along; the failure path sends just the
                // source marker.
                if (success) {
                    Intent intent = new Intent(OrderedActivity.this, HomeActivity.class);
                    intent.putExtra("source", "orderedSubmit");
                    intent.putExtra("orderedId", orderedId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrderedActivity.this, HomeActivity.class);
                    intent.putExtra("source", "orderedSubmitFail");
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public void dismissCarPopup() {
        if (carPopupWindow != null) {
            carPopupWindow.dismiss();
            carPopupWindow = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves gender unchanged.
        switch (checkedId) {
            case R.id.radio_male:
                gender = "先生";
                break;
            case R.id.radio_female:
                gender = "女士";
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup and the dialog so neither stays attached to the destroyed window.
        dismissCarPopup();
        dismissDialog();
    }
}
