/*
 * Runs the appointment-service list screen: paged loading with status and sort filters, accepting
 * an order, and cancelling one. Each request goes through CommissionService and reports back to
 * the view, ending its progress, load-more and refresh indicators. The view's data list is shared
 * state: a page-0 load replaces it, later pages append to it, and an accepted item of type 0 is
 * removed by position. When a later page fails, the view's pageNum is stepped back.
 */
package app.presenter.commission;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.commission.CommissionActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.Appointment;
import app.model.MemberCar;
import app.model.PageResult;
import h.e.a.rx.HttpResultSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约服务查询
 */
public class CommissionPresenter {
    public CommissionActivity view;
    public CommissionService service;
    public Gson gson;

    public CommissionPresenter(CommissionActivity view) {
        this.view = view;
        this.service = new CommissionService();
        this.gson = new Gson();
    }

    /**
     * Sends a JSON object with an "id" key set to currentOrderId. position is used only when type
     * is 0, and it must still index the view's list when the success arrives, because
     * remove(position) runs then.
     */
    public void applyForService(int currentOrderId, final int position, final int type) {
        view.showProgress("正在受理中...");
        Map<String, Integer> parameter = new HashMap<>();
        parameter.put("id", currentOrderId);
        String parameters = gson.toJson(parameter);
        service.applyOrder(parameters, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.log("applySuccess", "成功");
                if (view != null) {
                    view.dismissProgress();
                    // type 0: remove the accepted item locally instead of reloading
                    if(type == 0) {
                        view.getData().remove(position);
                        // Once the last item has been removed, the empty label is shown.
                        if(view.getData().size() > 0) {
                            view.setEmptyVisibility(View.GONE);
                        } else {
                            view.setEmptyVisibility(View.VISIBLE);
                        }
                        view.notifyAdapter();
                    }  else {
                        view.reloadData();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                LogUtil.log("applyError", e.getMessage());
                if (view != null) {
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    view.dismissProgress();
                }
            }
        });
    }


    /**
     * The sort choices are a fixed list built by the service.
     */
    public List<MemberCar> getSortOptions() {
        return service.buildSortOptions();
    }

    /**
     * isProgress only decides whether the indicator is shown; both callbacks call dismissProgress
     * either way.
     */
    public void loadReserveServices(final int page, final int size, Integer status, String[] sort, boolean isProgress) {
        if (isProgress) {
            view.showProgress("加载中...");
        }

        service.queryReserveServices(page, size, status, sort, new HttpResultSubscriber<PageResult<Appointment>>() {
            @Override
            public void onSuccess(PageResult<Appointment> data) {
                // On success the whole page result is logged as JSON.
                LogUtil.log("queryReserveServiceError", gson.toJson(data));
                if (view != null) {
                    view.dismissProgress();
                    if(view.isLoadingMore()) {
                        view.finishLoadingMore();
                    }
                    if(view.isRefreshing()){
                        view.finishRefreshing();
                    }
                    // Load-more is turned off once the loaded pages cover all elements: 25
                    // elements with size 10 turns it off from page 2.
                    if ((page + 1) * size >= data.getTotalElements()) {
                        // With zero total elements, page 0 also lands here: for a size of 10, 10
                        // >= 0.
                        view.setLoadMoreEnabled(false);
                    } else {
                        view.setLoadMoreEnabled(true);
                    }
                    List<Appointment> appointments = view.getData();
                    // On page 0 any old items are cleared first, so a refresh replaces the list
                    // instead of appending to it.
                    if (page == 0 && appointments.size() > 0) {
                        appointments.clear();
                    }
                    view.addData(data.getContent());

                    if(appointments.size() > 0) {
                        view.setEmptyVisibility(View.GONE);
                    } else {
                        view.setEmptyVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                LogUtil.log("queryReserveServiceError", e.getMessage());
                if (view != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        view.pageNum = page - 1;
                    }
                    // Unlike a success, a failure leaves the list and the empty label untouched.
                    view.dismissProgress();
                    if(view.isLoadingMore()) {
                        view.finishLoadingMore();
                    }
                    if(view.isRefreshing()){
                        view.finishRefreshing();
                    }
                }
            }
        });
    }

    /**
     * The order number is sent as is, not wrapped in JSON. On success the whole list is reloaded
     * rather than edited in place.
     */
    public void cancelOrder(int orderNum) {
        view.showProgress("正在取消中...");
        service.cancelOrder(orderNum, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.dismissProgress();
                    view.reloadData();
                }
            }

            @Override
            public void onFailure(Throwable e, int code) {
                if (view != null) {
                    view.dismissProgress();
                    view.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
