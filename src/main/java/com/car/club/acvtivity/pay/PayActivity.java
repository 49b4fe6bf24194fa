/*
 * Runs the membership payment screen for one member car, which arrives as a JSON string extra and
 * is parsed into a MemberCar. initView fills in the plate and the validity period, asks the
 * presenter for payment channels, and then picks one of two modes from getCurrentUserId(). When
 * that returns 1, the screen shows a QR code, loads it at once and subscribes to RxBus pay-success
 * messages. Otherwise it shows a pay button gated by an agreement checkbox. pay() sends payType
 * and the mode to the matching presenter call, and onDestroy releases the receiver, the bitmap and
 * the subscriptions.
 */
package com.car.club.acvtivity.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ServerUrls;
import app.adapter.PayMethodAdapter;
import app.model.MemberCar;
import app.model.MessageInfo;
import app.model.PayChannel;
import app.payment.PayPresenter;
import h.e.a.rx.RxBus;
import app.ui.dialog.DateUtils;
import app.ui.dialog.SystemUtils;
import app.common.android.util.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PayActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.star_tv)
    public TextView startTv;
    @BindView(R.id.end_tv)
    public TextView endTv;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.pay_bt)
    public Button payBt;
    @BindView(R.id.code_img)
    public ImageView codeImg;


    public PayPresenter payPresenter;
    public MemberCar member;
    /**
     * One shared parser, used only to turn the "json" extra into member.
     */
    public Gson gson = new Gson();
    public String json;
    /**
     * Updated only by checkChange from the checkbox listener; the pay button refuses to pay until
     * it is true.
     */
    public boolean agreed = false;

    public int payType = 0;  //0为微信支付，1为支付宝支付

    /**
     * Created only in the mode where getCurrentUserId() returns 1, so it stays null otherwise;
     * onDestroy checks for that.
     */
    public CompositeDisposable disposables;
    public Disposable payDisposable;
    /**
     * The activity owns this bitmap. showCode recycles it before decoding a new one, and onDestroy
     * recycles it.
     */
    public Bitmap codeBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding has to come before initView, because initView reads topView, recyclerView and
        // the other bound views.
        ButterKnife.bind(this);
        registerWx();
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payPresenter != null)
            payPresenter = null;
        if (getWxReceiver() != null)
            unregisterReceiver(getWxReceiver());
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }

        if (payDisposable != null) {
            payDisposable.dispose();
            payDisposable = null;
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
    }

    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        payPresenter = new PayPresenter(this);
        // Any parse failure is swallowed and leaves member null, which skips the whole
        // member-dependent block below. A missing extra also gives null, because Gson returns null
        // for a null string.
        try {
            json = getIntent().getStringExtra("json");
            member = gson.fromJson(json, new TypeToken<MemberCar>() {
            }.getType());
        } catch (Exception e) {
        }

        // Channels are laid out four per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        payPresenter.showPayChannels();

        if (member != null) {
            showCarNo("会员车辆  [ " + member.getLicensePlate() + " ]");

            // An empty start time falls back to the current moment, formatted the same way as
            // stored times.
            if (TextUtils.isEmpty(member.getStartTime()))
                showStartTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            else
                showStartTime(member.getStartTime());

            // An empty end time defaults to exactly one calendar year after now, keeping the same
            // month, day and clock time.
            if (TextUtils.isEmpty(member.getEndTime())) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.YEAR, 1);
                showEndTime(DateUtils.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));
            } else
                showEndTime(member.getEndTime());

            // In this mode there is no pay button or agreement checkbox. Tapping a channel in
            // showPayOptions calls pay() directly.
            if (getCurrentUserId() == 1) {

                payBt.setVisibility(View.GONE);
                codeImg.setVisibility(View.VISIBLE);


                // The WeChat code loads straight away, which matches payType's initial value of 0.
                payPresenter.loadWechatQrcode(member.getId(), member.getQlAlliance().getQlWeixinConfig().getConfigId());

                checkbox.setVisibility(View.GONE);
                // 创建 CompositeDisposable 对象
                disposables = new CompositeDisposable();
                // Must run after the CompositeDisposable is created, because subscribePaySuccess
                // adds its subscription to disposables.
                subscribePaySuccess();
            } else {

                payBt.setVisibility(View.VISIBLE);
                codeImg.setVisibility(View.GONE);

                checkbox.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Listens for MessageInfo events on the shared RxBus. Only the "BROADCAST_PAY_SUCCESS" type
     * does anything: it re-checks the user id and then shows a success dialog with the message
     * text. The consumer runs on whichever thread posts the event, so the dialog is marshalled
     * onto the UI thread.
     */
    public final void subscribePaySuccess() {
        payDisposable = RxBus.getInstance().toObservable(MessageInfo.class).subscribe(new Consumer<MessageInfo>() {
            @Override
            public void accept(final MessageInfo message) throws Exception {
                final String msgType = message.getMsgType();
                switch (msgType) {
                    case "BROADCAST_PAY_SUCCESS":
                        if (getCurrentUserId() != 1)
                            return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // Only the first button is visible, and tapping it just dismisses
                                // the dialog.
                                PayActivity.this.showTwoButtonDialog("支付成功", message.getMessageTxt(), "确定", View.VISIBLE, "", View.GONE, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissHintDialog();
                                    }
                                });

                            }
                        });
                }
            }
        });
        // Kept in both payDisposable and disposables; disposing twice in onDestroy has no further
        // effect.
        disposables.add(payDisposable);
    }




    /**
     * With payType 0 in QR mode it reloads the WeChat code; in button mode it checks that WeChat
     * is installed before calling payWechat, and toasts if it is not. With payType 1 it loads the
     * Alipay code or calls payAlipay in the same way. Any other payType does nothing, and the QR
     * branches do nothing when member is null.
     */
    public final void pay() {
        if (payType == 0) {
            if (getCurrentUserId()==1){
                if (member!=null){
                    payPresenter.loadWechatQrcode(member.getId(),member.getQlAlliance().getQlWeixinConfig().getConfigId());
                }
            }else {
                if (SystemUtils.isWeChatInstalled(this, getWxApi())) {
                    payPresenter.payWechat(member.getId(), member.getQlAlliance().getQlWeixinConfig().getConfigId());
                } else {
                    showToast(getResources().getString(R.string.not_installed_wx), Toast.LENGTH_SHORT);
                }
            }
        } else if (payType == 1) {
            if (getCurrentUserId()==1){
                if (member!=null){
                    payPresenter.loadAlipayQrcode(member.getId(),member.getQlAlliance().getAlipayConfig().getConfigId());

                }
            }else {
                payPresenter.payAlipay(member.getId(), member.getQlAlliance().getAlipayConfig().getConfigId());
            }
        }
    }

    /**
     * Replaces the grid adapter on every call. A selection stores the adapter's type value in
     * payType, and in QR mode it triggers pay() at once so the displayed code switches to that
     * channel.
     */
    public void showPayOptions(List<PayChannel> payChannels) {
        PayMethodAdapter adapter=new PayMethodAdapter(this,payChannels);
        adapter.setOnItemClickListener(new PayMethodAdapter.PayItemClickListener() {
            @Override
            public void onPaySelected(int type) {
                payType=type;
                if (getCurrentUserId()==1){
                    pay();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }



    public void showCarNo(String carNo) {
        carNoTv.setText(carNo);
    }

    /**
     * The previous bitmap is freed even when the new string is empty, so an empty code leaves the
     * view cleared.
     */
    public void showCode(String codeBase64){
        if (codeBitmap!=null) {
            // The view lets go of the bitmap before it is recycled, so it never draws recycled
            // pixels.
            codeImg.setImageBitmap(null);
            codeBitmap.recycle();
            codeBitmap=null;
        }
        if (!TextUtils.isEmpty(codeBase64)){
            byte[] bytes;
            // Handles a data-URI style string by decoding only the text after the first comma. For
            // example, "data:image/png;base64,QUJD" decodes "QUJD", and a plain Base64 string is
            // decoded whole.
            if ( TextUtils.indexOf(codeBase64,",") != -1){
                bytes= Base64.decode(codeBase64.split(",")[1],Base64.DEFAULT);
            }else{
                bytes=Base64.decode(codeBase64,Base64.DEFAULT);
            }
            // decodeByteArray returns null for bytes that are not an image, which leaves the view
            // blank.
            codeBitmap= BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            codeImg.setImageBitmap(codeBitmap);
        }
    }

    public void showEndTime(String endTime) {
        endTv.setText(endTime);
    }

    public void showStartTime(String startTime) {
        startTv.setText(startTime);
    }

    @OnCheckedChanged(R.id.checkbox)
    public void checkChange(CompoundButton compoundButton, boolean b) {
        agreed = b;
    }

    @OnClick({R.id.pay_bt, R.id.back_bt, R.id.agreement_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement_bt:
                // Opens the member agreement page in the in-app WebViewActivity, using an address
                // built from the site root.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", ServerUrls.getSiteUrl() + "agreement.html?param=getMemberAgreement"));
                break;
            case R.id.back_bt:
                finish();
                break;
            case R.id.pay_bt:
                // The pay button only proceeds once the agreement checkbox is ticked; otherwise a
                // toast asks the user to read and accept it.
                if (agreed) {
                    pay();
                } else {
                    showToast("请阅读并同意勾选支付协议", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

}
