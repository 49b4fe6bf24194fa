/*
 * Shows a paged, vertical list of member cars with pull-to-refresh and load-more. initView binds
 * the views, creates the presenter, registers this activity as the refresh listener and sets up
 * the adapter over carList. It then calls autoRefresh, which triggers onRefresh and the first
 * loadMemberCars(0, 20) request. Results come back through the public helpers such as addCars,
 * finishRefreshing and setEnableLoadMore, which this class does not call itself. Tapping an item
 * opens MembersDetailsActivity with that car as JSON.
 */
package com.car.club.acvtivity.salesman_car_list;

import android.content.Intent;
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
import com.car.club.acvtivity.members_details.MembersDetailsActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.adapter.SalesmanCarListAdapter;
import app.model.MemberCar;
import app.salesmancarlist.SalesmanCarListPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists member cars page by page, with pull-to-refresh and load-more driven through the OnRefreshLoadMoreListener
 * callbacks.
 */
public class SalesmanCarListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public TextView emptyView;
    @BindView(R.id.car_num_tv)
    public TextView carNumTv;

    //页码
    public int page = 0;
    //每页获取数量
    public int pageSize = 20;

    //用于存放车数据
    public List<MemberCar> carList = new ArrayList<>();
    /**
     * Built in setupAdapter with carList; addCars refreshes it through notifyDataSetChanged.
     */
    public SalesmanCarListAdapter adapter;
    public Gson gson = new Gson();

    public SalesmanCarListPresenter presenter;

    /**
     * 设置适配器
     */
    public void setupAdapter() {
        adapter = new SalesmanCarListAdapter(this, carList);

        adapter.setOnItemClickListener(new SalesmanCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes carList. The car travels as a Gson JSON string in the "car"
                // extra, and "source" is set to "car_list".
                String json = gson.toJson(carList.get(position));

                Intent intent = new Intent(SalesmanCarListActivity.this, MembersDetailsActivity.class);
                intent.putExtra("car", json);
                intent.putExtra("source", "car_list");
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the carList object itself as a raw List.
     */
    public static List getCarList(SalesmanCarListActivity activity) {
        return activity.carList;
    }

    public static Gson getGson(SalesmanCarListActivity activity) {
        return activity.gson;
    }

    public void setTitleText(String titleText) {
        titleTv.setText(titleText);
    }

    public void setCarNum(String carNum) {
        carNumTv.setText(carNum);
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoading() {
        return smartRefreshLayout.isLoading();
    }

    public void finishRefreshing() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadingMore() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Appends without clearing. A refresh from page 0 therefore adds duplicates unless a caller
     * clears the list, which getCars exposes, before adding.
     */
    public void addCars(List<MemberCar> cars) {
        carList.addAll(cars);
        notifyAdapter();
    }

    public List<MemberCar> getCars() {
        return carList;
    }

    /**
     * Uses a full data-set refresh, so every visible row is rebound after any change.
     */
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The order matters. The bind must precede fitStatusBar and setTitleText, which use bound
     * views. The presenter and adapter must exist before autoRefresh, because it triggers
     * onRefresh, which calls the presenter.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitleText("会员车辆");

        //初始化presenter
        presenter = new SalesmanCarListPresenter(this);

        //设置刷新事件监听器
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        setupAdapter();

        //获取管理的最新车辆
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salesman_car_list);
        initView();
    }

    @OnClick({R.id.back_bt})
    public void click(View view) {
        //获取id
        int id = view.getId();

        //根据id判断响应
        switch (id) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    //刷新：从第一页重新获取
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pages start at 0. With pageSize 20, after two load-mores page is 2, and the request asks
        // for the third page of 20.
        page = 0;
        presenter.loadMemberCars(page, pageSize);
    }

    //加载更多：获取下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request; if loading fails the presenter steps it
        // back, so a later load-more asks for that page again.
        page++;
        presenter.loadMemberCars(page, pageSize);
    }

}
