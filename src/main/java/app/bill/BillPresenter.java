/*
 * Drives the bill screen's paged order list and the member's car list. loadOrders sends the page,
 * size, chosen car id and filter type through BillApi. Either outcome dismisses the progress
 * dialog and ends the indicators. On success it also decides whether more pages exist, replaces or
 * extends the activity's list, and toggles the empty view. setSelectedCar and setFilterType only
 * store values that the next loadOrders reads, and loadCars fills cars separately.
 */
package app.bill;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.bill.BillActivity;
import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;
import app.model.MemberCar;
import app.model.OrderSettlement;
import app.model.PageResult;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;

import java.util.List;

public class BillPresenter {

    public int selectedCarId = -1;   //所选车辆ID
    public int filterType = -1;   //订单种类

    public BillActivity activity;
    public BillApi api;

    public List<MemberCar> cars;  //车辆列表
    /**
     * When set, its id overwrites selectedCarId at the start of each loadOrders. Setting it back
     * to null leaves the last car's id in place rather than returning to -1.
     */
    public MemberCar selectedCar;

    public BillActivity getActivity() {
        return activity;
    }

    public BillPresenter(BillActivity activity) {
        this.activity = activity;
        api = new BillApi();
    }

    /**
     * When isRefresh is false a progress dialog is shown, and both callbacks dismiss it whether or
     * not one was shown.
     */
    public void loadOrders(int page, int size, boolean isRefresh) {

        if (selectedCar != null) {
            selectedCarId = selectedCar.getId();
        }

        if (!isRefresh) {
            activity.showProgress("努力加载中...");
        }

        api.createOrder(page, size, selectedCarId, filterType, new HttpResultSubscriber<PageResult<OrderSettlement>>() {
            @Override
            public void onFailure(Throwable e, int errorNo) {

                LogUtil.log("carOrder", e.getMessage());
                if (getActivity() != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        getActivity().page = page - 1;
                    }

                    getActivity().dismissProgress();

                    // Both outcomes end load-more with the no-more-data state.
                    if (getActivity().isLoadingMore()) {
                        getActivity().finishLoadMoreWithNoMoreData();
                    }

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefresh();
                    }

                    // The toast text is the exception's own message.
                    getActivity().showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(PageResult<OrderSettlement> result) {

                LogUtil.log("carOrder", new Gson().toJson(result));

                if (getActivity() != null) {

                    getActivity().dismissProgress();

                    if (getActivity().isLoadingMore()) {
                        getActivity().finishLoadMoreWithNoMoreData();
                    }

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefresh();
                    }

                    // The same page test as the other lists: the last page ends load-more.
                    if ((page + 1) * size >= result.getTotalElements()) {
                        getActivity().setLoadMoreEnabled(false);
                    } else {
                        getActivity().setLoadMoreEnabled(true);
                    }

                    // The activity's list is cleared in place on page 0, and the empty check after
                    // appendBills reads this same reference.
                    List<OrderSettlement> orders = getActivity().getBillList();

                    if (page == 0) {
                        if (orders.size() > 0) {
                            orders.clear();
                        }
                    }

                    getActivity().appendBills(result.getContent());
                    if (orders.size() > 0) {
                        getActivity().setEmptyVisibility(View.GONE);
                    } else {
                        getActivity().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Stays null until loadCars succeeds.
     */
    public List<MemberCar> getCars() {
        return cars;
    }

    /**
     * Uses the parent id of the locally stored record with key 1. With no such record nothing is
     * requested. A failure is ignored, leaving cars unchanged.
     */
    public void loadCars() {

        OrderRecord storeRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao()
                .load(1L);

        if (storeRecord != null) {
            api.fetchOrder(storeRecord.getParentId(), new HttpResultSubscriber<List<MemberCar>>() {
                @Override
                public void onSuccess(List<MemberCar> memberCars) {
                    cars = memberCars;
                }

                @Override
                public void onFailure(Throwable e, int errorNo) {

                }
            });
        }
    }

    /**
     * Takes effect on the next loadOrders call; nothing is reloaded here.
     */
    public void setSelectedCar(MemberCar selectedCar) {
        this.selectedCar = selectedCar;
    }

    /**
     * Like the selected car, the filter is only stored until loadOrders sends it as the state
     * argument.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
