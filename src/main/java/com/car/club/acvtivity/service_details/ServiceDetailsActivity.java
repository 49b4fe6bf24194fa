/*
 * Shows one service order's details: a Baidu map with the car's live position and driving routes,
 * a signature pad, and a rating and feedback form, while ServiceDetailsPresenter loads the order
 * and switches sections on and off through the many setters here. The order id is read from the
 * "serviceId" intent extra in initView and onNewIntent and passed to the presenter. RxBus events
 * reload that order when a matching SERVICE message arrives, and LOCATION events move the car
 * marker on the UI thread. Driving results return through routePlanListener, where the routeStage
 * counter decides which leg is drawn and whether the next search is requested. The map's lifecycle
 * follows the activity's, and onDestroy releases the route search, subscriptions, popup, marker
 * and the location socket service that onResume may start.
 */
package com.car.club.acvtivity.service_details;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.service.LocationSocketService;
import com.car.club.view.PaintView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import h.e.a.rx.RxBus;
import app.net.socket.WebSocketClient;
import app.model.ApiResponse;
import app.model.CarPoint;
import app.model.OrderChangedEvent;
import h.e.a.b.servicedetails.ServiceDetailsPresenter;
import app.ui.dialog.DialogFactory;
import app.common.android.util.FileUtils;
import util.LogUtil;
import app.common.android.util.PhoneUtil;
import app.common.android.util.SdCardUtil;
import app.common.android.util.ServiceUtil;
import app.common.android.util.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceDetailsActivity extends BaseActivity {

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.loading_ll)
    public LinearLayout loadingLl;
    @BindView(R.id.dial_bt)
    public LinearLayout dialBt;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.information_ll)
    public LinearLayout informationLl;
    @BindView(R.id.sign_view)
    public RelativeLayout signView;
    @BindView(R.id.see_tv)
    public TextView seeTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.paintView)
    public PaintView paintView;
    @BindView(R.id.evaluate_ll)
    public LinearLayout evaluateLl;
    @BindView(R.id.evaluate_et)
    public EditText evaluateEt;
    @BindView(R.id.ratingbar)
    public RatingBar ratingBar;
    @BindView(R.id.dialog_bt)
    public RelativeLayout dialogBt;
    @BindView(R.id.evaluate_submit_bt)
    public Button evaluateSubmitBt;
    @BindView(R.id.bmapView)
    public MapView mapView;
    @BindView(R.id.state_rl)
    public RelativeLayout stateRl;
    @BindView(R.id.hint_tv)
    public TextView hintTv;

    //开通权限的
    public RxPermissions rxPermissions;
    /**
     * Both storage permissions are requested together in submitSignature before the signature
     * image is written to external storage.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    //百度地图类
    public BaiduMap baiduMap;
    //路径规划类
    public RoutePlanSearch routePlanSearch;

    /**
     * Built lazily by showServiceInfoPopup with the presenter's values at that moment, then reused
     * until dismissPopup sets it back to null.
     */
    public PopupWindow popupWindow;

    //订阅类
    public Disposable messageSubscription, locationSubscription;

    /**
     * Holds both RxBus subscriptions, so onDestroy can clear them in one step after disposing each
     * one on its own.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Created in initView before any load call, so initView must run before onNewIntent, onResume
     * or any click reaches it.
     */
    public ServiceDetailsPresenter presenter;

    /**
     * Falls back to -1 when the intent carries no "serviceId" extra. It is compared against
     * incoming SERVICE messages to decide whether to reload.
     */
    public int serviceId;
    //路径规划阶段
    public int routeStage = 1;
    //车辆位置信息
    public OverlayOptions markerOptions;
    /**
     * Rebuilt on every location update and used both for the floating label's anchor and for the
     * car marker's position.
     */
    public LatLng carPosition = null;

    /**
     * Inflated once on the first location update. Later updates only move it and change its text.
     */
    public View markerView;
    public TextView markerNameTv;
    /**
     * The one car overlay on the map, removed before each new one is added so that updates never
     * stack markers.
     */
    public Overlay carMarker;
    /**
     * Stays -1 until the rating bar reports a change. isRatingMissing treats -1 as no rating
     * chosen.
     */
    public int rating = -1;

    /**
     * Replaced on every location update so the label follows the car's latest position.
     */
    public ViewGroup.LayoutParams layoutParams;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity, so the id is re-read and the order reloaded rather
        // than a second screen opening.
        serviceId = intent.getIntExtra("serviceId", -1);
        presenter.loadOrderDetail(serviceId);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @SuppressLint("MissingPermission")
    @OnClick({R.id.back_bt, R.id.see_tv, R.id.alarm_bt, R.id.aid_bt, R.id.accident_bt, R.id.clean_up_bt,
            R.id.nature_bt, R.id.service_bt, R.id.phone_tv, R.id.submit_bt, R.id.evaluate_submit_bt})
    public void click(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back_bt:
                finish();
                break;
            //查看服务信息
            case R.id.see_tv:
                showServiceInfoPopup();
                break;
            //报警
            case R.id.alarm_bt:
                PhoneUtil.call("tel:110");
                break;
            //救护
            case R.id.aid_bt:
                PhoneUtil.call("tel:120");
                break;
            //报交通事故
            case R.id.accident_bt:
                PhoneUtil.call("tel:122");
                break;
            //报自然灾害
            case R.id.nature_bt:
                PhoneUtil.call("tel:119");
                break;
            //服务电话
            case R.id.service_bt:
                PhoneUtil.call("tel:400-000-0000");
                break;
            //打电话
            case R.id.phone_tv:
                // The shop number is passed to PhoneUtil as returned by the presenter, and nothing
                // happens when it is empty.
                if (!TextUtils.isEmpty(presenter.getShopPhone())) {
                    PhoneUtil.call(presenter.getShopPhone());
                }
                break;
            //清除签名
            case R.id.clean_up_bt:
                paintView.clear();
                break;
            //签名提交
            case R.id.submit_bt:
                // The signature is submitted only when the paint view's save-path list is
                // non-empty. With no strokes recorded the user is asked to sign instead.
                if (paintView.getSavePath().size() > 0) {
                    submitSignature();
                } else {
                    showToast("请签写你的名字", Toast.LENGTH_SHORT);
                }
                break;
            //评价提交
            case R.id.evaluate_submit_bt:
                // The rating check runs first and && stops early, so at most one toast is shown.
                // For example, with no stars and empty text only the rating prompt appears.
                if (!isRatingMissing() && !isEvaluateEmpty()) {
                    presenter.submitFeedback();
                }
                break;
        }
    }

    /**
     * 初始化view
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("服务详情");

        //初始化presenter
        presenter = new ServiceDetailsPresenter(this);

        // Hides the map view's second child, but only when it is an ImageView or ZoomControls. Any
        // other view in that slot is left visible.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        //隐藏缩放控件
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);

        baiduMap = mapView.getMap();

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);

        serviceId = getIntent().getIntExtra("serviceId", -1);
        // Loading happens after the map is set up, so the presenter can draw on baiduMap as soon
        // as data arrives.
        presenter.loadOrderDetail(serviceId);

        subscribeEvents();

        //设置星的数量
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float is truncated, so 3.5 stars is stored as 3. RatingBar also reports
                // changes made from code, so setRating updates this field too.
                rating = (int) v;
            }
        });

        rxPermissions = new RxPermissions(this);
    }

    /**
     * 显示服务信息
     */
    public void showServiceInfoPopup() {
        // The popup opens if either the user name or the phone is present. When both are empty the
        // tap does nothing.
        if (!TextUtils.isEmpty(presenter.userName) || !TextUtils.isEmpty(presenter.userPhone)) {
            if (popupWindow == null) {
                popupWindow = DialogFactory.showServiceDetailsPopup(this, presenter.lpNumber,
                        presenter.userName, presenter.userPhone, presenter.startAddress,
                        presenter.memberAddress, presenter.endAddress);
            }
            popupWindow.showAsDropDown(seeTv);
        }
    }

    /**
     * 规划路线
     *
     * @param start
     */
    public void searchDrivingRoute(LatLng start, LatLng end) {
        // The RoutePlanSearch is made on the first call and reused after that, so onDestroy
        // destroys the only instance.
        if (routePlanSearch == null) {
            routePlanSearch = RoutePlanSearch.newInstance();
            routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
        }
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        // The search is asynchronous: its result arrives in routePlanListener, which draws the
        // route and may chain the next search.
        routePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));
    }

    //路线规划结果
    public OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            // routeStage starts at 1. A stage-1 result immediately requests the second leg, from
            // presenter.startPoint to the presenter's end point, even if this result has no route
            // lines.
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
            if (routeStage == 1) {
                searchDrivingRoute(presenter.startPoint, presenter.getEndPoint());
            }
            if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                // The shared "me.png" marker goes at the end of the first leg and at the start of
                // the second. Both legs therefore meet at the same marked point.
                if (routeStage == 1) {
                    overlay.setTerminalMarker("me.png");
                }
                if (routeStage == 2) {
                    overlay.setStartMarker("me.png");
                }

                // Only the first route line of the result is drawn, and results with no lines draw
                // nothing but still advance the stage.
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
            }
            // Cycles 1 → 2 → back to 1, so each pair of results draws the two legs. A third call
            // would begin a new pair.
            routeStage++;
            if (routeStage == 3) {
                routeStage = 1;
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * 设置订阅事件
     */
    public final void subscribeEvents() {
        messageSubscription = RxBus.getInstance().toObservable(OrderChangedEvent.class).subscribe(new Consumer<OrderChangedEvent>() {
            @Override
            public void accept(OrderChangedEvent orderChangedEvent) throws Exception {
                try {
                    // A message that is not JSON, or has no "messageType", throws here and is
                    // caught below, so the subscription stays active.
                    final JSONObject json = new JSONObject(orderChangedEvent.getMessage());

                    switch (json.getString("messageType")) {
                        case "SERVICE": {
                            // Only SERVICE messages whose serviceId equals the order on screen
                            // reload it. A missing "serviceId" key throws JSONException, which is
                            // caught below.
                            if (serviceId == json.getInt("serviceId"))
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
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

        locationSubscription = RxBus.getInstance().toObservable(ApiResponse.class).subscribe(new Consumer<ApiResponse>() {
            @Override
            public void accept(ApiResponse apiResponse) throws Exception {
                switch (apiResponse.getMsgType()) {
                    case "LOCATION":
                        // Both the car point and the plate number come from the same response.
                        // updateCarLocation then switches to the UI thread on its own.
                        updateCarLocation(apiResponse.getData().getCarPoint(), apiResponse.getData().getGpsLocation().getLpNumber());
                        break;
                }
            }
        });

        // The two fields keep direct handles for onDestroy, and the composite also holds them so
        // that clearing it disposes any left over.
        disposables.add(messageSubscription);
        disposables.add(locationSubscription);
    }

    /**
     * 移除车辆标志物
     */
    public void removeCarMarker() {
        // Nulling after removal lets onDestroy and the next update skip an overlay that is already
        // gone.
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
    }

    /**
     * 更新车辆位置
     *
     * @param carPoint
     */
    public void updateCarLocation(final CarPoint carPoint, final String lpNumber) {
        LogUtil.log("setCarLocation", new Gson().toJson(carPoint));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old overlay is removed first, so each update leaves exactly one car marker
                // on the map.
                removeCarMarker();

                carPosition = new LatLng(carPoint.getLatitude(), carPoint.getLongitude());

                if (markerView == null) {
                    markerView = LayoutInflater.from(ServiceDetailsActivity.this).inflate(R.layout.baidu_marker_options, null);
                    markerNameTv = markerView.findViewById(R.id.name_tv);
                }

                // The label is pinned in map coordinates at the car and shifted 150 pixels up
                // (yOffset -150), so it floats above the car icon instead of covering it.
                layoutParams = new MapViewLayoutParams.Builder()
                        .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                        .position(carPosition)
                        .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .yOffset(-150)
                        .build();

                // The text is only set when the plate number differs from what the label already
                // shows.
                if (!TextUtils.equals(lpNumber, markerNameTv.getText())) {
                    markerNameTv.setText(lpNumber);
                }

                // A view that still has a parent cannot be added again, so the label is detached
                // before being re-added with the new layout params.
                mapView.removeView(markerView);
                mapView.addView(markerView, layoutParams);

                // The heading is inverted before rotating the icon. For example, a direction of 90
                // gives rotate(270), and 0 gives 360, the same as no turn.
                markerOptions = new MarkerOptions().position(carPosition)
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("car.png"))
                        .rotate(360 - carPoint.getDirection())
                        .perspective(true)
                        .zIndex(5);

                carMarker = baiduMap.addOverlay(markerOptions);
                // Every update recenters the map on the car at zoom level 16, overriding any view
                // the user panned to.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(carPosition, 16));
            }
        });
    }

    /**
     * 提交签名
     */
    public final void submitSignature() {
        // reduce keeps the first denied permission, or the last one if all are granted. For
        // example, read granted and write denied gives write, so permission.granted below is true
        // only when both are granted.
        rxPermissions.requestEach(storagePermissions).reduce((a, b) -> a.granted ? b : a).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // When the SD card is unavailable, nothing is written and no toast or upload
                    // follows.
                    if (SdCardUtil.isAvailable()) {
                        // The same fixed path is reused, so each submission overwrites the
                        // previous signature file.
                        FileUtils.prepareFile(getStoragePath(ServiceDetailsActivity.this) + "/image/sign.png");
                        File file = FileUtils.getFile(getStoragePath(ServiceDetailsActivity.this) + "/image/sign.png");

                        try {
                            try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {

                                // The bitmap is written at quality 100 into the "sign.png" file
                                // through the buffered stream. Try-with-resources closes the
                                // stream before the upload line runs.
                                paintView.getmBitmap().compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                                bufferedOutputStream.flush();
                            }

                            // The upload only starts after the file has been fully written and
                            // closed. Both catch blocks show the same failure toast.
                            presenter.uploadFeedbackFile(file, getServiceId());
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

    /**
     * 评论内容是否为空
     *
     * @return
     */
    public boolean isEvaluateEmpty() {
        // Empty means no characters at all: whitespace-only text passes this check.
        if (TextUtils.isEmpty(getEvaluateContent())) {
            showToast("请填写评价描述", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    /**
     * 星为空
     *
     * @return
     */
    public boolean isRatingMissing() {
        if (rating == -1) {
            showToast("请选择评级", Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        // Binding must happen before initView, because initView reads topView, mapView and
        // ratingBar straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();

        // The socket service is started only if it is not already running and the presenter
        // already has an allianceSnid. The snid is given to the WebSocketClient singleton before
        // the service starts.
        if (!ServiceUtil.isRunning(LocationSocketService.class) && !TextUtils.isEmpty(presenter.allianceSnid)) {
            WebSocketClient.getInstance().setSnid(presenter.allianceSnid);
            startService(new Intent(ServiceDetailsActivity.this, LocationSocketService.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (routePlanSearch != null) {
            routePlanSearch.destroy();
            routePlanSearch = null;
        }

        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap = null;
        }

        // Dismissing also clears the field, so a closed popup cannot be shown against a destroyed
        // window.
        dismissPopup();

        if (messageSubscription != null) {
            messageSubscription.dispose();
            messageSubscription = null;
        }

        if (locationSubscription != null) {
            locationSubscription.dispose();
            locationSubscription = null;
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
            disposables.dispose();
        }

        // Stops the location socket service that onResume may have started, so location updates do
        // not outlive the screen.
        if (ServiceUtil.isRunning(LocationSocketService.class)) {
            stopService(new Intent(ServiceDetailsActivity.this, LocationSocketService.class));
        }

        if (carPosition != null) {
            carPosition = null;
        }

        if (markerOptions != null) {
            markerOptions = null;
        }

        // Removes the last car overlay, if any, and drops the reference.
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
    }

    /**
     * 消除地图上覆盖物
     */
    public void clearMap() {
        if (baiduMap != null) {
            // Clears every overlay, including the car marker, but carMarker keeps its reference.
            baiduMap.clear();
        }
    }

    public String getEvaluateContent() {
        return evaluateEt.getText().toString();
    }

    public void setEvaluateText(String text) {
        evaluateEt.setText(text);
    }

    public void setEvaluateEnabled(boolean enable) {
        evaluateEt.setEnabled(enable);
    }

    public void setEvaluateSubmitVisibility(int visibility) {
        evaluateSubmitBt.setVisibility(visibility);
    }

    public void setRating(int rating) {
        ratingBar.setRating(rating);
    }

    public void setRatingIndicator(boolean indicator) {
        ratingBar.setIsIndicator(indicator);
    }

    public int getRating() {
        return rating;
    }

    public void setDialVisibility(int visibility) {
        dialBt.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setLoadingVisibility(int visibility) {
        loadingLl.setVisibility(visibility);
    }

    public void setSignVisibility(int visibility) {
        signView.setVisibility(visibility);
    }

    public void setEvaluateVisibility(int visibility) {
        evaluateLl.setVisibility(visibility);
    }

    public void setInformationVisibility(int visibility) {
        informationLl.setVisibility(visibility);
    }

    public void setNameText(String name) {
        nameTv.setText(name);
    }

    public void setPhoneText(String phone) {
        phoneTv.setText(phone);
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setDialogVisibility(int visibility) {
        dialogBt.setVisibility(visibility);
    }

    public void setStateVisibility(int visibility) {
        stateRl.setVisibility(visibility);
    }

    public void setHintVisibility(int visibility) {
        hintTv.setVisibility(visibility);
    }

    public void setHintText(String hintText) {
        hintTv.setText(hintText);
    }

    /**
     * 关闭popup
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 完成带有参数
     */
    public void finishWithResult() {
        // Hands result code 1006 back to the caller before closing.
        setResult(1006);
        finish();
    }

    /**
     * 缩放到能看到所有点
     *
     * @param latLngs
     */
    public void zoomToBounds(List<LatLng> latLngs) {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The bounds grow to cover every given point.
        builder.include(latLngs);

        baiduMap.setMapStatus(MapStatusUpdateFactory
                .newLatLngBounds(builder.build()));
        // After fitting the bounds, the map zooms out one level, which leaves a margin around the
        // outermost points.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }
}
