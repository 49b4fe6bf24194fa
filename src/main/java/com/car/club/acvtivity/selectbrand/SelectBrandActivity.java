/*
 * Lets the user search brands and pick one, returning it to the caller. Searches, pull-to-refresh
 * and load-more all go through presenter.loadBrands with the shared keyword, pageIndex and
 * pageSize fields. The public helpers below let a caller add results to the shared brands list,
 * redraw the adapter and end the refresh layout's loading states. Tapping an item puts that brand
 * in the result Intent under "brand" with code 10006 and closes the screen.
 */
package com.car.club.acvtivity.selectbrand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.adapter.BrandListAdapter;
import app.model.Brand;
import h.e.a.b.brand.BrandPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBrandActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_et)
    public EditText searchEt;
    public BrandListAdapter adapter;
    public BrandPresenter presenter;

    /**
     * Empty until the search button is pressed; refreshes and later pages reuse the keyword last
     * searched, not the text currently typed.
     */
    public String keyword = "";
    public int pageIndex = 0;
    public int pageSize = 20;
    public List<Brand> brands = new ArrayList<>();

    @OnClick({R.id.back_bt, R.id.search_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.search_bt:
                // A new search starts again from page 0, using the text read at this moment.
                pageIndex = 0;
                keyword = getSearchText();
                presenter.loadBrands(keyword, pageIndex, pageSize);
                hideKeyboard();
                break;
        }
    }

    // 下拉刷新：从第一页重新加载
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        presenter.loadBrands(keyword, pageIndex, pageSize);
    }

    // 上拉加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pages are zero-based: after a refresh loads page 0 with size 20, two load-mores request
        // pages 1 and 2 with the same keyword.
        pageIndex++;
        presenter.loadBrands(keyword, pageIndex, pageSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
        ButterKnife.bind(this);
        initView();
    }


    public final void initView() {
        StatusBarUtil.fitStatusBar(topView);
        // The presenter must exist before autoRefresh, since the first load arrives through
        // onRefresh, which calls it.
        presenter = new BrandPresenter(this);
        refreshLayout.autoRefresh();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setupAdapter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setupAdapter() {
        adapter = new BrandListAdapter(this, brands);
        adapter.setOnItemClikListener(new BrandListAdapter.BrandItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent data = new Intent();
                // position indexes the same brands list the adapter was built from, so that list
                // must hold what is on screen.
                data.putExtra("brand", (Serializable) brands.get(position));
                setResult(10006, data);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public boolean isLoadingMore() {
        return refreshLayout.isLoading();
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Appends without clearing; call notifyAdapterChanged afterwards so the list redraws.
     */
    public void addBrands(List<Brand> brands) {
        this.brands.addAll(brands);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what item clicks read.
     */
    public List<Brand> getBrands() {
        return brands;
    }

    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public String getSearchText() {
        return searchEt.getText().toString();
    }
}
