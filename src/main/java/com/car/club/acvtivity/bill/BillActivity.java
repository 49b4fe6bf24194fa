/*
 * Shows the user's bills as a paged, filterable list of OrderSettlement rows, with four filter
 * tabs, a car picker popup, pull-to-refresh and load-more. The activity holds the view state, the
 * page counter and the billList shown through BillAdapter. BillPresenter holds the cars, the
 * selected car and the filter, and fetches orders. Tabs, refresh and load-more all end in
 * presenter.loadOrders. The presenter is built with this activity, and the public setters such as
 * appendBills, setEmptyVisibility and setLoadMoreEnabled are the way it can update the screen.
 */
package com.car.club.acvtivity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.adapter.BillAdapter;
import app.adapter.CarListAdapter;
import app.model.OrderSettlement;
import app.bill.BillPresenter;
import app.ui.dialog.DialogFactory;
import app.common.android.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单
 */
public class BillActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    /**
     * Created in initView, so it is null until onCreate has run, and click and the refresh
     * callbacks depend on it.
     */
    public BillPresenter presenter;

    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.select_car_bt)
    public LinearLayout selectCarBt;
    @BindView(R.id.car_tv)
    public TextView carTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.all_bt)
    public TextView allBt;
    @BindView(R.id.not_pay_bt)
    public TextView notPayBt;
    @BindView(R.id.have_pay_bt)
    public TextView havePayBt;
    @BindView(R.id.have_fashionable_bt)
    public TextView haveFashionableBt;
    @BindView(R.id.empty_view)
    public TextView emptyView;

    /**
     * Final list shared with the adapter built in initAdapter; appendBills and getBillList work on
     * this same instance, so it must be changed in place and not reassigned.
     */
    public List<OrderSettlement> billList = new ArrayList<>();
    public BillAdapter adapter;
    /**
     * Zero-based page index: onRefresh resets it to 0 and onLoadMore increments it before each
     * request.
     */
    public int page = 0;
    public int pageSize = 20;
    public PopupWindow carPopupWindow;

    /**
     * Each filter tab repaints the tab strip, stores a filter code on the presenter (-1, 0, 1, 2
     * in tab order) and reloads with the current page and false. Pull gestures pass true instead.
     */
    @OnClick({R.id.back_bt, R.id.all_bt, R.id.select_car_bt, R.id.not_pay_bt, R.id.have_pay_bt, R.id.have_fashionable_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.all_bt:
                selectAllTab();
                presenter.setFilterType(-1);
                presenter.loadOrders(page = 0, pageSize, false);
                break;
            case R.id.not_pay_bt:
                selectNotPayTab();
                presenter.setFilterType(0);
                presenter.loadOrders(page = 0, pageSize, false);
                break;
            case R.id.have_pay_bt:
                selectHavePayTab();
                presenter.setFilterType(1);
                presenter.loadOrders(page = 0, pageSize, false);
                break;
            case R.id.have_fashionable_bt:
                selectFashionableTab();
                presenter.setFilterType(2);
                presenter.loadOrders(page = 0, pageSize, false);
                break;
            case R.id.select_car_bt:
                showCarPicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        initView();
    }

    /**
     * Order matters. Binding must come first because every later step uses bound views, and
     * initAdapter must run before loadOrders so notifyAdapter never meets a null adapter when
     * results arrive.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("我的账单");
        presenter = new BillPresenter(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        initAdapter();
        presenter.loadCars();
        presenter.loadOrders(page, pageSize, false);
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setCarText(String text) {
        carTv.setText(text);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void autoRefresh() {
        smartRefreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMoreWithNoMoreData() {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Appends to the list instance handed to the adapter and then notifies it; an empty list still
     * triggers a full notify.
     */
    public void appendBills(List<OrderSettlement> newBills) {
        billList.addAll(newBills);
        notifyAdapter();
    }

    public List<OrderSettlement> getBillList() {
        return billList;
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    // ==================== 列表初始化 ====================

    public void initAdapter() {
        // The adapter receives billList itself, which is why appendBills only needs to add to the
        // list and notify.
        adapter = new BillAdapter(this, billList);
        recyclerView.setAdapter(adapter);
    }

    // ==================== Tab 切换 ====================

    public void selectAllTab() {
        // Exactly one tab gets the orange background; resource id 0 removes the background from
        // the other three. The next three methods follow the same pattern for their own tab.
        allBt.setBackgroundResource(R.color.orange_FF9800);
        notPayBt.setBackgroundResource(0);
        havePayBt.setBackgroundResource(0);
        haveFashionableBt.setBackgroundResource(0);
    }

    public void selectNotPayTab() {
        allBt.setBackgroundResource(0);
        notPayBt.setBackgroundResource(R.color.orange_FF9800);
        havePayBt.setBackgroundResource(0);
        haveFashionableBt.setBackgroundResource(0);
    }

    public void selectHavePayTab() {
        allBt.setBackgroundResource(0);
        notPayBt.setBackgroundResource(0);
        havePayBt.setBackgroundResource(R.color.orange_FF9800);
        haveFashionableBt.setBackgroundResource(0);
    }

    public void selectFashionableTab() {
        allBt.setBackgroundResource(0);
        notPayBt.setBackgroundResource(0);
        havePayBt.setBackgroundResource(0);
        haveFashionableBt.setBackgroundResource(R.color.orange_FF9800);
    }

    // ==================== 下拉刷新与上拉加载更多 ====================

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the counter and asks for page 0 explicitly, so the next load-more requests page
        // 1.
        page = 0;
        presenter.loadOrders(0, pageSize, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request: with page 0 and pageSize 20, the first load-more asks for
        // page 1, the second for page 2.
        page++;
        presenter.loadOrders(page, pageSize, true);
    }

    // ==================== 车辆选择 ====================

    public void showCarPicker() {
        // With no car list, or an empty one, the picker does nothing.
        if (presenter.getCars() == null || presenter.getCars().size() == 0) {
            return;
        }
        // The popup is built once and reused on later taps; the item listener reads
        // presenter.getCars() when clicked, so pos indexes the list current at that moment.
        if (carPopupWindow == null) {
            carPopupWindow = DialogFactory.showCarSelectPopup(
                    this, presenter.getCars(),
                    new CarListAdapter.CarItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            // The chosen car goes to the presenter, and its license plate becomes
                            // the car label before the popup closes.
                            presenter.setSelectedCar(presenter.getCars().get(pos));
                            setCarText(presenter.getCars().get(pos).getLicensePlate());
                            autoRefresh();
                            carPopupWindow.dismiss();
                        }
                    }
            );
        }
        // Anchors the popup below the select-car button each time it is shown.
        carPopupWindow.showAsDropDown(selectCarBt);
    }
}
