/*
 * Shows a paged, pull-to-refresh list of articles. initView binds the views, creates the
 * presenter, attaches an adapter over the articles list and then starts a refresh. onRefresh and
 * onLoadMore pass a page index and page size to the presenter. The public helpers let it append
 * items, redraw, toggle the empty label and end the refresh or load-more indicator. The articles
 * list is the same instance the adapter reads, so changes to it show after refreshAdapter.
 */
package com.car.club.acvtivity.article_list;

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
import app.adapter.HomeListAdapter;
import app.articlelist.presenter.ArticleListPresenter;
import app.model.Article;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_tv)
    public TextView emptyTv;
    public HomeListAdapter adapter;
    public ArticleListPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        initView();
    }

    public final void initView() {
        // Binding must come first, because every later step reads a bound view field, and those
        // fields are null until bind runs.
        ButterKnife.bind(this);
        setTitleText("文章列表");
        StatusBarUtil.fitStatusBar(topView);
        // The presenter is created before the listener is set and autoRefresh runs, because the
        // refresh callback calls it.
        presenter = new ArticleListPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        setupAdapter();
        // Leads to onRefresh, so page 0 loads on open without a user pull.
        smartRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.back_bt})
    public void click(View view) {
        if (view.getId() == R.id.back_bt) {
            finish();
        }
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setEmptyVisibility(int visibility) {
        emptyTv.setVisibility(visibility);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setupAdapter() {
        // The adapter is given the articles field itself, and addArticles changes that list in
        // place, so a data-set notify is enough to redraw.
        adapter = new HomeListAdapter(this, articles);
        recyclerView.setAdapter(adapter);
    }

    //region 刷新
    public int pageIndex = 0;
    public int pageSize = 20;
    public List<Article> articles = new ArrayList<>();

    // Load more: requests the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The pre-increment sends the new value: starting from 0, the first load-more asks for
        // page 1.
        presenter.loadArticles(++pageIndex, pageSize);
    }

    // Refresh: requests the first page again
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        presenter.loadArticles(pageIndex, pageSize);
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Appends without clearing. The new rows only appear once refreshAdapter is called.
     */
    public void addArticles(List<Article> items) {
        articles.addAll(items);
    }

    /**
     * Returns the live list, not a copy, so changes made through it also reach the adapter.
     */
    public List<Article> getArticles() {
        return articles;
    }
    //endregion
}
