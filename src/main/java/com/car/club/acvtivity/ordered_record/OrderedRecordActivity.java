/*
 * Shows a list of order records with status tabs and a car picker, and delegates loading to
 * OrderedRecordPresenter. The presenter calls back into showOrders, refreshOrderList,
 * setCarNumber, setEmptyVisibility and the refresh helpers. initView binds views, creates the
 * presenter, loads cars and the first list, and listens on RxBus so any OrderChangedEvent reloads
 * the list. Tapping a record opens OrderedDetailsActivity for a result, and a matching result
 * triggers a reload. Tabs set a status filter on the presenter before reloading, and onDestroy
 * tears down the popup and subscriptions.
 */
package com.car.club.acvtivity.ordered_record;

import android.content.Intent;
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
import com.car.club.acvtivity.ordered_details.OrderedDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.CarListAdapter;
import app.adapter.RecordServiceAdapter;
import app.ui.dialog.DialogFactory;
import app.model.OrderChangedEvent;
import app.model.OrderDetail;
import app.order.presenter.OrderedRecordPresenter;
import h.e.a.rx.RxBus;
import app.common.android.util.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 预约记录页面
 */

public class OrderedRecordActivity extends BaseActivity implements OnRefreshListener {

    /**
     * These views are assigned through OrderedRecordActivity_ViewBinding when ButterKnife.bind
     * runs in initView, and its unbind nulls them again; none may be used before initView.
     */
    @BindView(R.id.empty_view)
    public TextView emptyView;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.car_tv)
    public TextView carTv;
    @BindView(R.id.select_car_bt)
    public LinearLayout selectCarBt;
    @BindView(R.id.all_bt)
    public TextView allBt;
    @BindView(R.id.not_accepted_bt)
    public TextView notAcceptedBt;
    @BindView(R.id.cancel_bt)
    public TextView cancelBt;
    @BindView(R.id.accepted_bt)
    public TextView acceptedBt;
    @BindView(R.id.completed_bt)
    public TextView completedBt;
    @BindView(R.id.expired_bt)
    public TextView expiredBt;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Replaced with a new instance on every showOrders call; it stays null until the first one.
     */
    public RecordServiceAdapter adapter;
    /**
     * Read from the launching intent; it is -1 when the extra is absent, and then initView opens
     * no details page.
     */
    public int orderedId;
    public io.reactivex.disposables.Disposable orderSubscription;
    /**
     * Built on the first showCarSelector call that finds at least one car and reused afterwards;
     * dismissCarSelectPopup sets it back to null.
     */
    public PopupWindow carSelectPopup;
    public OrderedRecordPresenter presenter;
    /**
     * Gathers the RxBus subscriptions so onDestroy can dispose of them together; orderSubscription
     * is also passed to it.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordered_record);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissCarSelectPopup();

        // Disposing the bus subscription stops a later OrderChangedEvent from posting a reload for
        // this destroyed screen.
        if (orderSubscription != null) {
            orderSubscription.dispose();
            orderSubscription = null;
        }

        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload when the details page opened with request code 1105 returns result 1006
        if (requestCode == 1105 && resultCode == 1006) {
            presenter.refreshVehicleConditions(true);
        }
    }

    /**
     * Reloads with true, the same argument used when the details page returns 1006. Startup, tab
     * taps and bus events pass false.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshVehicleConditions(true);
    }

    /**
     * Order matters here. Views must be bound before StatusBarUtil.fitStatusBar(topView) and setTitleText touch them,
     * and presenter must exist before smartRefreshLayout.setOnRefreshListener(this) and the first loads.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("我的预约");
        presenter = new OrderedRecordPresenter(this);
        orderedId = getIntent().getIntExtra("orderedId", -1);
        smartRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        presenter.loadMemberCars();
        presenter.refreshVehicleConditions(false);
        subscribeOrderChanges();
        // When launched with an orderedId, the details page opens straight away over this list. It
        // uses startActivity, so its return never reaches onActivityResult and does not trigger
        // the 1105 reload.
        if (orderedId != -1) {
            Intent it = new Intent(OrderedRecordActivity.this, OrderedDetailsActivity.class);
            it.putExtra("orderedId", orderedId);
            startActivity(it);
        }
    }

    /**
     * Every tab follows one pattern. When smartRefreshLayout.isRefreshing() is true, the tap is
     * ignored; otherwise the tab is highlighted, the filter is set and the
     * list reloads with false. Filters map all to -1, not accepted to 0, cancel to 1, accepted to
     * 2, completed to 3 and expired to 4, so tapping the completed tab calls setStatusFilter(3).
     */
    @OnClick({R.id.back_bt, R.id.select_car_bt, R.id.all_bt, R.id.not_accepted_bt, R.id.cancel_bt, R.id.accepted_bt, R.id.completed_bt, R.id.expired_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.select_car_bt:
                showCarSelector();
                break;
            case R.id.all_bt:
                if (!smartRefreshLayout.isRefreshing()) {
                    highlightAllTab();
                    presenter.setStatusFilter(-1);
                    presenter.refreshVehicleConditions(false);
                }
                break;
            case R.id.not_accepted_bt:
                if (!smartRefreshLayout.isRefreshing()) {
                    highlightNotAcceptedTab();
                    presenter.setStatusFilter(0);
                    presenter.refreshVehicleConditions(false);
                }
                break;
            case R.id.cancel_bt:
                if (!smartRefreshLayout.isRefreshing()) {
                    highlightCancelTab();
                    presenter.setStatusFilter(1);
                    presenter.refreshVehicleConditions(false);
                }
                break;
            case R.id.accepted_bt:
                if (!smartRefreshLayout.isRefreshing()) {
                    highlightAcceptedTab();
                    presenter.setStatusFilter(2);
                    presenter.refreshVehicleConditions(false);
                }

                break;
            case R.id.completed_bt:
                if (!smartRefreshLayout.isRefreshing()) {
                    highlightCompletedTab();
                    presenter.setStatusFilter(3);
                    presenter.refreshVehicleConditions(false);
                }
                break;
            case R.id.expired_bt:
                if (!smartRefreshLayout.isRefreshing()) {
                    highlightExpiredTab();
                    presenter.setStatusFilter(4);
                    presenter.refreshVehicleConditions(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing while the presenter's car list is null or empty; otherwise it shows the popup
     * anchored under selectCarBt.
     */
    public void showCarSelector() {
        if (presenter.getMemberCars() != null && presenter.getMemberCars().size() != 0) {
            if (carSelectPopup == null) {
                carSelectPopup = DialogFactory.showCarSelectPopup(this, presenter.getMemberCars(), new CarListAdapter.CarItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        presenter.setSelectedCar(presenter.getMemberCars().get(position));
                        OrderedRecordActivity.this.setCarNumber(presenter.getMemberCars().get(position).getLicensePlate());
                        autoRefresh();
                        carSelectPopup.dismiss();
                    }
                });
            }
            carSelectPopup.showAsDropDown(selectCarBt);
        }
    }

    public void autoRefresh() {
        smartRefreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void dismissCarSelectPopup() {
        if (carSelectPopup != null) {
            carSelectPopup.dismiss();
            carSelectPopup = null;
        }
    }

    /**
     * Each highlight method gives exactly one tab the orange background and passes 0 to the other
     * five, which removes their background, so only the active filter is marked.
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

    public void setTitleText(String titleTxt) {
        titleTv.setText(titleTxt);
    }

    public void setCarNumber(String carNumber) {
        carTv.setText(carNumber);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    /**
     * The bus may deliver events on any thread, so the reload is posted with runOnUiThread before
     * the presenter updates views. The subscription is kept in orderSubscription and is also
     * handed to compositeDisposable.
     */
    public final void subscribeOrderChanges() {
        orderSubscription = RxBus.getInstance().toObservable(OrderChangedEvent.class).subscribe(new io.reactivex.functions.Consumer<OrderChangedEvent>() {
            @Override
            public void accept(OrderChangedEvent event) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.refreshVehicleConditions(false);
                    }
                });
            }
        });
        compositeDisposable.add(orderSubscription);
    }

    /**
     * Builds a fresh adapter for the given list. Both click listeners capture listOrder, so
     * position indexes this list. Item taps open the details page with request code 1105, which
     * onActivityResult checks; cancel taps pass that order's id to presenter.cancelRecord.
     */
    public void showOrders(final List<OrderDetail> listOrder) {
        adapter = new RecordServiceAdapter(this, listOrder);
        adapter.setOnItemClickListener(new RecordServiceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent it = new Intent(OrderedRecordActivity.this, OrderedDetailsActivity.class);
                it.putExtra("orderedId", listOrder.get(position).getId());
                startActivityForResult(it, 1105);
            }
        });
        adapter.setOnCancelClickListener(new RecordServiceAdapter.CancelClickListener() {
            @Override
            public void onCancel(int position) {
                presenter.cancelRecord(listOrder.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws rows from the adapter created by the last showOrders, without replacing it;
     * showOrders must have run at least once, since adapter is null until then.
     */
    public void refreshOrderList() {
        this.adapter.notifyDataSetChanged();
    }
}
