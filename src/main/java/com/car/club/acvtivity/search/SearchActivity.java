/*
 * Shows a paged, pull-to-refresh list of MemberCar entries for the keyword passed in the search
 * extra. SmartRefreshLayout calls back into a, which resets to page 0, and k, which moves to the
 * next page; each asks SearchPresenter.loadMemberCars for pageSize rows. The presenter receives
 * this activity, and the public methods expose the list, the refresh and load-more state and the
 * display to it. Tapping a row opens CarNoIdentifyActivity with that MemberCar as JSON under data.
 */
package com.car.club.acvtivity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.identify.CarNoIdentifyActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.adapter.PlateAdapter;
import app.model.MemberCar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import app.search.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_tv)
    public TextView emptyTv;

    public SearchPresenter presenter;
    public PlateAdapter adapter;
    public Gson gson = new Gson();

    /**
     * The same instance is handed to PlateAdapter in setupAdapter and is only mutated, never
     * reassigned here. getItemList returns the list itself, not a copy, so a caller's changes show
     * after notifyAdapter.
     */
    public List<MemberCar> itemList = new ArrayList<>();
    /**
     * Read once from the search extra; while it is null or empty, a and k send no request.
     */
    public String keyword;
    public int pageIndex = 0;
    public int pageSize = 20;

    /**
     * Appends, so rows from earlier pages stay in the list; only the redraw goes through
     * notifyAdapter.
     */
    public void addItems(List<MemberCar> items) {
        itemList.addAll(items);
        notifyAdapter();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public List<MemberCar> getItemList() {
        return itemList;
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoading() {
        return smartRefreshLayout.isLoading();
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_bt)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
        }
    }

    public void setupAdapter() {
        adapter = new PlateAdapter(this, itemList);
        adapter.setOnItemClickListener(new PlateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SearchActivity.this, CarNoIdentifyActivity.class);
                // position indexes itemList directly, which matches the rows because the adapter
                // holds the same list.
                intent.putExtra("data", gson.toJson(itemList.get(position)));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setEmptyVisibility(int visibility) {
        emptyTv.setVisibility(visibility);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
    }

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("车辆搜索");

        presenter = new SearchPresenter(this);

        // Registers this activity as the refresh and load-more listener before m is called on the
        // layout at the end of initView.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));


        // Read before setupAdapter and the first m call, so the callbacks see it.
        keyword = getIntent().getStringExtra("search");
        setupAdapter();
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        if (!TextUtils.isEmpty(keyword)) {
            presenter.loadMemberCars(pageIndex, pageSize, keyword);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request and also when no request is sent. For example, after one
        // refresh and two load-mores pageIndex is 2.
        pageIndex++;
        if (!TextUtils.isEmpty(keyword)) {
            presenter.loadMemberCars(pageIndex, pageSize, keyword);
        }
    }
}
