/*
 * Shows the employee list with pull-to-refresh and load-more paging, handing each fetch to an
 * EmployeesPresenter built with this activity. It offers public methods that report or change the
 * refresh layout, adapter, empty text and title. A tap on a row opens the details screen with that
 * UserInfo as Gson JSON under "data". The add button opens the add screen for request code 10013
 * only when the current user's permissions allow it, and a return with result 10014 reloads the
 * list from the first page.
 */
package com.car.club.acvtivity.employees;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.add_employees.AddEmployeesActivity;
import com.car.club.acvtivity.employees_details.EmployessDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.android.util.StatusBarUtil;
import app.adapter.EmployeeAdapter;
import app.model.UserInfo;
import h.e.a.b.employees.EmployeesPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EmployeesActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.smartRefreshLayout)
    public com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    @BindView(R.id.add_employees_bt)
    public RelativeLayout addEmployeesBt;
    public EmployeeAdapter adapter;
    public Gson gson = new Gson();
    public List<UserInfo> employees = new ArrayList<>();
    /**
     * Zero-based page index, moved by onRefresh and onLoadMore. pageSize is sent with it to the
     * presenter.
     */
    public int page = 0;
    public int pageSize = 20;
    public EmployeesPresenter presenter;
    @BindView(R.id.empty_tv)
    public TextView emptyTv;
    /**
     * Parsed from the current user's JSON permission array, and stays null when that string is
     * empty.
     */
    public List<String> permissions;

    @OnClick({R.id.back_bt, R.id.add_employees_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.add_employees_bt:
                // A null or empty permission list lets anyone add; otherwise "user:add" or "admin"
                // is needed. For ["user:view"] the toast shows, and for [] the add screen opens.
                if (permissions != null && permissions.size() > 0) {
                    if (permissions.contains("user:add") || permissions.contains("admin")) {
                        startActivityForResult(new Intent(this, AddEmployeesActivity.class), 10013);
                    } else {
                        showToast("您没有添加权限", Toast.LENGTH_SHORT);
                    }
                } else {
                    startActivityForResult(new Intent(this, AddEmployeesActivity.class), 10013);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_employees);
        initView();
    }

    /**
     * These thin wrappers are public so an object holding this activity can read and end the
     * layout's refresh and load states without touching the views.
     */
    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    public boolean isLoading() {
        return smartRefreshLayout.isLoading();
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void finishLoadMore() {
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Appends without clearing, then redraws the whole list.
     */
    public void addEmployees(List<UserInfo> employees) {
        this.employees.addAll(employees);
        notifyAdapter();
    }

    public List<UserInfo> getEmployees() {
        return employees;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // autoRefresh starts the refresh animation and calls onRefresh, so the list restarts at
        // page 0.
        if (requestCode == 10013 && resultCode == 10014) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public void setEmptyVisibility(int visibility) {
        emptyTv.setVisibility(visibility);
    }

    public void setAddButtonVisibility(int visibility) {
        addEmployeesBt.setVisibility(visibility);
    }

    public void setLoadMoreEnabled(boolean b) {
        smartRefreshLayout.setEnableLoadMore(b);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public final void initView() {
        // Binding must come first, since every later step touches bound views.
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        setTitle("人员列表");
        setAddButtonVisibility(View.VISIBLE);
        presenter = new EmployeesPresenter(this);
        if (!TextUtils.isEmpty(getCurrentUser().getPermissions())) {
            permissions = gson.fromJson(getCurrentUser().getPermissions(), new TypeToken<List<String>>() {
            }.getType());
        }
        // This activity implements OnRefreshLoadMoreListener, and its k and a overrides below drive the paging.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The listener and adapter are set before autoRefresh, so the first load reaches onRefresh
        // and has an adapter to show into.
        setupAdapter();
        smartRefreshLayout.autoRefresh();
    }

    public void setupAdapter() {
        adapter = new EmployeeAdapter(this, employees);
        // Rows are looked up in employees by position, so the adapter's rows must match this
        // list's order.
        adapter.setOnItemClickListener(new EmployeeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(EmployeesActivity.this, EmployessDetailsActivity.class);
                intent.putExtra("data", gson.toJson(employees.get(position)));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // Loads the next page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request, so the first load-more after a refresh asks
        // for page 1.
        page++;
        presenter.loadUsersPage(page, pageSize);
    }

    // Reloads from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 means the next onLoadMore asks for page 1 again.
        page = 0;
        presenter.loadUsersPage(page, pageSize);
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }
}
