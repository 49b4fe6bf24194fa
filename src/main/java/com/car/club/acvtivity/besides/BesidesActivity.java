/*
 * Shows condition details for one of the user's vehicles. initView binds the views and asks the
 * presenter for car info. The user picks a car from a drop-down popup, which stores the choice in
 * the presenter, pushes its id and plate into the adapter and reloads the condition data.
 * Pull-to-refresh repeats whichever load matches the current selection. The presenter reports back
 * through the public setters, which fill the text fields, toggle the scroll view and empty label,
 * replace the cars list and end the refresh.
 */
package com.car.club.acvtivity.besides;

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
import com.car.club.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.VehicleConditionAdapter;
import app.adapter.CarListAdapter;
import app.besides.presenter.BesidesPresenter;
import app.model.VehicleConditionInfo;
import app.ui.dialog.DialogFactory;
import app.common.android.util.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BesidesActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.select_car_bt)
    public LinearLayout selectCarBt;
    @BindView(R.id.car_tv)
    public TextView carTv;
    @BindView(R.id.scrollview)
    public ObservableScrollView scrollView;
    @BindView(R.id.empty_view)
    public TextView emptyView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.mileage_tv)
    public TextView mileageTv;
    @BindView(R.id.displacement_tv)
    public TextView displacementTv;
    @BindView(R.id.model_tv)
    public TextView modelTv;
    @BindView(R.id.production_time_tv)
    public TextView productionTimeTv;
    @BindView(R.id.reg_date_tv)
    public TextView regDateTv;
    @BindView(R.id.road_time_tv)
    public TextView roadTimeTv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public BesidesPresenter presenter;
    public VehicleConditionAdapter adapter;
    public PopupWindow popupWindow;
    /**
     * Backing list that the adapter also reads; setCars replaces its contents in place.
     */
    public List<VehicleConditionInfo> cars = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_besides);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open selector popup so it does not outlive the activity's window.
        dismissPopup();
    }

    public final void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);
        presenter = new BesidesPresenter(this);
        refreshLayout.setOnRefreshListener(this);

        // Vertical scrolling is turned off for the list, so the surrounding scroll view handles
        // drags and the rows move together with the other details.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.stopScroll();
        setupAdapter();
        // The first data load is started directly here, not through the refresh layout.
        presenter.loadCarInfo();
    }

    @OnClick({R.id.back_bt, R.id.select_car_bt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.select_car_bt:
                showCarSelector();
                break;
        }
    }
    public void showCarSelector() {
        // When no vehicles are loaded yet, a tap on the selector does nothing.
        if (presenter.getVehicleList() == null || presenter.getVehicleList().size() == 0) {
            return;
        }

        // The popup is built once and reused on later taps. Only dismissPopup resets the field,
        // which makes the next tap build a fresh popup.
        if (popupWindow == null) {
            popupWindow = DialogFactory.showCarSelectPopup(this, presenter.getVehicleList(), new CarListAdapter.CarItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes presenter.getVehicleList(), so the list must still be in
                    // the same order as when the popup was built.
                    presenter.setSelectedCar(presenter.getVehicleList().get(position));
                    setCarText(presenter.getVehicleList().get(position).getLicensePlate());
                    // These lines read the car just stored by setSelectedCar, so that call must
                    // stay first. The adapter receives the car's id and plate before the condition
                    // load starts.
                    setSelectedCarId(presenter.getSelectedCar().getId());
                    setAdapterTitle(presenter.getSelectedCar().getLicensePlate());
                    presenter.loadConditionTypes();
                    popupWindow.dismiss();
                }
            });
        }
        // Anchors the popup just below the car selector.
        popupWindow.showAsDropDown(selectCarBt);
    }

    public void setCarText(String text) {
        carTv.setText(text);
    }

    public void setScrollViewVisibility(int visibility) {
        scrollView.setVisibility(visibility);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setRegDateText(String text) {
        regDateTv.setText(text);
    }

    public void setProductionTimeText(String text) {
        productionTimeTv.setText(text);
    }

    public void setModelText(String text) {
        modelTv.setText(text);
    }

    public void setDisplacementText(String text) {
        displacementTv.setText(text);
    }

    public void setMileageText(String text) {
        mileageTv.setText(text);
    }

    public void setRoadTimeText(String text) {
        roadTimeTv.setText(text);
    }

    public void setSelectedCarId(long id) {
        adapter.setCarId(id);
    }

    public void setAdapterTitle(String title) {
        adapter.setLicensePlate(title);
    }

    public void setupAdapter() {
        adapter = new VehicleConditionAdapter(this, cars);
        recyclerView.setAdapter(adapter);
    }

    public void setCars(List<VehicleConditionInfo> items) {
        // Contents are replaced, not appended. An empty items list leaves the list empty and still
        // triggers a redraw.
        if (cars.size() > 0) {
            cars.clear();
        }
        cars.addAll(items);
        adapter.notifyDataSetChanged();
    }

    //region 刷新
    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    // Refresh: reloads the selected car's data, or the car info when none is selected
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter.getSelectedCar() != null) {
            presenter.loadConditionTypes();
        } else {
            presenter.loadCarInfo();
        }
    }

    /**
     * Does nothing when there is no popup. Afterwards the field is null, so showCarSelector builds
     * a new popup on the next tap.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    //endregion
}
