/*
 * Lets the user pick one or more jobs or roles from a paged, pull-to-refresh list and returns the
 * choice to the calling activity. The source extra, job or role, decides the title, whether a and
 * k call JobPresenter.loadJobs or loadRoles, the warning shown on an empty confirm, and the result
 * code. Row taps flip each SelectItem's isSelect flag on the shared itemList. Confirm joins the
 * selected names with commas under describe and puts their ids as a JSON list of maps under data,
 * then finishes.
 */
package com.car.club.acvtivity.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.adapter.SelectAdapter;
import app.model.SelectItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import h.e.a.b.job.JobPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.confirm_bt)
    public RelativeLayout confirmBt;

    /**
     * Read from the source extra in initView. Values other than job or role match none of the
     * cases that pick the title, the presenter call, the warning or the result code.
     */
    public String source;
    /**
     * Shared by reference with SelectAdapter; each item's isSelect flag is the only record of what
     * is chosen.
     */
    public List<SelectItem> itemList = new ArrayList<>();
    public Gson gson = new Gson();
    public JobPresenter presenter;
    public int pageIndex = 0;
    public int pageSize = 20;
    public SelectAdapter adapter;

    public void addItems(List<SelectItem> items) {
        itemList.addAll(items);
        notifyAdapter();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public List<SelectItem> getItemList() {
        return itemList;
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    /**
     * Checks every item without stopping early and returns false for an empty list, so confirming
     * with nothing loaded shows the warning.
     */
    public final boolean hasSelection() {
        boolean select = false;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isSelect()) {
                select = true;
            }
        }
        return select;
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_bt, R.id.confirm_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
            case R.id.confirm_bt:
                if (hasSelection()) {
                    submitSelection();
                } else {
                    // A source other than job or role shows no message and leaves the screen open.
                    switch (source) {
                        case "job":
                            showToast("请最少选择一种岗位", Toast.LENGTH_SHORT);
                            break;
                        case "role":
                            showToast("请最少选择一种角色", Toast.LENGTH_SHORT);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Walks itemList in order. For example, with items A, B and C where A and C are selected,
     * describe becomes A,C and data is a JSON array holding one id map for A, then one for C.
     */
    public final void submitSelection() {
        StringBuffer sb = new StringBuffer();
        List<Map<String, Object>> mapList = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isSelect()) {
                Map<String, Object> map = new HashMap<>();
                // The comma goes only before the second and later names, so the string never
                // starts with a separator.
                if (sb.length() == 0) {
                    sb.append(itemList.get(i).getName());
                } else {
                    sb.append(",");
                    sb.append(itemList.get(i).getName());
                }
                map.put("id", itemList.get(i).getId());
                mapList.add(map);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("describe", sb.toString());
        intent.putExtra("data", gson.toJson(mapList));
        // The caller tells jobs from roles by result code, 10010 or 10012. For any other source no
        // result is set, but the activity still finishes.
        switch (source) {
            case "job":
                setResult(10010, intent);
                break;
            case "role":
                setResult(10012, intent);
                break;
        }

        finish();
    }

    public void setupAdapter() {
        adapter = new SelectAdapter(this, itemList);
        adapter.setListener(new SelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (itemList.get(position).isSelect()) {
                    itemList.get(position).setSelect(false);
                } else {
                    itemList.get(position).setSelect(true);
                }
                notifyAdapter();
            }
        });
        recyclerView.setAdapter(adapter);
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
        setContentView(R.layout.activity_select);
        initView();
    }

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        // Forced visible here, whatever the layout declares, because confirming goes through this
        // view.
        confirmBt.setVisibility(View.VISIBLE);
        presenter = new JobPresenter(this);

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        source = getIntent().getStringExtra("source");
        // With no source, the title keeps its layout text, and a and k skip loading.
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "job":
                    setTitleText("选择岗位");
                    break;
                case "role":
                    setTitleText("选择角色");
                    break;
            }
        }
        setupAdapter();
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts again from page 0 before asking for the first pageSize rows.
        pageIndex = 0;
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "job":
                    presenter.loadJobs(pageIndex, pageSize);
                    break;
                case "role":
                    presenter.loadRoles(pageIndex, pageSize);
                    break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances even when no source is set and no request is made.
        pageIndex++;
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "job":
                    presenter.loadJobs(pageIndex, pageSize);
                    break;
                case "role":
                    presenter.loadRoles(pageIndex, pageSize);
                    break;
            }
        }
    }
}
