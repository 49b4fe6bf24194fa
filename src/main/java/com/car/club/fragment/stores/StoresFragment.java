/*
 * Shows a map with the user's position and a sliding panel of stores, and turns taps on that list
 * into ordering, service selection, route drawing or hand-off to an outside map app. Creating the
 * view builds the presenter and then the scroll panel, which in turn starts the map and a location
 * client. The first location fix that carries a city stops the client, centres the map and asks
 * the presenter for that city's brands. The presenter receives this fragment, and its brands and
 * stores fields are read and reset here. showStores builds an adapter whose swipe, navigate and
 * service callbacks draw a driving route, open a map-app chooser or start the order flow, all
 * sharing public fields for the selected service, store, area, city and position.
 */
package com.car.club.fragment.stores;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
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
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.club.R;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.ordered.OrderedActivity;
import com.car.club.acvtivity.service.ServiceActivity;
import com.car.club.acvtivity.servicelist.ServiceListActivity;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;

import util.LogUtil;
import app.common.android.util.StatusBarUtil;
import app.adapter.AreaAdapter;
import app.adapter.StorageListAdapter;
import app.model.Alliance;
import app.model.CurrentLocation;
import app.model.DictOption;
import app.presenter.stores.StoresPresenter;
import app.ui.BaseFragment;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DensityUtil;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.SystemUtils;
import dto.OrderRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * unbinder and showToast are not declared in this class and are inherited from BaseFragment; the
 * remaining state lives in public fields so the presenter and the inner listeners can read and
 * change it.
 */
public class StoresFragment extends BaseFragment {
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.empty_tv)
    public LinearLayout emptyTv;
    @BindView(R.id.recyclerView)
    public ContentRecyclerView recyclerView;
    @BindView(R.id.area_bt)
    public LinearLayout area_bt;
    /**
     * Stays -1 until searchStores sets it to 0 or an area row is tapped; it is passed to the area
     * popup as the highlighted row.
     */
    public int selectedAreaIndex = -1;
    /**
     * Replaced by a new adapter on every showStores call and null before the first one, which is
     * why clearAdapterSelection checks it first.
     */
    public StorageListAdapter storesAdapter;

    /**
     * Dispatches on the clicked view's id; an id with no matching case falls through the switch
     * and does nothing.
     */
    @OnClick({2131296378, 2131297154, 2131297143, 2131297362, 2131296638})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_tv:
                // Retries the brand lookup for the last located city; before any fix city is null,
                // so the tap is ignored.
                if (!TextUtils.isEmpty(city)) {
                    presenter.findBrandIdByName(city);
                }
                break;
            case R.id.area_bt:
                // A non-null field counts as an open popup, so this branch toggles: the open popup
                // is dismissed and cleared rather than a second one being created.
                if (areaPopup != null) {
                    areaPopup.dismiss();
                    areaPopup = null;
                } else {
                    showAreaPopup();
                }
                break;
            // A tap on the root view only closes an open area popup and leaves the panel as it is.
            case R.id.root_view:
                if (areaPopup != null) {
                    areaPopup.dismiss();
                    areaPopup = null;
                }
                break;
            case R.id.text_foot:
                // The footer tap collapses the sliding panel to its closed offset.
                mScrollLayout.scrollToClose();
                break;
        }
    }

    /**
     * Set in onAttach and used as the context for intents, toasts, dialogs, the location client
     * and the marker layout.
     */
    public HomeActivity homeActivity;//菜单栏页面


    public StoresPresenter presenter;
    @BindView(R.id.city_tv)
    public TextView cityTv;
    @BindView(R.id.bmapView)
    public MapView mapView;
    @BindView(R.id.text_foot)
    public TextView textFoot;
    /**
     * Updated in place by each accepted location fix and handed to ServiceActivity and
     * ServiceListActivity, so those screens get the position known at the moment of the tap.
     */
    public CurrentLocation currentLocation = new CurrentLocation();

    public BaiduMap baiduMap;
    public LocationClient locationClient;
    public LocationListener locationListener;


    //对应mapview.onresume()
    @Override
    public void onResume() {
        super.onResume();
        // The map view has no lifecycle of its own and must receive the fragment's resume and
        // pause calls to render correctly.
        mapView.onResume();
    }

    //对应mapview.onpause()
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Collapses any opened store row in the adapter; selectedStoreIndex is not touched here
        // and keeps its value.
        clearAdapterSelection();
    }

    //对应mapview.ondestroy()
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (areaPopup != null) {
            if (areaPopup.isShowing())
                areaPopup.dismiss();
            areaPopup = null;
        }

        // Location is stopped first so no further fixes arrive; a fix still in flight returns
        // early in the listener once mapView is nulled below.
        locationClient.stop();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            // The map view is destroyed and nulled after the location layer is switched off,
            // because the listener's mapView check relies on this field becoming null.
            mapView.onDestroy();
            mapView = null;
        }
        if (navigationDialog != null) {
            navigationDialog.cancel();
            navigationDialog = null;
        }
        if (routeOverlay != null) {
            routeOverlay = null;
        }
        if (routePlanSearch != null) {
            // Releases the route search object that drawRouteTo keeps between calls.
            routePlanSearch.destroy();
            routePlanSearch = null;
        }
    }

    //关联上下文
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than HomeActivity.
        homeActivity = (HomeActivity) context;
    }

    /**
     * null means no service is chosen; a store tap then opens the service list instead of going
     * through login and ordering.
     */
    public DictOption selectedService;
    /**
     * -1 means no store has been swiped open; onItemSwipe compares against it to avoid redrawing
     * the route for the same store.
     */
    public int selectedStoreIndex = -1;
    /**
     * Written by the location listener and by setCity; read when retrying the brand lookup and
     * when building service intents.
     */
    public String city;

    public interface OnCityChangedListener {
        void onCityChanged(String city);
    }

    /**
     * Optional; when set it is told the city on every location fix that passes the listener's
     * guard.
     */
    public OnCityChangedListener cityListener;

    public void setOnCityListener(OnCityChangedListener listener) {
        this.cityListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores, container, false);
        // Views are bound before the presenter and initScrollLayout run, because both the panel
        // setup and initMap touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before initScrollLayout starts location updates, since the
        // location callback calls presenter.findBrandIdByName.
        presenter = new StoresPresenter(this);
        initScrollLayout();
        return view;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    //清除地图覆盖物
    public void clearMap() {
        // Removes every overlay, including the route line and store marker added by drawRouteTo.
        baiduMap.clear();

    }

    //重置选中状态
    public void resetSelection() {
        // Clears both the chosen service and the swiped store index, so the next store tap goes
        // back to the service-list path.
        if (selectedService != null) {
            selectedService = null;
        }
        selectedStoreIndex = -1;
    }


    /**
     * 功能：打开服务订购界面
     */
    public final void openServiceOrder(int position, List<Alliance> alliances) {
        // Branches on the service's second value: "0" starts OrderedActivity and "1" starts
        // ServiceActivity; any other value starts nothing. selectedService must be non-null here.
        switch (selectedService.getSecondValue()) {
            case "0":
                Intent orderedintent = new Intent(homeActivity, OrderedActivity.class);
                orderedintent.putExtra("stores", alliances.get(position));
                // Integer.valueOf throws NumberFormatException if the service value is not a
                // decimal number.
                orderedintent.putExtra("orderedType", Integer.valueOf(selectedService.getValue()));
                homeActivity.startActivity(orderedintent);
                break;
            case "1":
                Intent intent = new Intent(homeActivity, ServiceActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("stores", alliances.get(position));
                intent.putExtra("currentLocation", currentLocation);
                intent.putExtra("serviceType", Integer.valueOf(selectedService.getValue()));
                startActivity(intent);
                // Only this branch clears the selection after launching; the "0" branch keeps the
                // chosen service.
                resetSelection();
                break;
        }
    }

    /**
     * 功能：提示该门店的所选服务已预约满
     */
    public final void showFullServiceToast() {
        // Maps the numeric service value to its own message; values with no case, such as 7 or 12,
        // show no toast at all.
        switch (Integer.valueOf(selectedService.getValue())) {
            case 0:
                showToast("该门店的免费洗车服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 1:
                showToast("该门店的拖车救援服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 2:
                showToast("该门店的应急搭电服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 3:
                showToast("该门店的代办理赔服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 4:
                showToast("该门店的代办保险服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 5:
                showToast("该门店的汽车保养服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 6:
                showToast("该门店的代办年检服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 8:
                showToast("该门店的快速修车服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 9:
                showToast("该门店的代驾服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 10:
                showToast("该门店的应急送油服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;
            case 11:
                showToast("该门店的更换备胎服务已预约满", Toast.LENGTH_SHORT, homeActivity);
                break;

        }
    }

    //跳转到服务订购
    public final void onStoreItemClick(int position, List<Alliance> alliances) {
        // With a service already chosen, a store tap goes through the login check and the
        // per-store availability check before ordering.
        if (selectedService != null) {//已选服务时检查登录并下单
            checkLoginAndOrder(position, alliances);
        } else {//通过此门店进入选择服务界面

            Intent intent = new Intent(homeActivity, ServiceListActivity.class);
            // The store's unopened service types are passed so the service list can leave them
            // out.
            intent.putIntegerArrayListExtra("noServiceList", alliances.get(position).getUnopenedServiceTypes());
            intent.putExtra("city", city);
            intent.putExtra("stores", alliances.get(position));
            intent.putExtra("currentLocation", currentLocation);
            startActivity(intent);
        }
    }

    /**
     * 初始化地图
     */
    public void initMap() {
        // 不显示百度地图Logo
        View child = mapView.getChildAt(1);
        // Only hidden when the view at index 1 is an ImageView or ZoomControls; any other child
        // type, or no child, leaves the map view as it is.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // 百度地图
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The location layer is enabled here so that setMyLocationData in the listener has a
        // visible effect.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(mapClickListener);
        locationClient = new LocationClient(homeActivity);
        // The client uses the options from initLocation, which make it report repeatedly until it
        // is stopped.
        locationClient.setLocOption(initLocation());
        //禁止地图手势旋转
        baiduMap
                .getUiSettings()
                .setRotateGesturesEnabled(
                        false);
        //配置定位图层显示方式,包含定位模式、显示跟随方式和显示图标参数的组合类
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null, 0, 0);
        // 设置定位图层
        baiduMap.setMyLocationConfiguration(config);
        // 使用定位功能
        locationListener = new LocationListener();
        // The layer config is NORMAL mode without following the user, direction arrow on, default
        // icon (null) and zero for both accuracy-circle colours; the listener must be registered
        // before start so the first fix is not missed.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();

    }

    /**
     * 设置定位参数
     */
    private LocationClientOption initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll matches the map's own coordinates, so fixes can be drawn and used as route start
        // points without conversion.
        option.setCoorType("bd09ll");
        // A 1000 ms scan span makes the client report about once a second until onReceiveLocation
        // stops it.
        option.setScanSpan(1000);
        option.setNeedDeviceDirect(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Address info is needed because the listener reads getCity and getAddrStr; without it
        // fixes would fail the city guard and be dropped.
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        option.setNeedDeviceDirect(true);
        return option;
    }

    /**
     * Receives periodic fixes from the location client and drives the first data load once a city
     * is known.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {// 获取经纬度
            // Drops fixes with no city as well as any arriving after onDestroy has nulled mapView,
            // so the client keeps polling until a city appears.
            if (location == null || mapView == null || TextUtils.isEmpty(location.getCity())) {
                return;
            }
            //打印当前定位时间
            LogUtil.log("MyLocationListener1", System.currentTimeMillis() + "");
            // Accuracy radius, position and heading are copied into the blue-dot data shown by the
            // location layer.
            myLocationData = new MyLocationData.Builder()
                    // 设置定位数据的精度信息，单位：米
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .direction(location.getDirection())
                    .build();
            // 设置定位数据, 只有先允许定位图层后设置数据才会生效，参见 mBaiduMap.setMyLocationEnabled(boolean)
            baiduMap.setMyLocationData(myLocationData);
            // currentLatLng is the start point later used by drawRouteTo; it stays null until this
            // first accepted fix.
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            currentLocation.setLatitude(location.getLatitude());
            currentLocation.setLongitude(location.getLongitude());
            currentLocation.setAddress(location.getAddrStr());
            // 获取当前位置的城市
            city = location.getCity();
            // Because of the guard above, every fix that reaches this point has a city, so the
            // first one stops the client and triggers the brand lookup.
            if (!TextUtils.isEmpty(city)) {
                // 定位到城市后即不再定位
                locationClient.stop();
                //显示城市名
                showCityName(city);
                //移动地图到当前位置，缩放为15
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 15f));
                //请求门店品牌
                presenter.findBrandIdByName(city);
            }

            // The listener is given the raw city from the fix, the same value just stored in city.
            if (cityListener != null) {
                cityListener.onCityChanged(location.getCity());
            }
        }

    }

    /**
     * 功能：单击地图时切换滑动面板状态
     */
    public BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // A map tap pushes the panel to its exit offset, which onScrollFinished answers by
            // showing the footer.
            mScrollLayout.scrollToExit();
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {

        }
    };
    /**
     * Last location data sent to the map; replaced by each accepted fix.
     */
    public MyLocationData myLocationData;

    /**
     * 初始化滑动面板
     */
    @BindView(R.id.scroll_down_layout)
    public ScrollLayout mScrollLayout;
    @BindView(R.id.top_view)
    public View topView;

    public final void initScrollLayout() {
        // Pads the top view for the status bar before the list and map are set up.
        StatusBarUtil.fitStatusBar(topView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        initMap();
        // Both the min and exit offsets are 0, and max is 380 dp converted to pixels for this
        // screen's density.
        mScrollLayout.setMinOffset(0);
        mScrollLayout.setExitOffset(0);
        mScrollLayout.setMaxOffset(DensityUtil.dp2px(homeActivity, 380.0F));
        // scrollToClose() is called here, in setSelectedService, in the area item handler and by the footer
        // click, so each of those paths leaves the panel in the same state.
        mScrollLayout.scrollToClose();
        // Exit support lets the panel reach the exit state used by map taps.
        mScrollLayout.setIsSupportExit(true);
        mScrollLayout.setAllowHorizontalScroll(true);
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onChildScroll(int currentY) {

            }

            @Override
            public void onScrollFinished(ScrollLayout.Status currentStatus) {
                // Compares status names as strings; OPENED and CLOSED hide the footer, while any
                // other status, such as exit, shows it so the user can tap it to close the panel.
                if (TextUtils.equals("OPENED", currentStatus.toString())) {//展开状态
                    textFoot.setVisibility(View.GONE);
                } else if (TextUtils.equals("CLOSED", currentStatus.toString())) {//关闭状态
                    textFoot.setVisibility(View.GONE);
                } else {
                    textFoot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollProgressChanged(float progress) {

            }
        });
    }

    //检查登录并下单
    public final void checkLoginAndOrder(int position, List<Alliance> alliances) {
        // Loads the record stored under key 1 from the user-info table; its presence alone is
        // taken as being logged in.
        OrderRecord orderRecord = DatabaseManager.getInstance()
                .getDatabase()
                .getUserInfoDao()
                .load(1L);
        if (orderRecord != null) {
            proceedWithOrder(position, alliances);
        } else {
            resetSelection();
            // Without a record, the selection is cleared and HomeActivity is restarted with source
            // "notLoggedIn".
            Intent intent = new Intent(homeActivity, HomeActivity.class);
            intent.putExtra("source", "notLoggedIn");
            startActivity(intent);
        }
    }

    //判断门店能否下单并下单
    public final void proceedWithOrder(int position, List<Alliance> alliances) {
        // Returns the store's own list; an empty list means nothing is unopened and ordering goes
        // ahead directly.
        List<Integer> unopenedTypes = getUnopenedServices(position, alliances);
        if (unopenedTypes.size() > 0) {
            handleUnopenedServices(unopenedTypes, position, alliances);
        } else {
            openServiceOrder(position, alliances);
        }
    }

    //处理未开通服务的情况
    public final void handleUnopenedServices(List<Integer> unopenedTypes, int position, List<Alliance> alliances) {
        // Starts as available and flips to false when any unopened type matches the selected
        // service's numeric value.
        boolean isServiceAvailable = true;
        for (int i = 0; i < unopenedTypes.size(); i++) {
            if (unopenedTypes.get(i) == Integer.valueOf(selectedService.getValue())) {
                isServiceAvailable = false;
            }
        }
        if (isServiceAvailable) {
            openServiceOrder(position, alliances);
        } else {
            // When the service is unopened at this store, the toast is shown, the selection is
            // cleared and HomeActivity is restarted with source "fullService".
            showFullServiceToast();
            resetSelection();
            Intent intent = new Intent(homeActivity, HomeActivity.class);
            intent.putExtra("source", "fullService");
            startActivity(intent);
        }
    }

    //获取门店未开通的服务类型
    public final List<Integer> getUnopenedServices(int position, List<Alliance> alliances) {
        // Reads the list straight from the store at that position; the caller must pass a valid
        // index.
        return alliances.get(position).getUnopenedServiceTypes();
    }

    /**
     * 功能：刷新门店列表
     */
    public void refreshStores() {
        // Only notifies the current adapter; storesAdapter must already be set by showStores.
        storesAdapter.notifyDataSetChanged();
    }

    /**
     * 功能：绘制路线
     *
     * @param targetLatlng 目标经纬度
     * @param storeName    门店名字
     */
    public void drawRouteTo(LatLng targetLatlng, String storeName, List<Alliance> alliances, int position) {
        //清除地图
        baiduMap.clear();
        //实例化路径检索对象
        if (routePlanSearch != null) {
            // The previous search object is destroyed before a new one is made, so only one is
            // ever held in routePlanSearch.
            routePlanSearch.destroy();
        }
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
        // Uses the last located position as the start, so it needs at least one accepted location
        // fix first.
        PlanNode stNode = PlanNode.withLocation(currentLatLng);
        PlanNode enNode = PlanNode.withLocation(targetLatlng);
        //结果监听器监听到之后绘制路线
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode)
                .to(enNode));
        // The view is fitted to a box over start and end straight away, without waiting for the
        // driving result to arrive.
        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(currentLatLng);
        latLngList.add(targetLatlng);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLngList);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        // A second status update zooms out one level so the two end points are not drawn on the
        // screen edge.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
        // 定义Maker坐标点
        // 构建Marker图标
        View baidu_marker_view = LayoutInflater.from(homeActivity).inflate(R.layout.baidu_marker_options, null);
        TextView tv = (TextView) baidu_marker_view.findViewById(R.id.name_tv);
        tv.setText(storeName);
        // The info window with the store name sits 100 pixels above the end point.
        InfoWindow infoWindow = new InfoWindow(baidu_marker_view, targetLatlng, -100);
        // The marker uses the Icon_end.png asset; the route line itself is added later by
        // routePlanListener.
        MarkerOptions marker = new MarkerOptions().position(targetLatlng)
                .infoWindow(infoWindow)
                .icon(BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png"));
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(marker);
    }

    /**
     * Only one chooser dialog is held; showNavigationDialog cancels the old one before building a
     * new one.
     */
    public Dialog navigationDialog;//导航选择页面
    public RoutePlanSearch routePlanSearch;
    public LatLng currentLatLng;//用户位置

    /**
     * 功能：搜索门店
     *
     * @param areaId
     */
    public void searchStores(String areaId) {
        // Clears cached stores and selects area 0 before asking the presenter for the given area.
        presenter.stores = null;
        selectedAreaIndex = 0;
        // 2.区域选中第一个
        if (presenter.brands != null) {
            // The label shows the first brand's name and the search runs only when brands is
            // non-null; otherwise the call only resets the fields.
            showCityName(presenter.brands.get(0).getName());//显示品牌的第一个
            presenter.searchStores(areaId);
        }

    }

    /**
     * 设置门店
     *
     * @param alliances
     */
    public void showStores(List<Alliance> alliances) {

        // A non-empty list shows the list and hides the empty view.
        if (alliances.size() > 0) {
            setListVisibility(View.VISIBLE);
            setEmptyVisibility(View.GONE);
        } else {
            // For an empty list only the empty view is shown; the list's visibility is left as it
            // was.
            setEmptyVisibility(View.VISIBLE);
        }
        // A new adapter is built on every call, and each listener below captures this call's
        // alliances list.
        storesAdapter = new StorageListAdapter(homeActivity, alliances);
        storesAdapter.setOnItemClickListener(new StorageListAdapter.OnItemSwipeListener() {
            @Override
            public void onItemSwipe(View remoteViews, int position) {
                //如果展开选中的位置不是当前选中的位置则打开新的位置
                if (selectedStoreIndex != position) {
                    // Remembers the swiped row so swiping the same row again does not redraw the
                    // route.
                    selectedStoreIndex = position;
                    LatLng sourceLatLng = new LatLng(alliances.get(position).getLat(), alliances.get(position).getLon());
                    // Store coordinates are converted from the COMMON type before drawing, so the
                    // route and marker line up with the location fix.
                    CoordinateConverter converter = new CoordinateConverter()
                            .from(CoordinateConverter.CoordType.COMMON)
                            .coord(sourceLatLng);
                    LatLng desLatLng = converter.convert();
                    drawRouteTo(desLatLng, alliances.get(position).getName(), alliances, position);
                }

            }

        });
        //导航
        storesAdapter.setOnNavigateClickListener(new StorageListAdapter.OnNavigateClickListener() {
            @Override
            public void onNavigateClick(int position) {
                // Needs at least one of the two map app packages to be installed; the dialog gets
                // the store's stored, unconverted coordinates.
                if (SystemUtils.isAppInstalled(homeActivity, "com.baidu.BaiduMap") || SystemUtils.isAppInstalled(homeActivity, "com.autonavi.minimap")) {
                    showNavigationDialog(alliances.get(position).getLon(), alliances.get(position).getLat());
                } else {
                    showToast("请安装第三方地图方可导航", Toast.LENGTH_SHORT, homeActivity);
                }
            }
        });
        // 门店服务点击
        storesAdapter.setOnServiceClickListener(new StorageListAdapter.OnServiceClickListener() {
            @Override
            public void onServiceClick(int position) {
                // A service tap on a row goes through the same flow as onStoreItemClick.
                onStoreItemClick(position, alliances);
            }
        });
        // The adapter is attached first and then refreshed, which makes the list draw the new
        // data.
        recyclerView.setAdapter(storesAdapter);
        refreshStores();
    }

    /**
     * 设置城市
     *
     * @param city
     */
    public void setCity(String city) {
        // Only stores the name; it neither updates the label nor starts a search.
        this.city = city;
    }

    /**
     * 显示城市
     *
     * @param name
     */
    public void showCityName(String name) {
        // The label shows either a city or a brand name, depending on the caller.
        cityTv.setText(name); // 当前选中的筛选区域
    }

    public void setEmptyVisibility(int visibility) {
        emptyTv.setVisibility(visibility);
    }

    public void setSelectedService(DictOption selectedService) {
        this.selectedService = selectedService;
        // A new service choice also closes the panel.
        mScrollLayout.scrollToClose();

    }

    public void setListVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public PopupWindow areaPopup;

    public void clearAdapterSelection() {
        if (storesAdapter != null) {
            // Open position -1 means no row is opened; the full refresh redraws every row.
            storesAdapter.setOpenPosition(-1);
            storesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示区域弹框
     */
    public void showAreaPopup() {
        // With no brands loaded, the tap does nothing and areaPopup stays null.
        if (presenter.brands == null || presenter.brands.size() == 0) return;
        areaPopup = DialogFactory.showAreaPopup(
                homeActivity,
                presenter.brands,
                selectedAreaIndex,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 隐藏弹窗
                        if (areaPopup != null) {
                            areaPopup.dismiss();
                            areaPopup = null;
                        }

                    }
                },
                new AreaAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        // The tapped row becomes the highlighted area the next time the popup
                        // opens.
                        selectedAreaIndex = position;
                        //  2.手动点击区域-显示已选中区域
                        showCityName(presenter.brands.get(position).getName());

                        presenter.stores = null;
                        //  3.区域请求接口
                        if (position == 0) {
                            // Row 0 uses loadDistrictStores and every other row uses loadStores,
                            // both with that brand's id.
                            presenter.loadDistrictStores(presenter.brands.get(position).getId());
                        } else {
                            presenter.loadStores(presenter.brands.get(position).getId());
                        }
                        // 5.隐藏弹窗

                        mScrollLayout.scrollToClose();
                        if (areaPopup != null) {
                            areaPopup.dismiss();
                            areaPopup = null;
                        }

                    }
                });
        // Drops the popup below the area button, shifted 80 px right, with no vertical offset or
        // gravity.
        areaPopup.showAsDropDown(area_bt, 80, 0, 0);
    }

    /**
     * 显示导航窗口
     *
     * @param longitude //经度
     * @param latitude  //纬度
     */
    public void showNavigationDialog(double longitude, final double latitude) {
        // Any earlier chooser is cancelled first so only one is shown.
        if (navigationDialog != null) {
            navigationDialog.cancel();
            navigationDialog = null;
        }
        // 显示第三方地图选择窗口
        navigationDialog = DialogFactory.showMapChooserDialog(
                homeActivity, longitude, latitude, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.baidu_bt:
                                if (SystemUtils.isAppInstalled(homeActivity, "com.baidu.BaiduMap")) {
                                    Intent intent = new Intent();
                                    // The URI gives latitude before longitude and declares the
                                    // stored coordinates as gcj02.
                                    intent.setData(Uri.parse("baidumap://map/geocoder?" + "location=" + latitude + "," + longitude + "&coord_type=gcj02" + "&src=andr" + ".baidu.openAPIdemo"));
                                    startActivity(intent);
                                } else {
                                    showToast("请安装百度地图", Toast.LENGTH_SHORT, homeActivity);
                                }
                                break;
                            case R.id.gaode_bt:
                                if (SystemUtils.isAppInstalled(homeActivity, "com.autonavi.minimap")) {
                                    // The second map app gets the same coordinates as separate lat
                                    // and lon parameters, with dev set to 0.
                                    Uri uri = Uri.parse("androidamap://viewReGeo?sourceApplication=softname" + "&lat=" + latitude + "&lon=" + longitude + "&dev=" + 0);
                                    Intent intent = new Intent();
                                    intent.setData(uri);
                                    intent.addCategory("android.intent.category.DEFAULT");
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setPackage("com.autonavi.minimap");
                                    startActivity(intent);
                                } else {
                                    showToast("请安装高德地图", Toast.LENGTH_SHORT, homeActivity);
                                }
                                break;
                        }
                        // The chooser is closed after either button, including when the chosen app
                        // is not installed and only a toast is shown.
                        if (navigationDialog != null) {
                            navigationDialog.cancel();
                            navigationDialog = null;
                        }
                    }
                });
        // Shown here rather than in DialogFactory, so the field holds the dialog before it
        // appears.
        navigationDialog.show();
    }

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
            // Null or empty route lines are ignored, leaving only the marker and the fitted view.
            if (drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().size() <= 0)
                return;
            // Draws the first driving route offered; an earlier overlay has already been removed
            // by baiduMap.clear in drawRouteTo.
            routeOverlay = new DrivingRouteOverlay(baiduMap);
            routeOverlay.setData(drivingRouteResult.getRouteLines().get(0));
            routeOverlay.addToMap();
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };
    /**
     * Holds the last drawn route overlay; onDestroy only drops the reference.
     */
    public DrivingRouteOverlay routeOverlay;
}
