/*
 * Shows one member's details and that member's paged list of service records, with drop-down menus
 * for picking a car and a service type, and a dialog that opens a map app at a record's location.
 * initView reads the launching intent, which carries either a car (source "car_list") or a member
 * (source "members") as JSON, and fills the header views from the member it finds.
 * Pull-to-refresh, load-more and the menu picks all call the presenter with the shared page,
 * pageSize and selectedId fields. The activity passes itself to MembersDetailsPresenter and
 * exposes public setters and getters such as appendRecords, setServiceList, setNumber and
 * getCarSet for outside callers.
 */
package com.car.club.acvtivity.members_details;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.android.util.StatusBarUtil;
import app.ServerUrls;
import app.members.MembersDetailsPresenter;
import app.adapter.MenuAdapter;
import app.adapter.SalesmanOrderAdapter;
import app.model.MemberInfo;
import app.model.MemberCar;
import app.model.MemberInfo2;
import app.model.Appointment;
import app.model.StorageInfo;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MembersDetailsActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.level_tv)
    public TextView levelTv;
    @BindView(R.id.head_img)
    public ImageView headImg;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.address_tv)
    public TextView addressTv;
    @BindView(R.id.create_by_tv)
    public TextView createByTv;
    @BindView(R.id.create_time_tv)
    public TextView createTimeTv;
    @BindView(R.id.select_car_bt)
    public RelativeLayout selectCarBt;
    @BindView(R.id.car_no_tv)
    public TextView carNoTv;
    @BindView(R.id.select_service_bt)
    public RelativeLayout selectServiceBt;
    @BindView(R.id.service_tv)
    public TextView serviceTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.number_tv)
    public TextView numberTv;

    /**
     * Built over the same records list this class mutates, so appendRecords followed by
     * notifyDataSetChanged is enough to show new rows.
     */
    public SalesmanOrderAdapter adapter;

    /**
     * The one list behind the adapter; it is only added to here, never reassigned, so the adapter
     * keeps seeing the same instance.
     */
    public List<Appointment> records = new ArrayList<>();
    public Gson gson = new Gson();
    public MemberInfo2 member;
    public MembersDetailsPresenter presenter;
    /**
     * Zero-based page index: reset to 0 by refresh, reloadFirstPage and a car or service pick, and
     * raised by one on each load-more.
     */
    public int page = 0;
    public int pageSize = 10;
    /**
     * Stays -1 until a service is picked from the service menu, which stores that item's index, or
     * until setSelectedId is called.
     */
    public int selectedId = -1;
    public String source;
    public String jsonExtra;
    /**
     * Set only for the "car_list" source, from the "car" extra.
     */
    public MemberCar carInfo;
    /**
     * Created on first open and then reused, so it keeps showing the carList it was built with.
     */
    public PopupWindow carPopup;
    /**
     * Filled by presenter.buildPlateOptions only when the member arrived with at least one car.
     */
    public List<MemberInfo> carList;
    public PopupWindow servicePopup;
    public List<MemberInfo> serviceList;
    public Set<MemberCar> carSet;
    /**
     * At most one map chooser is kept; showNavigation cancels any earlier one before making a new
     * one.
     */
    public Dialog navDialog;

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("会员车辆服务记录");
        presenter = new MembersDetailsPresenter(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        setupAdapter();
        // Any source other than the two below leaves member null, so the header views stay empty.
        source = getIntent().getStringExtra("source");
        if (TextUtils.equals("car_list", source)) {
            jsonExtra = getIntent().getStringExtra("car");
            // An empty or missing "car" extra leaves carInfo and member null, so no plate and no
            // header are shown.
            if (!TextUtils.isEmpty(jsonExtra)) {
                carInfo = gson.fromJson(jsonExtra, MemberCar.class);
                member = carInfo.getQlMember();
            }
            // Only one car came in, so the car chooser is switched off.
            selectCarBt.setClickable(false);
            if (carInfo != null) {
                setCarNo(carInfo.getLicensePlate());
            }
        } else if (TextUtils.equals("members", source)) {
            jsonExtra = getIntent().getStringExtra("member");
            // Gson returns null for a null JSON string, which the null check below handles.
            member = gson.fromJson(jsonExtra, MemberInfo2.class);
            if (member != null) {
                carSet = member.getQlMemeberCarList();
                if (carSet != null && carSet.size() > 0) {
                    // The first car in the set's iteration order becomes the default plate shown.
                    setCarNo(carSet.iterator().next().getLicensePlate());
                    carList = presenter.buildPlateOptions();
                } else {
                    // With no cars there is nothing to choose, so the car button is disabled.
                    selectCarBt.setClickable(false);
                }
            }
        }
        if (member != null) {
            setName(member.getMembername());
            // A level of 3, for example, is shown as "Lv3".
            setLevel("Lv" + member.getLevel());
            String baseUrl = ServerUrls.getApiUrl();
            StorageInfo info = member.getStorage();
            // The avatar path is appended only when the storage type and real name are both
            // present; for type "img" and name "a.png" it gives the API URL plus "img/a.png".
            // Otherwise the bare API URL is requested.
            if (info != null && info.getType() != null && info.getRealName() != null) {
                baseUrl += info.getType() + File.separator + info.getRealName();
            }
            loadHeadImage(baseUrl);
            setPhone(member.getPhone());
            setAddress(member.getAddress());
            setCreateBy("创建者：" + member.getCreateBy());
            setCreateTime("创建时间：" + member.getCreateTime());
        }
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_details);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carPopup != null) {
            carPopup.dismiss();
            carPopup = null;
        }
        if (servicePopup != null) {
            servicePopup.dismiss();
            servicePopup = null;
        }
        if (navDialog != null) {
            navDialog.cancel();
            navDialog = null;
        }
    }

    /**
     * Crops the image to a circle and shows the avatar drawable while loading and on error.
     */
    public void loadHeadImage(String url) {
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.avatar)
                .error(R.mipmap.avatar)
                .into(headImg);
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setLevel(String level) {
        levelTv.setText(level);
    }

    public void setPhone(String phone) {
        phoneTv.setText(phone);
    }

    public void setAddress(String address) {
        addressTv.setText(address);
    }

    public void setCreateBy(String name) {
        createByTv.setText(name);
    }

    public void setCreateTime(String time) {
        createTimeTv.setText(time);
    }

    public void setCarNo(String licensePlate) {
        carNoTv.setText(licensePlate);
    }

    public void setService(String text) {
        serviceTv.setText(text);
    }

    /**
     * Adds to the shared list and never replaces it; getRecordList returns that same list.
     */
    public void appendRecords(List<Appointment> _records) {
        records.addAll(_records);
        refreshAdapter();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enable) {
        smartRefreshLayout.setEnableLoadMore(enable);
    }

    /**
     * Starts again from page 0, keeping the current service filter.
     */
    public void reloadFirstPage() {
        page = 0;
        presenter.loadServices(page, pageSize, selectedId);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Read from the view, so it returns whatever plate setCarNo last wrote.
     */
    public String getCarNo() {
        return carNoTv.getText().toString();
    }

    public List<Appointment> getRecordList() {
        return records;
    }

    public void setNumber(String number) {
        numberTv.setText(number);
    }

    public int getPageNumber() {
        return page;
    }

    public int getPageSizeValue() {
        return pageSize;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public Set<MemberCar> getCarSet() {
        return carSet;
    }

    public void setServiceList(List<MemberInfo> serviceList) {
        this.serviceList = serviceList;
    }

    @OnClick({R.id.back_bt, R.id.select_car_bt, R.id.select_service_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt: {
                finish();
                break;
            }
            case R.id.select_car_bt: {
                showCarMenu();
                break;
            }
            case R.id.select_service_bt: {
                showServiceMenu();
                break;
            }
        }
    }

    /**
     * Each listener gets an adapter position and looks up records at click time, so it acts on the
     * row currently shown there.
     */
    public void setupAdapter() {
        adapter = new SalesmanOrderAdapter(this, records);
        adapter.setOnAcceptClickListener(new SalesmanOrderAdapter.OnAcceptClickListener() {
            @Override
            public void accept(int position) {
                // 领取
                presenter.applyMember(records.get(position).getId());
            }
        });
        adapter.setOnFollowUpClickListener(new SalesmanOrderAdapter.OnFollowUpClickListener() {
            @Override
            public void followUp(int position) {
                Intent intent = new Intent(MembersDetailsActivity.this, FollowUpListActivity.class);
                intent.putExtra("name", records.get(position).getName());
                intent.putExtra("phone", records.get(position).getPhone());
                intent.putExtra("time", records.get(position).getStartTime());
                intent.putExtra("desc", records.get(position).getDescription());
                intent.putExtra("serviceId", records.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnCancelClickListener(new SalesmanOrderAdapter.OnCancelClickListener() {
            @Override
            public void cancel(int position) {
                // 取消申请
                presenter.cancelApply(records.get(position).getId());
            }
        });
        adapter.setOnNavClickListener(new SalesmanOrderAdapter.OnNavClickListener() {
            @Override
            public void navigate(int position) {
                // Uses the longitude and latitude stored in the record's GPS log.
                showNavigation(records.get(position).getQlGpsLog().getMemberLon(), records.get(position).getQlGpsLog().getMemberLat());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The popup is built once; later calls only show it again below the car button.
     */
    public void showCarMenu() {
        if (carPopup == null) {
            carPopup = DialogFactory.showMembersDetailsPopup(this, carList, new MenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Shows the picked plate, requests the new car's services from the first page
                    // with the current filter, then closes the menu.
                    setCarNo(carList.get(position).getText());
                    // 查询车作业和服务
                    page = 0;
                    presenter.loadServices(page, pageSize, selectedId);
                    carPopup.dismiss();
                }
            });
        }
        carPopup.showAsDropDown(selectCarBt);
    }

    public void showServiceMenu() {
        if (servicePopup == null) {
            servicePopup = DialogFactory.showMembersDetailsPopup(this, serviceList, new MenuAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    setService(serviceList.get(position).getText());
                    // A new service filter starts again from the first page, and the menu item's
                    // index becomes the filter id.
                    page = 0;
                    selectedId = serviceList.get(position).getIndex();
                    // 查询车作业和服务
                    presenter.loadServices(page, pageSize, selectedId);
                    servicePopup.dismiss();
                }
            });
        }
        servicePopup.showAsDropDown(selectServiceBt);
    }

    /**
     * Cancelling any open chooser first means that only one is ever on screen.
     */
    public void showNavigation(final double lon, final double lat) {
        if (navDialog != null) {
            navDialog.cancel();
            navDialog = null;
        }
        navDialog = DialogFactory.showMapChooserDialog(this, lon, lat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.baidu_bt: {
                        // 第三方app是否已安装
                        String packageName = "com.baidu.BaiduMap";
                        // The app is checked before the intent is started, because startActivity
                        // with no matching app throws ActivityNotFoundException.
                        boolean appInstalled = SystemUtils.isAppInstalled(MembersDetailsActivity.this, packageName);
                        if (appInstalled) {
                            Intent intent = new Intent();
                            // This URI takes the location as "lat,lon", so lat 30.5 and lon 114.3
                            // give location=30.5,114.3.
                            intent.setData(Uri.parse("baidumap://map" + "/geocoder?location="+ lat +"," + lon + "&src=andr.baidu.openAPIdemo"));
                            startActivity(intent);
                        } else {
                            showToast("请安装百度地图", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                    case R.id.gaode_bt: {
                        // 第三方app是否已安装
                        String packageName = "com.autonavi.minimap";
                        boolean appInstalled = SystemUtils.isAppInstalled(MembersDetailsActivity.this, packageName);
                        if (appInstalled) {
                            // Unlike the branch above, this URI passes lat and lon as separate
                            // parameters, and setPackage sends the intent straight to that app.
                            Uri androidAmapUri = Uri.parse("androidamap://viewReGeo?" +
                                    "sourceApplication=softname&lat=" + lat + "&lon="+ lon + "&dev=0");
                            Intent intent = new Intent();
                            intent.setData(androidAmapUri);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setPackage(packageName);
                            startActivity(intent);
                        } else {
                            showToast("请安装高德地图", Toast.LENGTH_SHORT);
                        }
                        break;
                    }
                }
                // Any click in the chooser closes it afterwards, including ids not handled above.
                if (navDialog != null) {
                    navDialog.cancel();
                    navDialog = null;
                }
            }
        });
        navDialog.show();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always returns to page 0. While no service menu items are known, for example
        // before serviceList is first set, it calls loadApplyList instead of loadServices.
        page = 0;
        if (serviceList != null && serviceList.size() > 0) {
            presenter.loadServices(page, pageSize, selectedId);
        } else {
            presenter.loadApplyList();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, so the first load-more after a refresh asks for
        // page 1 with pageSize 10.
        page += 1;
        presenter.loadServices(page, pageSize, selectedId);
    }
}
