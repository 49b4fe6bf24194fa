/*
 * Shows the salesman's members as a paged, pull-to-refresh list and lets the user change the sort
 * field from a popup. initView runs from onCreateView after binding. It builds a MembersPresenter
 * with this fragment and starts an automatic refresh. onRefresh and onLoadMore then ask the
 * presenter for a page using page, pageSize and sort. The presenter reports back through the
 * public methods at the end, which append rows to the shared members list, end the refresh or
 * load, toggle load-more and show the empty text. A sort choice rewrites sort[0] and triggers a
 * fresh load from page 0.
 */
package com.car.club.fragment.salesman.members;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.members_details.MembersDetailsActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.CarListAdapter;
import app.adapter.MembersAdapter;
import app.model.MemberCar;
import app.model.MemberInfo2;
import app.ui.BaseFragment;
import app.ui.dialog.DialogFactory;
import app.presenter.members.MembersPresenter;
import app.common.android.util.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Salesman members tab: a paged member list with a sort picker; a tap opens the member's details
 * and service records.
 */
public class MembersFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sorting_bt)
    LinearLayout sortingBt;
    @BindView(R.id.sorting_tv)
    TextView sortingTv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    /**
     * Set in onAttach and used as the Context for the layout manager, the adapter, the popup and
     * the details intent.
     */
    private HomeActivity homeActivity;
    private MembersPresenter presenter;
    private MembersAdapter adapter;
    private PopupWindow sortPopup;
    /**
     * Filled once in initView. The popup and its pick handler index this same list, so its order
     * must stay fixed while the popup exists.
     */
    private List<MemberCar> sortItems;
    private Gson gson = new Gson();
    /**
     * Zero-based; refresh and a sort pick reset it, load-more moves it forward.
     */
    public int page = 0;
    /**
     * Rows requested per load; every call to the presenter passes this value.
     */
    private int pageSize = 20;
    /**
     * A one-element array in the form "field,desc", shared by the sort listener and every load.
     */
    private String[] sort = new String[]{"id,desc"};
    /**
     * The adapter keeps this same list instance, so it is changed in place and never replaced.
     */
    private List<MemberInfo2> members = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is always HomeActivity; any other host throws ClassCastException.
        homeActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_members, container, false);
        // Binding must come before initView, which reads every bound view; unbinder is a field
        // inherited from the base class.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        // The popup is anchored to sortingBt, so it is dismissed here rather than left showing
        // after the fragment is gone.
        super.onDestroy();
        if (sortPopup != null) {
            sortPopup.dismiss();
            sortPopup = null;
        }
    }

    private void initView() {
        StatusBarUtil.fitStatusBar(topView);
        titleTv.setText("会员列表");
        // The presenter must exist before autoRefresh below, since that triggers onRefresh, which
        // calls it.
        presenter = new MembersPresenter(this);
        sortItems = presenter.getSortItems();
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(homeActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the members list itself, so appendMembers only has to notify it.
        adapter = new MembersAdapter(homeActivity, members);
        adapter.setOnItemClickListener(new MembersAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The details screen reads the member as JSON for the "members" source.
                Intent intent = new Intent(homeActivity, MembersDetailsActivity.class);
                // position indexes members directly, which holds because the adapter displays that
                // same list.
                intent.putExtra("member", gson.toJson(members.get(position)));
                intent.putExtra("source", "members");
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Starts the first load: autoRefresh fires onRefresh, which requests page 0.
        smartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.sorting_bt)
    public void click(View view) {
        // The popup is built once and reused; its items carry the label and the sort field.
        if (sortPopup == null) {
            sortPopup = DialogFactory.showCarSelectPopup(homeActivity, sortItems, new CarListAdapter.CarItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // For example, if the picked item's model is "createdAt", sort becomes
                    // {"createdAt,desc"}. The array object stays the same, so the next load reads
                    // the new value, and the order is always descending.
                    sort[0] = sortItems.get(position).getModel() + ",desc";
                    sortingTv.setText(sortItems.get(position).getLicensePlate());
                    // Reloads from page 0 through onRefresh, so rows from the old order are not
                    // paged onto.
                    smartRefreshLayout.autoRefresh();
                    sortPopup.dismiss();
                }
            });
        }
        sortPopup.showAsDropDown(sortingBt);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        presenter.loadMembers(page, pageSize, sort);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment: after a refresh at page 0, the first load-more asks for page 1. page
        // keeps the new value even if that load fails.
        presenter.loadMembers(++page, pageSize, sort);
    }

    /**
     * This and the next four methods are thin wrappers that let the presenter drive the refresh
     * layout through the fragment.
     */
    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public boolean isLoadingMore() {
        return smartRefreshLayout.isLoading();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        smartRefreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Returns the live list, not a copy; changes made through it show on screen after the adapter
     * is notified.
     */
    public List<MemberInfo2> getMembers() {
        return members;
    }

    public void appendMembers(List<MemberInfo2> list) {
        // Adds to the end without clearing. notifyDataSetChanged redraws every row, not only the
        // new ones.
        members.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }
}
