/*
 * Drives the ordered-record screen: it loads the member's cars, fetches reserved orders for the
 * selected car and status, and cancels an order. Results go into vehicleConditions, the same list
 * object given to the activity in the constructor. That object must therefore stay the same, with
 * only its contents changing before refreshOrderList is called. Fetching cars and orders uses the
 * parentId of the locally stored record with key 1 as the member id, and no request is sent if
 * that record is missing.
 */
package app.order.presenter;

import android.view.View;

import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;

import h.e.a.rx.HttpResultSubscriber;
import dto.OrderRecord;
import app.model.MemberCar;
import app.model.OrderDetail;
import app.ui.dialog.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class OrderedRecordPresenter {
    public OrderedRecordActivity activity;
    /**
     * Sent as -1 while no car has been chosen. A selected car overrides it on each refresh.
     */
    public int selectedCarId = -1;
    public MemberCar selectedCar;
    /**
     * Sent unchanged as the status argument, and stays -1 until setStatusFilter is called.
     */
    public int statusFilter = -1;
    public OrderApiClient api;
    public List<MemberCar> memberCars;
    public List<OrderDetail> vehicleConditions = new ArrayList<>();

    public OrderedRecordPresenter(OrderedRecordActivity activity) {
        this.activity = activity;
        api = new OrderApiClient();
        if (activity != null) {
            // Hands over the empty list now, and later refreshes fill this same instance.
            activity.showOrders(vehicleConditions);
        }
    }

    public void cancelRecord(int orderId) {
        activity.showProgress("正在取消中...");
        api.cancelOrder(orderId, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String body) {
                if (activity != null) {
                    activity.dismissProgress();
                    // After a successful cancel the list is reloaded without showing a second
                    // progress dialog.
                    refreshVehicleConditions(true);
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                if (activity != null) {
                    activity.dismissProgress();
                }
            }
        });
    }

    public void loadMemberCars() {
        OrderRecord record = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1l);
        if (record != null) {
            api.fetchMemberCars(record.getParentId(), new HttpResultSubscriber<List<MemberCar>>() {
                @Override
                public void onSuccess(List<MemberCar> body) {
                    // Stays null until this call succeeds, and failures leave it unchanged, so
                    // getMemberCars may return null.
                    memberCars = body;
                }

                @Override
                public void onFailure(Throwable e, int code) {
                }
            });
        }
    }

    public List<MemberCar> getMemberCars() {
        return memberCars;
    }

    public void refreshVehicleConditions(boolean silent) {
        if (selectedCar != null) {
            selectedCarId = selectedCar.getId();
        }

        // Silent refreshes, such as the one after a cancel, skip the progress dialog.
        if (!silent) {
            activity.showProgress("努力加载中...");
        }
        OrderRecord record = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1l);
        if (record != null) {
            api.fetchVehicleConditions(selectedCarId, record.getParentId(),  statusFilter, new HttpResultSubscriber<List<OrderDetail>>() {
                @Override
                public void onSuccess(List<OrderDetail> body) {
                    if (activity != null) {
                        // Cleared and refilled in place rather than replaced, because the activity
                        // holds this reference.
                        vehicleConditions.clear();
                        vehicleConditions.addAll(body);
                        activity.refreshOrderList();
                        if (vehicleConditions.size() > 0) {
                            activity.setEmptyVisibility(8);
                        } else {
                            activity.setEmptyVisibility(View.VISIBLE);
                        }
                        if (activity.isRefreshing()) {
                            activity.finishRefresh();
                        }
                        activity.dismissProgress();
                    }
                }

                @Override
                public void onFailure(Throwable e, int code) {
                    if (activity != null) {
                        // On failure the earlier contents stay, and the empty view depends on
                        // whether any entries were already loaded.
                        if (vehicleConditions.size() > 0) {
                            activity.setEmptyVisibility(8);
                        } else {
                            activity.setEmptyVisibility(View.VISIBLE);
                        }
                        if (activity.isRefreshing()) {
                            activity.finishRefresh();
                        }
                        activity.dismissProgress();
                    }
                }
            });
        }
    }

    public void setSelectedCar(MemberCar car) {
        selectedCar = car;
    }

    public void setStatusFilter(int status) {
        statusFilter = status;
    }
}
