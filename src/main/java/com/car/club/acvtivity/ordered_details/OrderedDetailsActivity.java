/*
 * Shows one booking's details and handles the actions on it. The booking id comes from the
 * "orderedId" extra, or from a later Intent, and a DetailPresenter created with this activity is
 * asked to load the detail. The setters and getters expose the screen's views and inputs to
 * callers. OrderedChangedEvent messages from RxBus reload the detail when they name this booking.
 * The user can rate the service and describe it, dial fixed numbers or the contact phone, and draw
 * a signature; after storage permissions are granted, the signature is saved to a file and passed
 * to presenter.uploadImage. Subscriptions are held in disposables and released in onDestroy.
 */
package com.car.club.acvtivity.ordered_details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.view.PaintView;

import app.common.android.util.StatusBarUtil;
import app.common.android.util.FileUtils;
import app.common.android.util.PhoneUtil;
import app.common.android.util.SdCardUtil;

import app.model.OrderChangedEvent;
import app.order.detail.DetailPresenter;
import h.e.a.rx.RxBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderedDetailsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.state_rl)
    public RelativeLayout stateRl;
    @BindView(R.id.order_no_ll)
    public LinearLayout orderNoLl;
    @BindView(R.id.order_no_tv)
    public TextView orderNoTv;
    @BindView(R.id.stores_tv)
    public TextView storesTv;
    @BindView(R.id.loading_ll)
    public LinearLayout loadingLl;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.ordered_timer_tv)
    public TextView orderedTimerTv;
    @BindView(R.id.start_timer_tv)
    public TextView startTimerTv;
    @BindView(R.id.end_timer_tv)
    public TextView endTimerTv;
    @BindView(R.id.information_ll)
    public LinearLayout informationLl;
    @BindView(R.id.evaluate_ll)
    public LinearLayout evaluateLl;
    @BindView(R.id.ratingbar)
    public RatingBar ratingBar;
    @BindView(R.id.evaluate_et)
    public EditText evaluateEt;
    @BindView(R.id.evaluate_submit_bt)
    public Button evaluateSubmitBt;
    @BindView(R.id.dial_bt)
    public LinearLayout dialBt;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.hint_tv)
    public TextView hintTv;
    @BindView(R.id.paintView)
    public PaintView paintView;
    @BindView(R.id.sign_view)
    public RelativeLayout signView;

    public DetailPresenter presenter;
    public int orderedId;
    /**
     * Requested together in uploadSignature; both must be granted before the signature file is
     * written.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public com.tbruyelle.rxpermissions2.RxPermissions permissionHelper;
    /**
     * -1 means no rating yet, which checkRatingSelected rejects. The listener stores (int) rating,
     * so 3.5 stars becomes 3. It does not look at fromUser, so a value set through setRatingValue
     * also counts as selected.
     */
    public int rating = -1;
    /**
     * Also added to disposables; onDestroy disposes it directly as well.
     */
    public Disposable eventDisposable;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordered_details);
        initView();
    }

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("我的预约");
        presenter = new DetailPresenter(this);
        // A missing extra gives -1, which is still passed to loadOrderDetail.
        orderedId = getIntent().getIntExtra("orderedId", -1);
        presenter.loadOrderDetail(orderedId);
        // The message filter reads the orderedId field each time a message arrives, so a change
        // made by onNewIntent applies to later messages.
        subscribeServiceMessages();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                OrderedDetailsActivity.this.rating = (int) rating;
            }
        });
        // Created once here; uploadSignature reuses it on each attempt.
        permissionHelper = new com.tbruyelle.rxpermissions2.RxPermissions(this);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setStateVisibility(int visibility) {
        stateRl.setVisibility(visibility);
    }

    public void setRatingIndicator(boolean b) {
        ratingBar.setIsIndicator(b);
    }

    public void setOrderNoVisibility(int visibility) {
        orderNoLl.setVisibility(visibility);
    }

    public void setOrderNoText(String text) {
        orderNoTv.setText(text);
    }

    public void setStoresText(String text) {
        storesTv.setText(text);
    }

    public void setLoadingVisibility(int visibility) {
        loadingLl.setVisibility(visibility);
    }

    public void setTypeText(String text) {
        typeTv.setText(text);
    }

    public void setCarNoText(String text) {
        carNoTv.setText(text);
    }

    public void setNameText(String text) {
        nameTv.setText(text);
    }

    public void setPhoneText(String text) {
        phoneTv.setText(text);
    }

    public void setOrderedTimerText(String text) {
        orderedTimerTv.setText(text);
    }

    public void setStartTimerText(String text) {
        startTimerTv.setText(text);
    }

    public void setEndTimerText(String text) {
        endTimerTv.setText(text);
    }

    public void setInformationVisibility(int visibility) {
        informationLl.setVisibility(visibility);
    }

    public void setEvaluateVisibility(int visibility) {
        evaluateLl.setVisibility(visibility);
    }

    public void setRatingValue(int value) {
        ratingBar.setRating(value);
    }

    public void setEvaluateEnabled(boolean b) {
        evaluateEt.setEnabled(b);
    }

    public void setEvaluateText(String text) {
        evaluateEt.setText(text);
    }

    public void setDialVisibility(int visibility) {
        dialBt.setVisibility(visibility);
    }

    public void setSubmitVisibility(int visibility) {
        evaluateSubmitBt.setVisibility(visibility);
    }

    public void setHintVisibility(int visibility) {
        hintTv.setVisibility(visibility);
    }

    public void setHintText(String text) {
        hintTv.setText(text);
    }

    public void finishWithResult() {
        // 1006 is the result code the launching activity receives.
        setResult(1006);
        finish();
    }

    public String getEvaluateText() {
        return evaluateEt.getText().toString();
    }

    public int getOrderedId() {
        return orderedId;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Returns true when the text is empty, after showing a toast; callers negate it, as they do
     * for checkRatingSelected.
     */
    public boolean checkEvaluateEmpty() {
        if (TextUtils.isEmpty(getEvaluateText())) {
            this.showToast("请填写评价描述", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public boolean checkRatingSelected() {
        if (rating == -1) {
            this.showToast("请选择评级", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    public void setSignVisibility(int visibility) {
        signView.setVisibility(visibility);
    }

    @OnClick({R.id.back_bt, R.id.nature_bt, R.id.service_bt, R.id.alarm_bt, R.id.accident_bt, R.id.clean_up_bt, R.id.evaluate_submit_bt, R.id.phone_tv,R.id.submit_bt,R.id.aid_bt})
    @SuppressLint("MissingPermission")
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.aid_bt:
                // Each of these buttons dials a fixed tel: URI through PhoneUtil.
                PhoneUtil.call("tel:120");
                break;
            case R.id.nature_bt:
                PhoneUtil.call("tel:119");
                break;
            case R.id.service_bt:
                PhoneUtil.call("tel:400-0000-000");
                break;
            case R.id.alarm_bt:
                PhoneUtil.call("tel:110");
                break;
            case R.id.accident_bt:
                PhoneUtil.call("tel:122");
                break;
            case R.id.clean_up_bt:
                paintView.clear();
                break;
            case R.id.phone_tv:
                // The contact number is passed as the presenter returns it, and only when it is
                // non-empty.
                if (!TextUtils.isEmpty(presenter.getPhone2())) {
                    PhoneUtil.call(presenter.getPhone2());
                }
                break;
            case R.id.evaluate_submit_bt:
                // The rating is checked before the text, and && stops at the first failure, so a
                // form missing both shows only the rating toast.
                if (!checkRatingSelected() && !checkEvaluateEmpty()) {
                    presenter.submitFeedback();
                }
                break;
            case R.id.submit_bt:
                // The signature counts as written only when paintView reports at least one saved
                // path.
                if (paintView.getSavePath().size() > 0) {
                    uploadSignature();
                } else {
                    showToast("请签写你的名字", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    // saves the drawn signature as an image and uploads it once storage access is granted
    public final void uploadSignature() {
        // requestEach emits one result per permission, and the reduce keeps the first denied
        // result, or the last result if all are granted. Both (granted, denied) and (denied,
        // granted) reduce to denied, so the save-and-upload path runs only when both permissions
        // are granted.
        permissionHelper
                .requestEach(permissions).reduce((a, b) -> a.granted ? b : a)
                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                    @Override
                    public void accept(com.tbruyelle.rxpermissions2.Permission response) throws Exception {
                        if (response.granted) {
                            boolean isSD = SdCardUtil.isAvailable();
                            // When the check in SdCardUtil.isAvailable() fails, nothing happens and no message is
                            // shown.
                            if (isSD) {
                                // prepareFile runs on the same path that getFile resolves, before
                                // that file is opened for writing.
                                FileUtils.prepareFile(getStoragePath(OrderedDetailsActivity.this) + "/image" + "/sign.png");
                                File file = FileUtils.getFile(getStoragePath(OrderedDetailsActivity.this) + "/image/sign.png");
                                try {
                                    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
                                    try {
                                        // The bitmap is written JPEG-encoded at quality 100.
                                        paintView.getmBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                        outputStream.flush();
                                    } finally {
                                        outputStream.close();
                                    }
                                    // The upload starts only after the stream is flushed and
                                    // closed. If the write throws, the stream is still closed and no
                                    // upload happens.
                                    presenter.uploadImage(file,orderedId);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    showToast("签名保存失败", Toast.LENGTH_SHORT);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showToast("签名保存失败", Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            showToast("需要授权内存读写权限", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // eventDisposable is also a member of disposables, so it is released both here and by
        // clear(); the null check lets this block run at most once.
        if (eventDisposable != null) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        // clear() disposes the members, and dispose() then makes the container reject any later
        // add.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }
    }

    // reloads the details when a service message for this order arrives
    public final void subscribeServiceMessages() {
        // The consumer does not assume it runs on the main thread, so the reload is posted with
        // runOnUiThread.
        eventDisposable = RxBus.getInstance()
                .toObservable(OrderChangedEvent.class)
                .subscribe(new Consumer<OrderChangedEvent>() {
                    @Override
                    public void accept(OrderChangedEvent event) throws Exception {
                        // A message that is not valid JSON, or that has no "messageType", is
                        // caught inside the consumer and skipped.
                        try {
                            final JSONObject json = new JSONObject(event.getMessage());
                            String messageType = json.getString("messageType");
                            // Only "SERVICE" messages are acted on; any other type falls through
                            // the switch and is ignored.
                            switch (messageType) {
                                case "SERVICE":
                                    // json.getInt throws when "serviceId" is missing or not
                                    // numeric; the outer catch handles that, so such a message is
                                    // skipped as well.
                                    if (orderedId == json.getInt("serviceId")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Reloads by the id from the message, which matched
                                                    // orderedId when it was checked.
                                                    presenter.loadOrderDetail(json.getInt("serviceId"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        disposables.add(eventDisposable);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new Intent replaces the booking shown, and a missing extra again gives -1. From here
        // on the RxBus filter compares against the new id.
        orderedId = intent.getIntExtra("orderedId", -1);
        presenter.loadOrderDetail(orderedId);
    }



}
