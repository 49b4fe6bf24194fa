/*
 * Drives a login screen in two variants chosen by the "type" intent extra: a member variant using
 * phone or plate credentials plus an agreement checkbox, and a staff variant that also needs a USB
 * lock key. Every button press lands in one click handler, which validates the views' text with
 * the check methods and then hands off to the presenter. The staff path spans two callbacks: the
 * click sets usbRequested and asks the bound service for USB permission, and the broadcast
 * receiver later starts the lock-key login once a grant arrives. Strings posted on the RxBus are
 * forwarded to the presenter as tokens on the UI thread. onDestroy releases the popup, bitmap,
 * service binding, receivers and subscriptions that are set up here.
 */
package com.car.club.acvtivity.Login;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.addcar.AddCarActivity;
import com.car.club.acvtivity.retrievepw.RetrievePasswordActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.suciz.u1000.U1000Service;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wx.wheelview.widget.WheelView;

import util.LogUtil;
import app.ServerUrls;
import h.e.a.rx.RxBus;
import app.login.LoginPresenter;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.SystemUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LoginActivity extends BaseActivity {
    /**
     * Holds the RxBus subscription made in subscribeLoginEvents; onDestroy clears and disposes it,
     * then sets the field to null.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenter presenter;
    public int loginType;//1业务员登录，0会员登录
    public int loginMode = 0;//1车牌登录，0手机登录
    /**
     * Filled from R.array.region in initView and indexed by selectedIndex in the region picker, so
     * selectedIndex has to stay within its size.
     */
    public List<String> regionList;
    /**
     * Prefix that getCarNo joins to the typed plate; it changes only when the picker's confirm
     * button is pressed.
     */
    public String province = "京";

    public Disposable subscription;
    /**
     * Current captcha image; it is recycled before each replacement and in onDestroy.
     */
    public Bitmap codeBitmap;
    public PopupWindow popupWindow;
    /**
     * Last wheel position reported by the picker; it is passed back as the starting position when
     * the picker is reopened.
     */
    public int selectedIndex = 0;
    /**
     * Set just before the business button requests permission and cleared once the lock-key login
     * starts, so permission broadcasts without a button press do not start a login.
     */
    public boolean usbRequested = false;
    /**
     * Mirrors the checkbox through its change listener, which is attached only for member logins;
     * checkAgreementChecked reads it.
     */
    public boolean agreementChecked = false;
    /**
     * Stays null until the service connection delivers the binder, and the service is bound only
     * when loginType is 1.
     */
    public U1000Service usbService = null;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    @BindView(R.id.phone_et)
    public EditText phoneEt;

    @BindView(R.id.carno_rl)
    public RelativeLayout carNoRl;
    @BindView(R.id.carno_et)
    public EditText carNoEt;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;

    @BindView(R.id.pw_et)
    public EditText pwEt;
    @BindView(R.id.code_img)
    public ImageView codeImg;
    @BindView(R.id.code_et)
    public EditText codeEt;

    @BindView(R.id.agreement_ll)
    public LinearLayout agreementLl;
    @BindView(R.id.checkbox)
    public CheckBox checkBox;

    @BindView(R.id.members_bt_rl)
    public RelativeLayout members_bt_rl;
    @BindView(R.id.business_bt)
    public Button businessBt;

    @BindView(R.id.retrieve_pw)
    public TextView retrievePw;

    @BindView(R.id.third_party_login)
    public RelativeLayout thirdPartyLogin;

    @BindView(R.id.switch_ll)
    public LinearLayout swithLl;
    @BindView(R.id.phone_bt)
    public TextView phoneBt;
    @BindView(R.id.carno_bt)
    public TextView carnoBt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the annotated views exist. The
        // presenter and loginType must be set before initView reads them. A missing "type" extra
        // gives -1, which matches neither branch in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        loginType = getIntent().getIntExtra("type", -1);

        initView();
        registerWx();
    }

    public final void initView() {
        // For 1 it hides member controls, requests captcha and rand data, registers the USB
        // receiver and binds the service. For 0 it shows the agreement row and loads a member
        // captcha. Any other value skips both branches. The region list and event subscription
        // below are set up in every case.
        if (loginType == 1) {
            setTitleText("业务员登录");
            setMembersVisibility(View.GONE);
            setBusinessVisibility(View.VISIBLE);
            agreementLl.setVisibility(View.GONE);
            retrievePw.setText("加盟商找回密码");
            retrievePw.setVisibility(View.GONE);
            setThirdPartyVisibility(View.GONE);
            setSwitchVisibility(View.GONE);
            phoneEt.setHint("请输入您的账号");
            presenter.refreshCaptcha();
            presenter.refreshRand();
            //注册广播
            registerUsbReceiver();
            //绑定服务
            bindService(new Intent(this, U1000Service.class), usbServiceConnection, BIND_AUTO_CREATE);
        } else if (loginType == 0) {
            agreementLl.setVisibility(View.VISIBLE);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    agreementChecked = isChecked;
                }
            });

            setTitleText("会员登录");
            presenter.reloadCaptcha();
        }
        // Arrays.asList returns a fixed-size list backed by the resource array.
        regionList = Arrays.asList(getResources().getStringArray(R.array.region));
        subscribeLoginEvents();
    }

    public void setPhoneVisibility(int visibility) {
        phoneEt.setVisibility(visibility);
    }


    public void setCarNoLayoutVisibility(int visibility) {
        carNoRl.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }


    public void setBusinessVisibility(int visibility) {
        businessBt.setVisibility(visibility);
    }

    public void setMembersVisibility(int visibility) {
        members_bt_rl.setVisibility(visibility);
    }

    public void setThirdPartyVisibility(int visibility) {
        thirdPartyLogin.setVisibility(visibility);
    }

    public void setSwitchVisibility(int visibility) {
        swithLl.setVisibility(visibility);
    }


    @OnClick({R.id.phone_bt, R.id.carno_bt, R.id.close_bt, R.id.members_bt, R.id.spinner, R.id.wxlogin_bt, R.id.zhifubao_bt,
            R.id.code_img, R.id.business_bt, R.id.retrieve_pw, R.id.registered_bt, R.id.share_bt, R.id.privacy_agreement,
            R.id.user_agreement})
    public void OnClickListener(View v) {
        // ButterKnife routes each listed id here, and the switch dispatches on the view id.
        switch (v.getId()) {
            case R.id.phone_bt://手机登录
                // loginMode decides which validation chain and presenter call the members button
                // uses later.
                loginMode = 0;
                setPhoneVisibility(View.VISIBLE);
                setCarNoLayoutVisibility(View.GONE);
                phoneBt.setBackgroundResource(R.color.blue_0177FB);
                carnoBt.setBackgroundResource(R.color.gray_999999);
                break;
            case R.id.carno_bt://车牌号登录
                loginMode = 1;
                setPhoneVisibility(View.GONE);
                setCarNoLayoutVisibility(View.VISIBLE);
                phoneBt.setBackgroundResource(R.color.gray_999999);
                carnoBt.setBackgroundResource(R.color.blue_0177FB);
                break;
            case R.id.close_bt:
                LoginActivity.this.finish();
                break;
            case R.id.registered_bt:
                Intent intent = new Intent(this, AddCarActivity.class);
                intent.putExtra("source", "registered");
                startActivity(intent);
                break;
            case R.id.members_bt:
                // The checks short-circuit left to right, so only the first failing check shows
                // its toast. The Empty checks return true on empty input, which is why the chain
                // mixes negated and plain calls. Example: a blank phone stops at checkPhoneEmpty
                // and no other toast appears.
                if (loginMode == 0) {
                    //手机登录
                    if (checkPhoneEmpty() || !checkPhone(getPhone()) || checkPasswordEmpty() || checkCodeEmpty() || !checkAgreementChecked())
                        break;
                    presenter.loginWithPhoneCode();
                } else {
                    //车牌登录
                    if (checkCarNoEmpty() || !checkCarNo(getCarNo()) || checkPasswordEmpty() || checkCodeEmpty())
                        break;
                    // Plate mode runs without the agreement check that phone mode requires.
                    presenter.loginWithPlate();
                }
                break;
            case R.id.business_bt:
                // Staff login validates the same account, password and code fields but never the
                // agreement, which initView hides for this type.
                if (checkPhoneEmpty() || checkPasswordEmpty() || checkCodeEmpty()) break;
                UsbDevice usbDevice = findOtgDevice();
                if (usbDevice == null) {
                    showToast("请检测您的手机设置中OTG是否打开，或者是否插入加密锁", Toast.LENGTH_SHORT);
                    break;
                }
                // The flag must be set before the request because the receiver starts the login
                // only when it sees usbRequested true. The login itself runs later in usbReceiver,
                // not here.
                usbRequested = true;
                usbService.requestPermission();
                break;
            case R.id.zhifubao_bt:
                presenter.requestAlipayInfo();
                break;
            case R.id.wxlogin_bt:
                sendWeChatAuth();
                break;
            case R.id.spinner:
                showRegionPicker();
                break;
            case R.id.code_img:
                // Tapping the captcha reloads it the same way initView first loaded it for the
                // current loginType.
                if (loginType == 0) {
                    presenter.reloadCaptcha();
                }
                if (loginType == 1) {
                    presenter.refreshCaptcha();
                    presenter.refreshRand();
                }
                break;
            case R.id.retrieve_pw:
                // Password retrieval opens only for members; for staff the tap does nothing.
                if (loginType == 0) {
                    intent = new Intent(this, RetrievePasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.share_bt:
                // Builds a share carrying a title, text, logo bitmap and link and sends it through
                // JShare to WeChat. The callbacks only log the outcome.
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                shareParams.setTitle("云途汽车");
                shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                shareParams.setText("尊享云途出行服务\n车友在途行必备");
                shareParams.setUrl("https://share.example/share_link.html");

                JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        LogUtil.log("shareCancel", "分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        LogUtil.log("shareError", throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        LogUtil.log("shareCancel", "取消分享");
                    }
                });
                break;
            case R.id.privacy_agreement:
                Intent agreementIntent = new Intent(this, WebViewActivity.class);
                // Both agreement links open the web view screen and differ only in the param query
                // value appended to the site URL.
                agreementIntent.putExtra("url", ServerUrls.getSiteUrl() + "agreement.html?param=getPrivacyAgreement");
                startActivity(agreementIntent);
                break;
            case R.id.user_agreement:
                agreementIntent = new Intent(this, WebViewActivity.class);
                agreementIntent.putExtra("url", ServerUrls.getSiteUrl() + "agreement.html?param=getMemberAgreement");
                startActivity(agreementIntent);
                break;
        }
    }

    public boolean checkPhoneEmpty() {
        // Returns true after toasting when the field is empty, and callers stop on true; the other
        // Empty checks below follow the same pattern.
        if (TextUtils.isEmpty(getPhone())) {
            showToast(getResources().getString(R.string.phone_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkPasswordEmpty() {
        if (TextUtils.isEmpty(getPassword())) {
            showToast(getResources().getString(R.string.pw_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkCodeEmpty() {
        if (TextUtils.isEmpty(getCode())) {
            showToast(getResources().getString(R.string.code_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkCarNoEmpty() {
        if (TextUtils.isEmpty(getCarNo())) {
            showToast(getResources().getString(R.string.car_no_empty), Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getPassword() {
        return pwEt.getText().toString();
    }

    public String getCode() {
        return codeEt.getText().toString();
    }

    public String getCarNo() {
        // The chosen province is prepended: with the default province, typing A12345 gives
        // 京A12345.
        return province + carNoEt.getText().toString();
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup. The service is unbound and the USB receiver unregistered only
        // when loginType is 1, which matches where initView bound and registered them;
        // unregistering a receiver that was never registered throws.
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }
        if (presenter != null) presenter = null;
        if (loginType == 1 && usbServiceConnection != null) {
            unbindService(usbServiceConnection);
        }
        if (getWxReceiver() != null)
            unregisterReceiver(getWxReceiver());
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        // The null and isDisposed guard makes this block harmless if it is reached again, and the
        // field is set to null after disposal.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
            disposables = null;
        }
        if (loginType == 1) unregisterReceiver(usbReceiver);
    }

    public void sendWeChatAuth() {
        // Sends a userinfo-scope authorization request through getWxApi only when SystemUtils
        // reports WeChat installed; otherwise it shows a toast.
        if (SystemUtils.isWeChatInstalled(this, getWxApi())) {
            SendAuth.Req req = new SendAuth.Req();
            //应用授权作用域
            req.scope = "snsapi_userinfo";
            //用于保持请求和回调的状态，授权请求后原样带回给第三方
            req.state = "qlcy";
            getWxApi().sendReq(req);
        } else {
            showToast(getResources().getString(R.string.not_installed_wx), Toast.LENGTH_SHORT);
        }
    }

    public final void registerUsbReceiver() {
        // Listens for the custom permission action plus device attach and detach. It has to be
        // registered before the business button can trigger a permission request.
        IntentFilter filter = new IntentFilter("com.suciz.u1000.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbReceiver, filter);
    }

    public ServiceConnection usbServiceConnection = new ServiceConnection() {//服务连接之后的回调方法，得到返回的IBinder对象
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects the service to return its LocalBinder. usbService stays null until
            // this callback runs, so the business button relies on the connection having
            // completed.
            U1000Service.LocalBinder binder = (U1000Service.LocalBinder) service;
            if (binder != null) {
                usbService = binder.getService(); //取得U1000Service服务的引用
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //当所在的服务进程崩溃时会调用此方法，而服务进程崩溃是无法预知的
        }
    };
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the permission action can start a login, and only when EXTRA_PERMISSION_GRANTED
            // is true and usbRequested is set. The attach and detach actions only log.
            switch (intent.getAction()) {
                case "com.suciz.u1000.USB_PERMISSION":
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        LogUtil.log("mUsbReceiver", "授权成功");
                        if (usbRequested) {
                            presenter.loginWithLockKey();
                            // Clearing the flag means the login runs once per button press even if
                            // more grant broadcasts arrive.
                            usbRequested = false;
                        }
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_ATTACHED://插入
                    LogUtil.log("mUsbReceiver", "接收到存储设备插入广播");
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED://拔出
                    LogUtil.log("mUsbReceiver", "接收到存储设备拔出广播");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Scans the attached USB devices and returns the first one, in map iteration order, whose
     * vendor and product ids both match the fixed pair. It returns null when none matches or when
     * no device is attached.
     */
    public final UsbDevice findOtgDevice() {
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> hashMap = usbManager.getDeviceList();
        Iterator iterator = hashMap.values().iterator();
        while (iterator.hasNext()) {
            UsbDevice device = (UsbDevice) iterator.next();
            if (device.getVendorId() == 0x1241 && device.getProductId() == 0xE001) {
                return device;
            }
        }
        return null;
    }

    public final void subscribeLoginEvents() {
        // Every String posted to RxBus is treated as a login token. Before the presenter is
        // called, the work is moved onto the UI thread with runOnUiThread.
        subscription = RxBus.getInstance().toObservable(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String token) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("login_accept", token);
                                presenter.acceptLogin(token);
                            }
                        });
                    }
                });
        // The subscription is kept in the field and also added to the composite, so onDestroy
        // disposes it through both.
        disposables.add(subscription);
    }

    public void showRegionPicker() {
        // Any earlier popup is dismissed first so only one picker is open at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm_bt:
                        // Confirm copies the selected region into both the label and province,
                        // then falls through to dismiss. Cancel only dismisses and leaves province
                        // unchanged.
                        carNoTv.setText(regionList.get(selectedIndex));
                        province = regionList.get(selectedIndex);
                        //确认后继续执行，同样关闭弹窗
                    case R.id.cancel_bt:
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        WheelView.OnWheelItemSelectedListener onWheelItemSelectedListener = new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Each wheel move updates selectedIndex immediately, before confirm is pressed.
                selectedIndex = position;
            }
        };
        // The picker opens at selectedIndex and is centered over the plate label.
        popupWindow = DialogFactory.showAgePickerPopup(LoginActivity.this, regionList, selectedIndex, onClickListener, onWheelItemSelectedListener);
        popupWindow.showAtLocation(carNoTv, Gravity.CENTER, 0, 0);
    }

    public void showCodeImage(String imageString) {
        // The old bitmap is detached from the view before it is recycled, so the view never draws
        // a recycled bitmap.
        if (codeBitmap != null) {
            codeImg.setImageDrawable(null);
            codeBitmap.recycle();
            codeBitmap = null;
        }
        // An empty or null string decodes nothing, so no new image is set after the previous
        // bitmap was cleared.
        if (!TextUtils.isEmpty(imageString)) {
            byte[] bytes;
            // Input that contains a comma is treated as header,payload and only the second
            // comma-separated piece is decoded; without a comma the whole string is read as
            // Base64. Example: "head,payload" decodes only "payload".
            if (TextUtils.indexOf(imageString, ",") != -1) {
                String[] strings = imageString.split(",");
                bytes = Base64.decode(strings[1], Base64.DEFAULT);
            } else {
                bytes = Base64.decode(imageString, Base64.DEFAULT);
            }
            codeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            codeImg.setImageBitmap(codeBitmap);
        }
    }

    public boolean checkAgreementChecked() {
        // Returns the mirrored checkbox state and shows a toast when it is unchecked. Unlike the
        // Empty checks, it returns true on success.
        if (!agreementChecked) {
            showToast("请勾选并阅读同意用户协议和隐私协议", Toast.LENGTH_SHORT);
        }
        return agreementChecked;
    }
}
