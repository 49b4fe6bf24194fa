/*
 * Lists, page by page, the records of one type for one car. initView reads the car id, type, name
 * and plate from the launching intent and sets the title and plate. It then sets up
 * pull-to-refresh and load-more, builds the adapter over records, and calls autoRefresh to start
 * the first request. onRefresh and onLoadMore both call BesidesRecordPresenter.loadBesidesRecords
 * with pageIndex and pageSize. The public methods clearRecords, addRecords, finishRefresh,
 * finishLoadMore, setLoadMoreEnabled and the visibility setters are how results reach the screen.
 */
package com.car.club.acvtivity.besides_record;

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
import app.adapter.RecordAdapter;
import app.model.VehicleCondition;
import app.besidesrecord.BesidesRecordPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BesidesRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.license_plate_tv)
    public TextView licensePlateTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public TextView emptyView;
    public BesidesRecordPresenter presenter;
    /**
     * Taken from the "carId" intent extra, or 0 when it is absent.
     */
    public long carId;
    public String licensePlate;
    /**
     * Kept as the intent string and parsed by Integer.valueOf on every request. It must hold a
     * decimal integer; a null or non-numeric value throws NumberFormatException.
     */
    public String type;
    public String name;
    public RecordAdapter adapter;
    /**
     * Zero-based index of the most recently requested page.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * A single list that addRecords appends to, clearRecords empties, and the adapter receives in
     * initAdapter.
     */
    public List<VehicleCondition> records = new ArrayList<>();

    /**
     * Appends rather than replaces, so after a load-more the earlier pages stay on screen, and
     * then the adapter is notified.
     */
    public void addRecords(List<VehicleCondition> records) {
        this.records.addAll(records);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the cleared state appears on screen only after a later
     * addRecords call.
     */
    public void clearRecords() {
        if (records.size() > 0) {
            records.clear();
        }
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Returns the live field, so callers see and change the same list the adapter was given.
     */
    public List<VehicleCondition> getRecords() {
        return records;
    }

    public boolean isLoading() {
        return smartRefreshLayout.isLoading();
    }

    // a refresh starts again from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        // For example, after three pages (0, 1, 2) have loaded, pageIndex is 2 and this resets it
        // to 0 before the request.
        presenter.loadBesidesRecords(carId, pageIndex, pageSize, Integer.valueOf(type));
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void initAdapter() {
        // The name and plate are passed at construction, so initView reads them from the intent
        // before calling this.
        adapter = new RecordAdapter(this, records, name, licensePlate);
        recyclerView.setAdapter(adapter);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_besides_record);
        initView();
    }

    @OnClick({R.id.back_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    public void setLicensePlate(String text) {
        licensePlateTv.setText(text);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void setRecyclerVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        presenter = new BesidesRecordPresenter(this);
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        carId = getIntent().getLongExtra("carId", 0);
        licensePlate = getIntent().getStringExtra("LicensePlate");
        // The title is the name plus a fixed suffix; a missing "name" extra makes Java's string
        // concatenation insert the text "null".
        setTitleText(name + "记录");
        setLicensePlate(licensePlate);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        initAdapter();
        // Starts the first load through onRefresh, so pageIndex begins at 0.
        smartRefreshLayout.autoRefresh();
    }

    // loading more requests the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request, so the first load-more after a refresh sends pageIndex 1
        // with pageSize 20.
        pageIndex++;
        presenter.loadBesidesRecords(carId, pageIndex, pageSize, Integer.valueOf(type));
    }
}
