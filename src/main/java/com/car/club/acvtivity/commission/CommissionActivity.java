/*
 * Shows a paged, pull-to-refresh list of appointments that can be filtered by status tab and
 * re-sorted from a popup, with accept, follow-up and cancel actions on each row. The query state
 * is held in pageNum, pageSize, status and sort. Each trigger (first start, tab tap, sort choice,
 * refresh, load more) updates those fields and then calls presenter.loadReserveServices with them.
 * The public helpers (addData, getData, the refresh and load-more finishers, setLoadMoreEnabled,
 * setEmptyVisibility) let the presenter, which is handed this activity in initView, fill the
 * shared dataList and drive the refresh layout. They all touch bound views, so they work only
 * after initView has run.
 */
package com.car.club.acvtivity.commission;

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
import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.adapter.CarListAdapter;
import app.adapter.SalesmanOrderAdapter;
import app.ui.dialog.DialogFactory;
import app.model.Appointment;
import app.presenter.commission.CommissionPresenter;
import app.common.android.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CommissionActivity extends BaseActivity implements OnRefreshLoadMoreListener {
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
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    public TextView emptyView;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.sorting_bt)
    public LinearLayout sortingBt;
    @BindView(R.id.sorting_tv)
    public TextView sortingTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.expired_bt)
    public TextView expiredBt;

    /**
     * Created in initView, so it stays null until then, and no load or row action can run before
     * initView.
     */
    public CommissionPresenter presenter;
    /**
     * Zero-based page index. Every new query resets it to 0, and only onLoadMore moves it forward.
     * For example, after two load-mores with pageSize 20 the request is for page 2, the third
     * block of 20.
     */
    public int pageNum = 0;
    public int pageSize = 20;
    public SalesmanOrderAdapter adapter;
    /**
     * The one list given to the adapter and returned by getData. addData only appends to it and
     * nothing in this class clears it, so swapping the contents for a new query is left to the
     * caller of getData.
     */
    public List<Appointment> dataList = new ArrayList<>();
    /**
     * Status filter sent with every load and with applyForService. It is -1 for the all tab, and
     * the other tabs set 0 to 4 in click.
     */
    public int status = -1;
    /**
     * One-element array holding "field,direction". The same array is passed on each load, and a
     * sort change rewrites element 0 rather than replacing the array.
     */
    public String[] sort = new String[1];

    /**
     * Built lazily on the first sort tap and reused after that. onDestroy dismisses it so it does
     * not outlive the activity.
     */
    public PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);

        initView();
    }

    /**
     * Binding must come first because every later step uses bound fields. The adapter is set
     * before the first load so results have a list and view to land in.
     */
    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("预约代办");
        presenter = new CommissionPresenter(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        initAdapter();
        // Must be set before the first request, or sort[0] would still be null when it is sent.
        sort[0] = "id,desc";
        presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Pull-to-refresh restarts from page 0 and keeps the current status and sort. It passes false
     * as the last flag, while tab, sort and first loads pass true.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 0;
        presenter.loadReserveServices(pageNum, pageSize, status, sort, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // pageNum is advanced before the request; the presenter steps it back when the request
        // fails.
        presenter.loadReserveServices(++pageNum, pageSize, status, sort, false);
    }

    /**
     * Same query as onRefresh, but callable without the pull gesture, for example after a row has
     * changed on the server.
     */
    public void reloadData() {
        pageNum = 0;
        presenter.loadReserveServices(pageNum, pageSize, status, sort, false);
    }

    /**
     * Appends without deduplication and then redraws the whole list. A caller that wants to
     * replace the rows must clear getData() first.
     */
    public void addData(List<Appointment> data) {
        dataList.addAll(data);
        notifyAdapter();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void finishRefreshing() {
        smartRefreshLayout.finishRefresh();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    public void finishLoadingMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it appear once notifyAdapter runs.
     */
    public List<Appointment> getData() {
        return dataList;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Each tab highlights itself, goes back to page 0 and reloads with its status: all is -1, not
     * accepted 0, cancel 1, accepted 2, completed 3, expired 4. Tapping accepted, for example,
     * requests page 0 with status 2. Sorting only opens the popup; it reloads later, when an
     * option is picked.
     */
    @OnClick({R.id.back_bt, R.id.all_bt, R.id.not_accepted_bt, R.id.cancel_bt, R.id.accepted_bt, R.id.completed_bt, R.id.expired_bt, R.id.sorting_bt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.all_bt:
                selectAllTab();
                pageNum = 0;
                status = -1;
                presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                break;
            case R.id.not_accepted_bt:
                selectNotAcceptedTab();
                pageNum = 0;
                status = 0;
                presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                break;
            case R.id.cancel_bt:
                selectCancelTab();
                pageNum = 0;
                status = 1;
                presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                break;
            case R.id.accepted_bt:
                selectAcceptedTab();
                pageNum = 0;
                status = 2;
                presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                break;
            case R.id.completed_bt:
                selectCompletedTab();
                pageNum = 0;
                status = 3;
                presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                break;
            case R.id.expired_bt:
                selectExpiredTab();
                pageNum = 0;
                status = 4;
                presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                break;
            case R.id.sorting_bt:
                showSortPopup();
                break;
        }
    }

    /**
     * Each select*Tab method clears the other five backgrounds (resource 0 removes it) and paints
     * one tab orange. Adding a tab means updating all six methods.
     */
    public void selectAcceptedTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(R.color.orange_FF9800);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void selectCompletedTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(R.color.orange_FF9800);
        expiredBt.setBackgroundResource(0);
    }

    public void selectExpiredTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(R.color.orange_FF9800);
    }

    public void selectCancelTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(R.color.orange_FF9800);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void selectNotAcceptedTab() {
        allBt.setBackgroundResource(0);
        notAcceptedBt.setBackgroundResource(R.color.orange_FF9800);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    public void selectAllTab() {
        allBt.setBackgroundResource(R.color.orange_FF9800);
        notAcceptedBt.setBackgroundResource(0);
        cancelBt.setBackgroundResource(0);
        acceptedBt.setBackgroundResource(0);
        completedBt.setBackgroundResource(0);
        expiredBt.setBackgroundResource(0);
    }

    /**
     * Each listener gets an adapter position and reads dataList at that index, so the position
     * must still be valid in the current list.
     */
    public void initAdapter() {
        adapter = new SalesmanOrderAdapter(this, dataList);
        // The current status filter is sent along with the appointment id and its position.
        adapter.setOnAcceptClickListener(new SalesmanOrderAdapter.OnAcceptClickListener() {
            @Override
            public void accept(int position) {
                //接单
                presenter.applyForService(dataList.get(position).getId(), position, status);
            }
        });
        // Passes the row's fields to FollowUpListActivity as extras; the id is sent under
        // "serviceId".
        adapter.setOnFollowUpClickListener(new SalesmanOrderAdapter.OnFollowUpClickListener() {
            @Override
            public void followUp(int position) {
                //跟进
                Intent intent = new Intent(CommissionActivity.this, FollowUpListActivity.class);
                intent.putExtra("name", dataList.get(position).getName());
                intent.putExtra("phone", dataList.get(position).getPhone());
                intent.putExtra("time", dataList.get(position).getStartTime());
                intent.putExtra("desc", dataList.get(position).getDescription());
                intent.putExtra("serviceId", dataList.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnCancelClickListener(new SalesmanOrderAdapter.OnCancelClickListener() {
            @Override
            public void cancel(int position) {
                // 取消代办
                presenter.cancelOrder(dataList.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The options are read from the presenter when the popup is first built. Later taps only show
     * the same popup again.
     */
    public void showSortPopup() {
        if (popupWindow == null) {
            popupWindow = DialogFactory.showCarSelectPopup(this, presenter.getSortOptions(), new CarListAdapter.CarItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Sort options are MemberCar items; the model becomes the sort field, always
                    // descending, and the license plate becomes the label.
                    sort[0] = presenter.getSortOptions().get(position).getModel() + ",desc";
                    setSortingText(presenter.getSortOptions().get(position).getLicensePlate());
                    // A new sort keeps the current status filter but restarts paging from page 0.
                    pageNum = 0;
                    presenter.loadReserveServices(pageNum, pageSize, status, sort, true);
                    popupWindow.dismiss();
                }
            });
        }
        // Anchors the popup just below the sort button.
        popupWindow.showAsDropDown(sortingBt);
    }

    public void setSortingText(String text) {
        sortingTv.setText(text);
    }
}
