/*
 * Collects a service booking (a member car, contact details, salutation, a description and, for
 * types other than 0, a destination) and submits it through ServicePresenter. initView reads city,
 * store, current location and serviceType from intent extras, and the car list comes from the
 * presenter's members field, shown in a popup. The destination field opens DestinationActivity,
 * whose JSON result is parsed into a map suggestion. The getters read current form and extra
 * values on demand. showResultDialog shows a message whose button opens HomeActivity with the
 * outcome.
 */
package com.car.club.acvtivity.service;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.destination.DestinationActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.view.SwitchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.android.util.StatusBarUtil;
import app.adapter.CarListAdapter;
import app.model.Alliance;
import app.model.CurrentLocation;
import app.model.MemberCar;
import app.ui.dialog.DialogFactory;
import h.e.a.b.service.ServicePresenter;

import java.util.List;

/**
 * 预约服务页面
 */

public class ServiceActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.select_car_bt)
    public LinearLayout selectCarBt;
    @BindView(R.id.switchview)
    public SwitchView switchView;
    @BindView(R.id.contact_ll)
    public LinearLayout contactLl;
    @BindView(R.id.contacts_ed)
    public EditText contactsEd;
    @BindView(R.id.phone_ed)
    public EditText phoneEd;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.explain_ed)
    public EditText explainEd;
    @BindView(R.id.destination_ed)
    public EditText destinationEd;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.address_ll)
    public LinearLayout addressLl;
    @BindView(R.id.top_view)
    public View topView;

    /**
     * Null until a car is picked in the popup; checkCarSelected blocks submission while it is
     * null.
     */
    public MemberCar selectedCar;
    public String city;
    public Alliance store;
    public CurrentLocation currentLocation;
    public ServicePresenter carPresenter;

    /**
     * Time of the last accepted submit tap; starting at 0 lets the first tap through, since the
     * current time is far past 2000 ms.
     */
    public long lastSubmitTime = 0l;
    public long clickTime = 0l;
    /**
     * Starts at the value radio_male sets, so checkSalutation passes even if the radio group is
     * never touched.
     */
    public String salutation = "先生";
    /**
     * -1 when the intent has no serviceType; 0 hides the address section and skips the destination
     * check.
     */
    public int serviceType = -1;

    /**
     * Set only in onActivityResult, so the getSuggestion* methods require a destination to have
     * been picked first.
     */
    public SuggestionResult.SuggestionInfo suggestion;

    public String getContactName() {
        return contactsEd.getText().toString();
    }

    public String getDestinationText() {
        return destinationEd.getText().toString();
    }

    public double getSuggestionLatitude() {
        return suggestion.getPt().latitude;
    }

    public double getSuggestionLongitude() {
        return suggestion.getPt().longitude;
    }

    public String getDestinationInput() {
        return destinationEd.getText().toString();
    }

    public String getExplainText() {
        return explainEd.getText().toString();
    }

    /**
     * These read the location from the intent, so they require the "currentLocation" extra to have
     * been supplied.
     */
    public String getLocationAddress() {
        return currentLocation.getAddress();
    }

    public double getLocationLatitude() {
        return currentLocation.getLatitude();
    }

    public double getLocationLongitude() {
        return currentLocation.getLongitude();
    }

    public String getPhoneText() {
        return phoneEd.getText().toString();
    }

    public String getSalutation() {
        return salutation;
    }

    public Alliance getStore() {
        return store;
    }

    public int getServiceType() {
        return serviceType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        carPresenter = new ServicePresenter(this);
        initView();
    }

    /**
     * The switch listener ties the contact section to the switch: opening it hides the contact
     * fields, and isSwitchOpened then makes the contact, phone and salutation checks pass.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        carPresenter.loadMembers();

        city = getIntent().getStringExtra("city");
        store = (Alliance) getIntent().getSerializableExtra("stores");
        currentLocation = (CurrentLocation) getIntent().getSerializableExtra("currentLocation");
        serviceType = getIntent().getIntExtra("serviceType", -1);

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

        // Type 0 needs no destination, so its address row is hidden, matching the submit branch
        // that omits checkDestination.
        if (serviceType == 0) {
            addressLl.setVisibility(View.GONE);
        }
    }

    public void setContactVisibility(int visibility) {
        contactLl.setVisibility(visibility);
    }

    public void setCarNo(String carNo) {
        carNoTv.setText(carNo);
    }

    @OnClick({R.id.back_bt, R.id.select_car_bt, R.id.submit_bt, R.id.destination_ed})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.select_car_bt:
                // members is null until the presenter has filled it, so an early tap re-requests
                // the list instead of opening the popup; an empty list shows a toast asking the
                // user to add a car.
                List<MemberCar> cars = carPresenter.members;
                if (cars == null) {
                    carPresenter.loadMembers();
                } else if (cars.size() > 0) {
                    showCarPopup();
                } else {
                    showToast("请前去添加你的车辆", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.submit_bt:
                clickTime = System.currentTimeMillis();
                // 两秒内的重复点击不提交
                if (clickTime - lastSubmitTime > 2000) {
                    // Recorded before validation, so a tap that fails a check still blocks taps
                    // for two seconds. Example: accepted at 10000 ms, a tap at 11500 ms gives
                    // 1500, not over 2000, and is ignored.
                    lastSubmitTime = clickTime;
                    if (serviceType == 0) {
                        // && stops at the first failing check, so only one toast shows.
                        // checkCarSelected returns true when valid while the others return true on
                        // failure, hence the negations.
                        if (checkCarSelected() && !checkContactName() && !checkPhone() && !checkSalutation() && !checkExplain()) {
                            carPresenter.submitOrder();
                        }
                    } else {
                        if (checkCarSelected() && !checkContactName() && !checkPhone() && !checkSalutation() && !checkExplain() && !checkDestination()) {
                            carPresenter.submitOrder();
                        }
                    }
                }
                break;
            case R.id.back_bt:
                finish();
                break;
            case R.id.destination_ed:
                Intent intent = new Intent(this, DestinationActivity.class);
                intent.putExtra("city", city);
                // Request code 1100 must match the check in onActivityResult, which also requires
                // result code 1101.
                startActivityForResult(intent, 1100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code pair, such as a cancelled pick, leaves the destination text and
        // suggestion unchanged.
        if (requestCode == 1100 && resultCode == 1101){
            String json = data.getStringExtra("json");
            Gson gson = new Gson();
            // The "json" extra is parsed with Gson into a SuggestionInfo. When its address is
            // empty the field shows city and district joined without a separator: city X and
            // district Y give "XY".
            suggestion = gson.fromJson(json, new TypeToken<SuggestionResult.SuggestionInfo>(){}.getType());
            if (TextUtils.isEmpty(suggestion.getAddress())) {
                destinationEd.setText(suggestion.getCity() + suggestion.getDistrict());
            } else {
                destinationEd.setText(suggestion.getAddress());
            }
        }
    }

    /**
     * Returns true when the field is invalid, after showing a toast; with the switch open the
     * contact section is hidden, so it always reports valid.
     */
    public boolean checkContactName() {
        if (isSwitchOpened()) return false;
        if (TextUtils.isEmpty(getContactName())) {
            showToast("请填写联系人", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkPhone() {
        if (isSwitchOpened()) return false;
        if (TextUtils.isEmpty(getPhoneText())) {
            showToast("请填写联系电话", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }


    public boolean checkSalutation() {
        if (isSwitchOpened()) return false;
        if (TextUtils.isEmpty(salutation)) {
            showToast("请选性别", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }


    /**
     * Not gated by the switch; submit calls it only when serviceType is not 0.
     */
    public boolean checkDestination() {
        if (TextUtils.isEmpty(getDestinationText())) {
            showToast("请选择目的地", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkExplain() {
        if (TextUtils.isEmpty(getExplainText())) {
            showToast("请填写服务说明", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * Opposite sense to the other checks: true means a car has been chosen.
     */
    public boolean checkCarSelected() {
        if (selectedCar == null) {
            showToast("请选择需要服务的车辆", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    public PopupWindow popupWindow;

    /**
     * An earlier popup is dismissed first so only one is held. A pick stores the car, shows its
     * plate and closes the popup; position is looked up in carPresenter.members at click time, so
     * that list must be the one the popup was built from.
     */
    public void showCarPopup() {
        dismissPopup();
        popupWindow = DialogFactory.showCarSelectPopup(this, carPresenter.members, new CarListAdapter.CarItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedCar = getCarPresenter(ServiceActivity.this).members.get(position);
                setCarNo(selectedCar.getLicensePlate());
                dismissPopup();
            }
        });
        popupWindow.showAsDropDown(selectCarBt);
    }

    public static ServicePresenter getCarPresenter(ServiceActivity serviceActivity) {
        return serviceActivity.carPresenter;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Closes the popup and result dialog so neither stays attached to the finished activity's
     * window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopup();
        dismissDialog3();
    }

    /**
     * Open means the contact fields are hidden and not validated.
     */
    public boolean isSwitchOpened() {
        return switchView.isOpened();
    }

    /**
     * Ids other than the two radios leave the salutation unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_male:
                salutation = "先生";
                break;
            case R.id.radio_female:
                salutation = "女士";
                break;
        }
    }

    public Dialog dialog5;

    /**
     * Any earlier result dialog is cancelled first, so dialog5 holds only the current one. Both
     * outcomes open HomeActivity with a "source" extra; only success also passes serviceId.
     */
    public void showResultDialog(String content, int serviceId, boolean isSuccess) {
        dismissDialog3();

        dialog5 = DialogFactory.showSubscribeDialog(this, content, "", View.GONE, "确定", View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuccess) {
                    Intent intent = new Intent(ServiceActivity.this, HomeActivity.class);
                    intent.putExtra("source", "serviceSubmit");
                    intent.putExtra("serviceId", serviceId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ServiceActivity.this, HomeActivity.class);
                    intent.putExtra("source", "serviceSubmitFail");
                    startActivity(intent);
                }
            }
        });
        dialog5.show();
    }

    public void dismissDialog3() {
        if (dialog5 != null) {
            dialog5.cancel();
            dialog5 = null;
        }
    }


}
