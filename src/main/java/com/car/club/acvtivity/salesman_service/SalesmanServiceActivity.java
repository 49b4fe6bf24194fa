/*
 * Shows a paged, filterable list of service appointments and hands all loading and row actions to
 * SalesmanServicePresenter. The status tabs, the sort popup, pull-to-refresh and load-more each
 * set pageIndex, status or sortOrder and then call presenter.loadServices with those same values,
 * so the fields always hold the current query. The presenter is built with this activity, and the
 * public methods such as appendItems, finishRefresh, setLoadMoreEnabled and getItems are the hooks
 * for updating the list and the refresh layout. The adapter reads the shared items list directly,
 * and its row buttons call back here by row position.
 */
package com.car.club.acvtivity.salesman_service;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.adapter.SalesmanOrderAdapter;
import app.adapter.CarListAdapter;
import app.model.Appointment;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.SystemUtils;
import app.salesmanservice.SalesmanServicePresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The refresh layout fires onRefresh and onLoadMore only after initView registers this activity as
 * its listener.
 */
public class SalesmanServiceActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.all_bt)
    TextView allBt;
    @BindView(R.id.not_accepted_bt)
    TextView notAcceptedBt;
    @BindView(R.id.cancel_bt)
    TextView cancelBt;
    @BindView(R.id.accepted_bt)
    TextView acceptedBt;
    @BindView(R.id.completed_bt)
    TextView completedBt;
    @BindView(R.id.expired_bt)
    TextView expiredBt;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sorting_tv)
    TextView sortingTv;
    @BindView(R.id.sorting_bt)
    LinearLayout sortingBt;
    @BindView(R.id.empty_view)
    TextView emptyView;

    private SalesmanOrderAdapter adapter;
    private PopupWindow sortPopup;
    private Dialog navDialog;

    SalesmanServicePresenter presenter;
    /**
     * -1 asks for every status; click maps the other tabs to 0 (not accepted), 1 (cancelled), 2
     * (accepted), 3 (completed) and 4 (expired).
     */
    private int status = -1;    //服务状态
    /**
     * A one-element array whose single slot is overwritten in place, so every later loadServices
     * call sees the current "field,desc" string. The slot stays null until initView fills it.
     */
    private String[] sortOrder = new String[1];         // 排序
    /**
     * The first page is 0. Every reload, tab change and sort change sets it back to 0, and only
     * onLoadMore raises it.
     */
    public int pageIndex = 0;                  // 当前请求的页码
    private int pageSize = 20;                  // 当前页请求条数
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Appointment> items = new ArrayList<>();   // 列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_service);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup and the dialog so neither window stays attached once the activity is
        // destroyed.
        if (sortPopup != null) {
            sortPopup.dismiss();
            sortPopup = null;
        }
        if (navDialog != null) {
            navDialog.cancel();
            navDialog = null;
        }
    }

    private void initView() {
        // Binding has to come first, because every later line here uses the bound view fields.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("服务列表");
        presenter = new SalesmanServicePresenter(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        setupAdapter();

        // Sets the default sort before the first load; without it the presenter would receive a
        // null sort entry.
        sortOrder[0] = "id,desc";

        // The first request asks for page 0 and 20 rows with status -1 (all), passing true, as the
        // tab switches do.
        presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
    }

    @OnClick({R.id.back_bt, R.id.all_bt, R.id.not_accepted_bt, R.id.cancel_bt, R.id.accepted_bt, R.id.completed_bt, R.id.expired_bt, R.id.sorting_bt})
    public void click(View view) {
        // Each tab highlights itself, resets pageIndex so the new filter starts from the first
        // page, and reloads. For example, tapping completed requests page 0, size 20, status 3,
        // with the current sort.
        switch (view.getId()) {
            case R.id.all_bt:
                highlightAllTab();
                pageIndex = 0;
                status = -1;
                presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                break;
            case R.id.not_accepted_bt:
                highlightNotAcceptedTab();
                pageIndex = 0;
                status = 0;
                presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                break;
            case R.id.cancel_bt:
                highlightCancelTab();
                pageIndex = 0;
                status = 1;
                presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                break;
            case R.id.accepted_bt:
                highlightAcceptedTab();
                pageIndex = 0;
                status = 2;
                presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                break;
            case R.id.completed_bt:
                highlightCompletedTab();
                pageIndex = 0;
                status = 3;
                presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                break;
            case R.id.expired_bt:
                highlightExpiredTab();
                pageIndex = 0;
                status = 4;
                presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                break;
            case R.id.sorting_bt:
                showSortMenu();
                break;
            // back_bt has no field of its own; it is bound only for this click.
            case R.id.back_bt:
                finish();
                break;
        }
    }


    public void showSortMenu() {
        // The popup is built once and then reused. Its listener reads presenter.getSortOptions()
        // again at click time, so position indexes whatever list the presenter holds then.
        if (sortPopup == null) {
            sortPopup = DialogFactory.showCarSelectPopup(this, presenter.getSortOptions(), new CarListAdapter.CarItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The option's getModel() value becomes the sort field, always followed by
                    // ",desc", and getLicensePlate() supplies the label shown in sortingTv.
                    sortOrder[0] = presenter.getSortOptions().get(position).getModel() + ",desc";
                    setSortingText(presenter.getSortOptions().get(position).getLicensePlate());
                    pageIndex = 0;
                    presenter.loadServices(pageIndex, pageSize, status, sortOrder, true);
                    sortPopup.dismiss();
                }
            });
        }
        sortPopup.showAsDropDown(sortingBt);
    }

    public void setSortingText(String text) {
        sortingTv.setText(text);
    }

    public void openNavigation(double longitude, double latitude) {
        // Any earlier chooser is cancelled first, so only one dialog exists at a time.
        if (navDialog != null) {
            navDialog.cancel();
            navDialog = null;
        }
        navDialog = DialogFactory.showMapChooserDialog(this, longitude, latitude, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.gaode_bt:
                        //调用高德
                        if (SystemUtils.isAppInstalled(SalesmanServiceActivity.this, "com.autonavi.minimap")) {
                            Uri uri = Uri.parse("androidamap://viewReGeo?sourceApplication=softname&lat=" + latitude + "&lon=" + longitude + "&dev=0");
                            Intent intent = new Intent();
                            intent.setData(uri);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setAction("android.intent.action.VIEW");
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } else {
                            showToast("请安装高德地图", Toast.LENGTH_SHORT);
                        }

                        break;
                    case R.id.baidu_bt:
                        // 调用百度
                        if (SystemUtils.isAppInstalled(SalesmanServiceActivity.this, "com.baidu.BaiduMap")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/geocoder?location=" + latitude + "," + longitude +
                                    "&src=" + "andr" + "." + "baidu" + "." + "openAPIdemo"));
                            startActivity(intent); //启动调用
                        } else {
                            showToast("请安装百度地图", Toast.LENGTH_SHORT);
                        }

                        break;
                }
                // Runs after any click in the chooser, including views the switch does not handle,
                // so the dialog always closes and its field is cleared.
                if (navDialog != null) {
                    navDialog.cancel();
                    navDialog = null;
                }
            }
        });
        navDialog.show();
    }

    public void appendItems(List<Appointment> list) {
        // Appends without clearing. A fresh page-0 result would stack on the old rows unless the
        // list is emptied first, for example through getItems().
        items.addAll(list);
        refreshAdapter();
    }

    public void refreshAdapter() {
        // Rebinds every row, because appendItems does not track which positions changed.
        adapter.notifyDataSetChanged();
    }

    public void reload() {
        // Like onRefresh, this keeps the current status and sort and passes false, but it can be
        // triggered without a pull gesture.
        pageIndex = 0;
        presenter.loadServices(pageIndex, pageSize, status, sortOrder, false);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Returns the live list that the adapter shows, not a copy, so changes made through it appear
     * after refreshAdapter.
     */
    public List<Appointment> getItems() {
        return items;
    }

    /**
     * Expects one of the View visibility constants (VISIBLE, INVISIBLE or GONE).
     */
    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    // pull to refresh
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from page 0, keeping the current tab filter and sort.
        pageIndex = 0;
        presenter.loadServices(pageIndex, pageSize, status, sortOrder, false);
    }

    // load next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If the request fails, the presenter steps pageIndex back, so the next load-more asks for
        // the same page again.
        ++pageIndex;
        presenter.loadServices(pageIndex, pageSize, status, sortOrder, false);
    }

    /**
     * Exactly one tab gets the orange background. Passing 0 to setBackgroundResource removes the
     * background from the other five, and the five highlight methods below follow the same
     * pattern.
     */
    public void highlightAllTab() {
        allBt.setBackgroundResource(R.color.orange_FF9800);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void highlightNotAcceptedTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(R.color.orange_FF9800);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void highlightCancelTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(R.color.orange_FF9800);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void highlightAcceptedTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(R.color.orange_FF9800);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void highlightCompletedTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(R.color.orange_FF9800);
        expiredBt.setBackgroundResource(0);
    }

    public void highlightExpiredTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(R.color.orange_FF9800);
    }

    /**
     * Every listener below uses its position argument as an index into items, so the position must
     * be inside the list's current bounds.
     */
    public void setupAdapter() {
        adapter = new SalesmanOrderAdapter(this, items);
        adapter.setOnAcceptClickListener(new SalesmanOrderAdapter.OnAcceptClickListener() {
            @Override
            public void accept(int position) {
                // Sends the current tab status along with the row's id and position.
                presenter.acceptService(items.get(position).getId(), position, status);
            }
        });
        adapter.setOnFollowUpClickListener(new SalesmanOrderAdapter.OnFollowUpClickListener() {
            @Override
            public void followUp(int position) {
                Intent intent = new Intent(SalesmanServiceActivity.this, FollowUpListActivity.class);
                intent.putExtra("name", items.get(position).getName());
                intent.putExtra("phone", items.get(position).getPhone());
                intent.putExtra("time", items.get(position).getStartTime());
                intent.putExtra("desc", items.get(position).getDescription());
                intent.putExtra("serviceId", items.get(position).getId());
                startActivity(intent);
            }
        });

        adapter.setOnCancelClickListener(new SalesmanOrderAdapter.OnCancelClickListener() {
            @Override
            public void cancel(int position) {
                presenter.cancelService(items.get(position).getId());
            }
        });
        adapter.setOnNavClickListener(new SalesmanOrderAdapter.OnNavClickListener() {
            @Override
            public void navigate(int position) {
                // Passes longitude first to match openNavigation's parameter order. getQlGpsLog()
                // must be non-null for this row.
                openNavigation(items.get(position).getQlGpsLog().getMemberLon(), items.get(position).getQlGpsLog().getMemberLat());
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
