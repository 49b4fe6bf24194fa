/*
 * Shows one service entry's follow-up records as a paged, pull-to-refresh list and opens the
 * screen for adding a new record. initView binds the views, builds the adapter over followUps,
 * reads serviceId and the customer details from the launching Intent, then calls m() on the
 * refresh layout. The refresh and load-more callbacks ask FollowUpPresenter for a page by
 * pageIndex, pageSize and serviceId. The public methods below let the list, empty view and layout
 * state be changed from outside. Returning from FollowUpActivity with result 1701 calls m() again.
 */
package com.car.club.acvtivity.follow_up_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.browse_pictures.BrowsePicturesActivity;
import com.car.club.acvtivity.follow_up.FollowUpActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.common.android.util.StatusBarUtil;
import app.ServerUrls;
import app.adapter.FollowUpAdapter;
import app.model.FollowRecord;
import app.followup2.FollowUpPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered in initView as the refresh layout's listener for both pull-to-refresh and load-more.
 */
public class FollowUpListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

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

    /**
     * Created in setupRecyclerView, so it stays null until initView has run and refreshList would
     * throw before then.
     */
    public FollowUpAdapter adapter;
    @BindView(R.id.add_bt)
    public RelativeLayout addBt;

    /**
     * This class only grows the list, through addFollowUps. getFollowUps hands out this same
     * object, so changes made through it also affect the image-click lookup by position.
     */
    public List<FollowRecord> followUps = new ArrayList<>();
    public FollowUpPresenter presenter;
    /**
     * Zero-based page number: 0 after a refresh, then 1, 2, ... for each load-more, with pageSize
     * 20 records per request.
     */
    public int pageIndex = 0;
    public int pageSize  = 20;
    /**
     * Is -1 when the launching Intent has no "serviceId" extra. It is passed unchanged to the
     * presenter and to FollowUpActivity.
     */
    public int serviceId;
    /**
     * Read from the "name", "phone", "time" and "desc" extras only to be forwarded to
     * FollowUpActivity; each may be null.
     */
    public String customerName,customerPhone,visitTime,description;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_list);
        initView();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        presenter.loadFollowUps(pageIndex, pageSize, serviceId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        presenter.loadFollowUps(0, pageSize, serviceId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FollowUpActivity answers 1701 when a new follow-up was saved
        if(requestCode==1700){
            if(resultCode==1701){
                smartRefreshLayout.autoRefresh();
            }
        }
    }


    /**
     * Order matters here. ButterKnife.bind must run before any view field is used, and the adapter
     * must exist before rows are added. serviceId is read before m() is called.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        // Calls the String overload below, which writes titleTv rather than the Activity window
        // title.
        setTitle("跟进列表");
        presenter = new FollowUpPresenter(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        addBt.setVisibility(View.VISIBLE);

        setupRecyclerView();
        serviceId = getIntent().getIntExtra("serviceId", -1);
        customerName = getIntent().getStringExtra("name");
        customerPhone = getIntent().getStringExtra("phone");
        visitTime = getIntent().getStringExtra("time");
        description = getIntent().getStringExtra("desc");
        smartRefreshLayout.autoRefresh();
    }

    public List<FollowRecord> getFollowUps() {
        return followUps;
    }

    /**
     * Appends rather than replaces, then notifies the adapter so the new rows appear.
     */
    public void addFollowUps(List<FollowRecord> followUps) {
        this.followUps.addAll(followUps);
        refreshList();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Overloads Activity.setTitle(CharSequence) with a String parameter and only sets the text of
     * titleTv.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        smartRefreshLayout.setEnableLoadMore(loadMoreEnabled);
    }

    public void setupRecyclerView() {
        adapter = new FollowUpAdapter(this, followUps);
        adapter.setOnImageClickListener(new FollowUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FollowUpListActivity.this, BrowsePicturesActivity.class);
                // The record's image path is appended to the API base URL. position indexes
                // followUps, the list the adapter was built with.
                intent.putExtra("url", ServerUrls.getApiUrl()+followUps.get(position).getFollowImg());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.back_bt, R.id.add_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.add_bt:
                Intent intent = new Intent(this, FollowUpActivity.class);
                intent.putExtra("name",customerName);
                intent.putExtra("phone",customerPhone);
                intent.putExtra("time",visitTime);
                intent.putExtra("desc",description);
                intent.putExtra("serviceId",serviceId);
                // 1700 is the request code that onActivityResult checks for.
                startActivityForResult(intent,1700);
                break;
        }
    }
}
