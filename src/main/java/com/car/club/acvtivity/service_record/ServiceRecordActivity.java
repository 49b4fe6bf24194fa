/*
 * Shows the member's service records with status tabs and a car picker, and delegates loading to
 * ServiceRecordPresenter, which calls back into showRecords, refreshAdapter, setEmptyVisibility and
 * the refresh helpers. The presenter's page number is the status filter. Tapping a record opens
 * ServiceDetailsActivity for a result, and a matching result or an OrderChangedEvent reloads.
 */
package com.car.club.acvtivity.service_record;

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
import com.car.club.acvtivity.service_details.ServiceDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.CarListAdapter;
import app.adapter.RecordServiceAdapter;
import app.ui.dialog.DialogFactory;
import app.model.OrderChangedEvent;
import app.model.OrderDetail;
import app.servicerecord.ServiceRecordPresenter;
import h.e.a.rx.RxBus;
import app.common.android.util.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 服务记录页面
 */

public class ServiceRecordActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Assigned through ServiceRecordActivity_ViewBinding when ButterKnife.bind runs in initView.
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

    public RecordServiceAdapter adapter;
    /**
     * Read from the launching intent; -1 when the extra is absent, and then no details page opens.
     */
    public int serviceId;
    public PopupWindow carSelectPopup;
    public ServiceRecordPresenter presenter;
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carSelectPopup != null) {
            carSelectPopup.dismiss();
            carSelectPopup = null;
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details page finishes with 1006 once the signature is uploaded.
        if (requestCode == 1105 && resultCode == 1006) {
            presenter.refreshRecords(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshRecords(true);
    }

    /**
     * Views are bound before anything touches them, and the presenter exists before the refresh
     * listener and the first loads.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        titleTv.setText("服务记录");
        presenter = new ServiceRecordPresenter(this);
        serviceId = getIntent().getIntExtra("serviceId", -1);
        smartRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        presenter.loadRecordList();
        presenter.refreshRecords(false);
        compositeDisposable.add(RxBus.getInstance().toObservable(OrderChangedEvent.class).subscribe(new io.reactivex.functions.Consumer<OrderChangedEvent>() {
            @Override
            public void accept(OrderChangedEvent event) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.refreshRecords(false);
                    }
                });
            }
        }));
        // A just-submitted service opens straight away over this list.
        if (serviceId != -1) {
            Intent it = new Intent(ServiceRecordActivity.this, ServiceDetailsActivity.class);
            it.putExtra("serviceId", serviceId);
            startActivity(it);
        }
    }

    /**
     * Tabs are ignored while a refresh runs. Filters map all to -1, not accepted to 0, cancel to 1,
     * accepted to 2, completed to 3 and expired to 4.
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
                selectTab(allBt, -1);
                break;
            case R.id.not_accepted_bt:
                selectTab(notAcceptedBt, 0);
                break;
            case R.id.cancel_bt:
                selectTab(cancelBt, 1);
                break;
            case R.id.accepted_bt:
                selectTab(acceptedBt, 2);
                break;
            case R.id.completed_bt:
                selectTab(completedBt, 3);
                break;
            case R.id.expired_bt:
                selectTab(expiredBt, 4);
                break;
            default:
                break;
        }
    }

    public void selectTab(TextView tab, int state) {
        if (smartRefreshLayout.isRefreshing()) {
            return;
        }
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
        tab.setBackgroundResource(R.color.orange_FF9800);
        presenter.setPageNumber(state);
        presenter.refreshRecords(false);
    }

    /**
     * Does nothing while the presenter's car list is null or empty.
     */
    public void showCarSelector() {
        if (presenter.getRecordList() != null && presenter.getRecordList().size() != 0) {
            if (carSelectPopup == null) {
                carSelectPopup = DialogFactory.showCarSelectPopup(this, presenter.getRecordList(), new CarListAdapter.CarItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        presenter.setSelectedRecord(presenter.getRecordList().get(position));
                        carTv.setText(presenter.getRecordList().get(position).getLicensePlate());
                        smartRefreshLayout.autoRefresh();
                        carSelectPopup.dismiss();
                    }
                });
            }
            carSelectPopup.showAsDropDown(selectCarBt);
        }
    }

    /**
     * The list only refreshes, so the presenter's loading checks go to the refresh state.
     */
    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    /**
     * Called once by the presenter with its own list, which it later refills in place.
     */
    public void showRecords(final List<OrderDetail> records) {
        adapter = new RecordServiceAdapter(this, records);
        adapter.setOnItemClickListener(new RecordServiceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent it = new Intent(ServiceRecordActivity.this, ServiceDetailsActivity.class);
                it.putExtra("serviceId", records.get(position).getId());
                startActivityForResult(it, 1105);
            }
        });
        adapter.setOnCancelClickListener(new RecordServiceAdapter.CancelClickListener() {
            @Override
            public void onCancel(int position) {
                presenter.cancelRecord(records.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
