/*
 * Loads the user's cars, and the latest condition data for one of them, into BesidesActivity.
 * loadCarInfo reads the local user record and requests the cars for its parent id. It then picks
 * the first car as selectedCar, fills the detail fields and chains loadConditionTypes for that
 * car. selectedCar and vehicleList are kept on the presenter, so the activity can read them or set
 * another car before asking for its condition data.
 */
package app.besides.presenter;

import android.view.View;

import com.car.club.acvtivity.besides.BesidesActivity;
import com.google.gson.Gson;

import app.model.MemberCar;
import app.model.VehicleConditionInfo;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class BesidesPresenter {

    public BesidesApi api;
    public BesidesActivity activity;
    /**
     * Set to the first car by loadCarInfo, or by setSelectedCar; loadConditionTypes reads its id,
     * so it must be non-null before that call.
     */
    public MemberCar selectedCar;
    /**
     * The whole list from the last successful car load, stored even when empty; it is null until
     * then.
     */
    public List<MemberCar> vehicleList;

    public BesidesPresenter(BesidesActivity activity) {
        this.activity = activity;
        this.api = new BesidesApi();
    }

    public MemberCar getSelectedCar() {
        return selectedCar;
    }

    public void loadCarInfo() {
        // locally stored user record
        OrderRecord currentUser = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        // Only the record with key 1 is read; without it the method returns before any request is
        // sent.
        if (currentUser == null) {
            return;
        }
        this.api.loadBesides(currentUser.getParentId(), new HttpResultSubscriber<List<MemberCar>>() {

            @Override
            public void onSuccess(List<MemberCar> memberCarList) {
                if (activity != null) {
                    // With at least one car, the detail view is shown and filled from the first
                    // one; an empty list shows the empty view instead, and no condition data is
                    // requested.
                    if (memberCarList.size() > 0) {
                        selectedCar = memberCarList.get(0);
                        activity.setAdapterTitle(selectedCar.getLicensePlate());
                        activity.setSelectedCarId(selectedCar.getId());

                        activity.setRoadTimeText(selectedCar.getRoadTime());
                        activity.setRegDateText(selectedCar.getRegDate());
                        activity.setProductionTimeText(selectedCar.getYear_produced());
                        activity.setModelText(selectedCar.getModel());
                        activity.setDisplacementText(selectedCar.getEngineCapacity());
                        activity.setCarText(selectedCar.getLicensePlate());
                        // Mileage is shown with a unit suffix; for example, 12000 becomes
                        // "12000km".
                        activity.setMileageText(selectedCar.getMileage() + "km");

                        activity.setScrollViewVisibility(View.VISIBLE);
                        activity.setEmptyVisibility(View.GONE);

                        // Runs only after selectedCar is set above, so the condition request uses
                        // this car's id.
                        loadConditionTypes();
                    }else {
                        activity.setScrollViewVisibility(View.GONE);
                        activity.setEmptyVisibility(View.VISIBLE);
                    }

                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                    vehicleList = memberCarList;
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null && activity.isRefreshing()) {
                    activity.finishRefresh();
                }
            }
        });
    }

    public List<MemberCar> getVehicleList() {
        return vehicleList;
    }

    public void loadConditionTypes() {

        api.loadCarInfoById(selectedCar.getId(), new HttpResultSubscriber<List<VehicleConditionInfo>>() {
            @Override
            public void onSuccess(List<VehicleConditionInfo> carList) {
                LogUtil.log("getVehicleConditionTypesLastList",new Gson().toJson(carList));

                if (activity != null) {
                      activity.setCars(carList);

                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }

                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null && activity.isRefreshing()) {
                    activity.finishRefresh();
                }
            }
        });
    }

    public void setSelectedCar(MemberCar selectedCar) {
        this.selectedCar = selectedCar;
    }
}
