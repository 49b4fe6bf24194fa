/*
 * Shows one service store passed in through the launching Intent: an image banner with dot
 * indicators, the store's name, score, order count, hours, address and distance, and a
 * pull-to-refresh list of services below. onCreate binds the views and then calls initView, which
 * reads the Intent extras, creates the presenter and starts an automatic refresh, so onRefresh
 * asks the presenter to load the list. initAdapter and finishRefresh are the public hooks for
 * showing the loaded options and ending the refresh animation. The navigation button opens a
 * dialog for choosing a map app. Banner autoplay follows onResume and onPause, and the banner and
 * dialog are released in onDestroy.
 */
package com.car.club.acvtivity.servicelist;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.lw.banner.Banner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.ServiceListAdapter2;
import app.imageloader.BannerImageLoader;
import app.model.Alliance;
import app.model.CurrentLocation;
import app.model.DictOption;
import app.servicelist.ServiceListPresenter;
import app.ui.dialog.DensityUtil;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.SystemUtils;

import app.common.android.util.StatusBarUtil;
import util.LogUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.point_ll)
    public LinearLayout point_ll;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.score_tv)
    public TextView scoreTv;
    @BindView(R.id.singular_tv)
    public TextView singularTv;
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.distance_tv)
    public TextView distanceTv;
    /**
     * Created in initView before autoRefresh, so it exists by the time onRefresh runs; the same
     * instance is handed to every adapter.
     */
    public ServiceListPresenter presenter;
    /**
     * Holds the map chooser, at most one at a time; it is cancelled and nulled when replaced,
     * after any button click and in onDestroy.
     */
    public Dialog dialog6;
    public ServiceListAdapter2 adapter;
    /**
     * Always two decimals, e.g. 2.3 becomes "2.30" and 1.456 becomes "1.46".
     */
    public DecimalFormat distanceFormat = new DecimalFormat("0.00");
    /**
     * One dot per banner image, with dot i standing for image i; createPoints rebuilds it and
     * onPageSelected indexes into it.
     */
    public List<ImageView> pointViews = new ArrayList<>();
    public List<String> allianceImages = new ArrayList<>();
    /**
     * These four values come from Intent extras in initView and are passed unchanged to each new
     * adapter.
     */
    public ArrayList<Integer> noServiceList;
    public Alliance store;
    public String city;
    public CurrentLocation currentLocation;

    @OnClick({R.id.back_bt, R.id.navigation_bt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.navigation_bt:
                // The dialog opens when at least one of the two map packages is installed; each
                // dialog button then checks its own package again.
                if (SystemUtils.isAppInstalled(this, "com.baidu.BaiduMap")
                        || SystemUtils.isAppInstalled(this, "com.autonavi.minimap")) {
                    showMapDialog(store.getLon(), store.getLat());
                } else {
                    showToast("请安装第三方地图方可导航", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Needs the views bound first, which onCreate does before calling it; the "stores" extra holds
     * the single Alliance shown here.
     */
    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        noServiceList = getIntent().getIntegerArrayListExtra("noServiceList");
        store = (Alliance) getIntent().getSerializableExtra("stores");
        city = getIntent().getStringExtra("city");
        currentLocation = (CurrentLocation) getIntent().getSerializableExtra("currentLocation");
        // The listener is set before autoRefresh on the next lines, so the automatic refresh
        // reaches onRefresh and loads the list.
        smartRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        presenter = new ServiceListPresenter(this);
        smartRefreshLayout.autoRefresh();
        banner.startAutoPlay();
        // Clearing first keeps images from being added twice if initView runs again on the same
        // instance.
        if (allianceImages.size() > 0) {
            allianceImages.clear();
        }
        allianceImages.addAll(store.getAllianceImages());
        setupBanner(allianceImages);
        nameTv.setText(store.getName() + "（" + store.getDept().getName() + "）");
        // Concatenating with an empty string turns the score into text before it is shown.
        scoreTv.setText(store.getScore() + "");
        singularTv.setText(store.getServiceCount() + "单");
        LogUtil.log("aaaa", store.getAllianceOpenTime() + "," + store.getAllianceCloseTime());
        // Hours are shown only when both open and close times are non-empty; otherwise the label
        // appears alone.
        if (!TextUtils.isEmpty(store.getAllianceOpenTime()) && !TextUtils.isEmpty(store.getAllianceCloseTime())) {
            timeTv.setText("营业时间" + store.getAllianceOpenTime() + "-" + store.getAllianceCloseTime());
        } else {
            timeTv.setText("营业时间");
        }
        addressTv.setText(store.getAddress());
        // The distance gets two decimals and a km suffix, e.g. 2.3 is shown as 2.30km.
        distanceTv.setText("距离您" + distanceFormat.format(store.getDistrance()) + "km");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadServiceList();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Each call builds a new adapter and replaces the previous one on the RecyclerView.
     */
    public void initAdapter(List<DictOption> list) {
        adapter = new ServiceListAdapter2(this, list, noServiceList, city, store, currentLocation, presenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is nulled after release, so a repeated onDestroy skips this block.
        if (banner != null) {
            banner.stopAutoPlay();
            banner.releaseBanner();
            banner = null;
        }
        if (dialog6 != null) {
            dialog6.cancel();
            dialog6 = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    /**
     * Dots are built before the banner so the page listener can find one dot per image.
     */
    public void setupBanner(List<String> list) {
        //设置指示点,设施banner
        createPoints(list);
        initBanner(list);
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }


    /**
     * The same list object is captured by the page listener and loaded by update, so its size sets
     * the mapping below.
     */
    public void initBanner(final List<String> urls) {
        banner.setImageLoader(new BannerImageLoader())
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        //循环banner的首尾位置换算为真实位置
                        int realPosition = position;
                        // The looping banner adds a copy of the last page at position 0 and of the
                        // first page at size + 1; with 3 images, position 0 maps to 3, position 4
                        // maps to 1 and positions 1 to 3 stay as they are.
                        if (realPosition == 0) {
                            realPosition = urls.size();
                        }
                        if (realPosition == urls.size() + 1) {
                            realPosition = 1;
                        }
                        // The dot at realPosition - 1 gets the selected image and every other dot
                        // gets the unselected one.
                        pointViews.get(realPosition - 1).setImageResource(R.drawable.point_blue_calendar);
                        for (int i = 0; i < pointViews.size(); i++) {
                            if (i != realPosition - 1) {
                                pointViews.get(i).setImageResource(R.drawable.point_red_calendar_select);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }).update(urls);
    }

    /**
     * 创建点
     */
    public void createPoints(List<String> list) {
        // Old dots are removed from both the list and the layout so a rebuild does not stack new
        // dots on top of the old ones.
        if (pointViews != null && pointViews.size() > 0) {
            pointViews.clear();
        }
        if (point_ll != null) {
            point_ll.removeAllViews();
        }
        // Dots appear only for two or more images; a single image or an empty list shows none.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(this, 8), DensityUtil.dp2px(this, 8));
                ImageView view = new ImageView(this);
                if (i == 0) {
                    view.setImageResource(R.drawable.point_blue_calendar);
                } else {
                    view.setImageResource(R.drawable.point_red_calendar_select);
                }
                view.setLayoutParams(layoutParams);
                // Every dot but the first gets a 10dp left gap; the params object is shared with
                // the view, so setting it after setLayoutParams still applies.
                if (i != 0) {
                    layoutParams.leftMargin = DensityUtil.dp2px(this, 10);
                }
                if (pointViews == null) {
                    pointViews = new ArrayList<>();
                }
                pointViews.add(view);
                point_ll.addView(view);
            }
        }
    }

    public void showMapDialog(final double lon, final double lat) {
        // Any open chooser is closed first, so only one dialog is shown.
        if (dialog6 != null) {
            dialog6.cancel();
            dialog6 = null;
        }
        dialog6 = DialogFactory.showMapChooserDialog(this, lon, lat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.baidu_bt:
                        if (SystemUtils.isAppInstalled(ServiceListActivity.this, "com.baidu.BaiduMap")) {
                            Intent intent = new Intent();
                            // The URI puts latitude before longitude and marks the coordinates as
                            // gcj02.
                            intent.setData(Uri.parse("baidumap://map/geocoder?location=" + lat + "," + lon + "&coord_type=gcj02&src=andr.baidu.openAPIdemo"));
                            startActivity(intent); //启动调用
                        } else {
                            showToast("请安装百度地图", Toast.LENGTH_SHORT);
                        }
                        break;
                    case R.id.gaode_bt:
                        if (SystemUtils.isAppInstalled(ServiceListActivity.this, "com.autonavi.minimap")) {
                            // This intent names the app's package along with ACTION_VIEW and the
                            // default category, so it goes only to that app.
                            Uri uri = Uri.parse("androidamap://viewReGeo?sourceApplication=softname&lat=" + lat
                                    + "&lon=" + lon + "&dev=0");
                            Intent intent = new Intent();
                            intent.setData(uri);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } else {
                            showToast("请安装高德地图", Toast.LENGTH_SHORT);
                        }
                        break;
                }
                // The dialog closes after any click, whether or not a map was launched.
                if (dialog6 != null) {
                    dialog6.cancel();
                    dialog6 = null;
                }
            }
        });
        dialog6.show();
    }

}
