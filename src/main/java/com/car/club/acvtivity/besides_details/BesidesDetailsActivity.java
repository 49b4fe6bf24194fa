/*
 * Shows one vehicle-condition record as a set of header text fields and a list of parts and
 * services that does not scroll by itself. initView reads the plate, record id and name from the
 * launching intent and sets up the refresh listener and the adapter. It then calls autoRefresh,
 * which reaches onRefresh and asks BesidesDetailsPresenter to load the record by id. The public
 * setters, setData and finishRefresh are how loaded values reach the screen. The parts and
 * services lists are shared between this activity and the adapter.
 */
package com.car.club.acvtivity.besides_details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.model.AttributeItem;
import app.model.QuoteInfo;
import app.adapter.OrderDetailAdapter;
import app.presenter.details.BesidesDetailsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BesidesDetailsActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Created in initView with this activity as its argument, so it is null until initView runs.
     */
    public BesidesDetailsPresenter presenter;
    /**
     * Taken from the "vehicleConditionId" intent extra, or -1 when the extra is absent, and sent
     * unchanged on every refresh.
     */
    public long vehicleConditionId;
    public String licensePlate;
    /**
     * Holds the intent's "name" extra for getName; setName does not touch this field and only
     * writes its argument into nameTv.
     */
    public String name;
    /**
     * Created once and never reassigned; setData only empties and refills them, so these same list
     * objects are the ones handed to the adapter in initAdapter.
     */
    public List<AttributeItem> parts = new ArrayList<>();
    public List<QuoteInfo> services = new ArrayList<>();
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.license_plate_tv)
    public TextView licensePlateTv;
    @BindView(R.id.order_no_tv)
    public TextView orderNoTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.type_tv)
    public TextView typeTv;
    @BindView(R.id.state_tv)
    public TextView stateTv;
    @BindView(R.id.accept_time_tv)
    public TextView acceptTimeTv;
    @BindView(R.id.instructions_tv)
    public TextView instructionsTv;
    @BindView(R.id.record_time_tv)
    public TextView recordTimeTv;
    @BindView(R.id.record_mileage_tv)
    public TextView recordMileageTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public OrderDetailAdapter adapter;

    /**
     * Needs initAdapter to have run first, or adapter is null. Each list is emptied and then
     * filled from its argument, so the result replaces the old contents. For example, 3 old parts
     * followed by a call with 2 new parts leaves exactly those 2. A null argument throws
     * NullPointerException from addAll after the clearing has already happened.
     */
    public void setData(List<AttributeItem> parts, List<QuoteInfo> services) {
        if (this.parts.size() > 0) {
            this.parts.clear();
        }
        if (this.services.size() > 0) {
            this.services.clear();
        }
        this.parts.addAll(parts);
        this.services.addAll(services);
        // A single full notification after both lists are refilled redraws parts and services
        // together.
        adapter.notifyDataSetChanged();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public String getName() {
        return name;
    }

    public void setAcceptTime(String text) {
        acceptTimeTv.setText(text);
    }

    /**
     * Must run before setData and before the first refresh completes; initView calls it just
     * before autoRefresh.
     */
    public void initAdapter() {
        adapter = new OrderDetailAdapter(this, parts, services);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every pull-to-refresh reloads the whole record by the same id instead of fetching a
        // page.
        presenter.loadDetails(vehicleConditionId);
    }

    public void setInstructions(String text) {
        instructionsTv.setText(text);
    }

    public void setLicensePlate(String text) {
        licensePlateTv.setText(text);
    }

    public void setName(String text) {
        nameTv.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_besides_details);
        initView();
    }

    @OnClick({R.id.back_bt})
    public void click(View view) {
        // Only the back button is wired to this method; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    public void setOrderNo(String text) {
        orderNoTv.setText(text);
    }

    public void setPhone(String text) {
        phoneTv.setText(text);
    }

    public void setRecordMileage(String text) {
        recordMileageTv.setText(text);
    }

    public void setRecordTime(String text) {
        recordTimeTv.setText(text);
    }

    public void setState(String text) {
        stateTv.setText(text);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    /**
     * The order matters. bind comes first so the view fields are non-null, the presenter and
     * intent values come before anything that uses them, and the adapter is set before autoRefresh
     * starts the first load.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("详情");
        presenter = new BesidesDetailsPresenter(this);
        licensePlate = getIntent().getStringExtra("LicensePlate");
        vehicleConditionId = getIntent().getLongExtra("vehicleConditionId", -1);
        name = getIntent().getStringExtra("name");
        setLicensePlate(licensePlate);
        smartRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            // the list itself never scrolls vertically
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        initAdapter();
        // Starts the first load through onRefresh, so the initial fetch takes the same path as a
        // manual pull.
        smartRefreshLayout.autoRefresh();
    }

    public void setType(String text) {
        typeTv.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initAdapter has assigned the
        // adapter.
        if (adapter != null) {
            adapter.release();
        }
    }
}
