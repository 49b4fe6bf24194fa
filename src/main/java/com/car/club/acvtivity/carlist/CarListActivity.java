/*
 * Lists the user's member cars in a RecyclerView inside a SmartRefreshLayout. initView creates a
 * CarPresenter with this activity and registers the activity as the layout's OnRefreshListener listener, whose
 * callback a(...) calls presenter.loadCars(). showCarList, finishRefresh, refreshAdapter,
 * setEmptyVisibility and updateDefaultState are public hooks for updating the screen. Tapping a
 * row opens that car's card. Tapping its radio records the row and calls presenter.setDefaultCar,
 * and updateDefaultState later marks only that row as default.
 */
package com.car.club.acvtivity.carlist;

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
import com.car.club.acvtivity.card.CarLicenseActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import h.e.a.b.car.CarPresenter;
import app.adapter.CarListAdapter2;
import app.model.MemberCar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 车卡列表界面
 */
public class CarListActivity extends BaseActivity implements OnRefreshListener {


    public CarPresenter presenter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.empty_tv)
    public TextView emptyTv;

    public CarListAdapter2 adapter;
    public List<MemberCar> carList;
    public Gson gson = new Gson();

    /**
     * Index in carList of the last radio tap. It is 0 until the first tap, and updateDefaultState
     * relies on it.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * The presenter is created before the refresh listener is registered, because the callback
     * a(...) uses it.
     */
    public final void initView() {
        presenter = new CarPresenter(this);
        StatusBarUtil.fitStatusBar(topView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.back_bt)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                this.finish();
                break;
            default:
                break;
        }
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Each call builds a new adapter, and its listeners read from the list passed in here.
     */
    public void showCarList(List<MemberCar> carList) {
        this.carList = carList;
        adapter = new CarListAdapter2(this, carList);
        adapter.setOnItemClickListener(new CarListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CarListActivity.this, CarLicenseActivity.class);
                // The car travels as JSON in the "json" extra, which CarLicenseActivity parses
                // back into a MemberCar.
                intent.putExtra("json", gson.toJson(carList.get(position)));
                startActivity(intent);
            }
        });
        adapter.setOnRadioClickListener(new CarListAdapter2.OnRadioClickListener() {
            @Override
            public void onRadioClick(int position) {
                // The position is stored before the request, so updateDefaultState knows which row
                // to mark.
                selectedPosition = position;
                presenter.setDefaultCar(carList.get(position));

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Needs a prior showCarList call, because adapter is null until then.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadCars();
    }

    public void setEmptyVisibility(int vis) {
        emptyTv.setVisibility(vis);
    }

    /**
     * Example: with three cars and selectedPosition 1, the flags become false, true, false. It
     * changes only the models and does not redraw.
     */
    public void updateDefaultState() {
        for (int i = 0; i < carList.size(); i++) {
            if (i == selectedPosition) {
                carList.get(i).setIsdefault(true);
            } else {
                carList.get(i).setIsdefault(false);
            }
        }
    }


}
