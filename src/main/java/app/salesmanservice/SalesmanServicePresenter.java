/*
 * Backs the salesman's service-request screen: loading requests page by page, accepting a request
 * and cancelling one. Accept and cancel always show a progress dialog, and loadServices shows one
 * only when asked; every callback dismisses it. Accept and cancel report failures as a toast,
 * while loadServices only ends its indicators. Paging follows the other lists: page 0 replaces the
 * activity's items, later pages append, a failed load-more rolls pageIndex back, and load-more
 * turns off once (page + 1) * size reaches the total.
 */
package app.salesmanservice;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.salesman_service.SalesmanServiceActivity;
import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;
import app.model.Appointment;
import app.model.MemberCar;
import app.model.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesmanServicePresenter {

    public SalesmanServiceActivity activity;
    public SalesmanServiceApi api;
    /**
     * One Gson instance is reused both to build the accept body and to log query results.
     */
    public Gson gson;

    public SalesmanServicePresenter(SalesmanServiceActivity activity) {
        this.activity = activity;
        api = new SalesmanServiceApi();
        gson = new Gson();
    }

    /**
     * position is the row in the activity's item list. index decides how success is shown: 0
     * removes that row locally without another request, and any other value reloads from the
     * server.
     */
    public void acceptService(int id, int position, int index) {
        activity.showProgress("正在受理中...");

        // The body is a JSON object holding only the id, so id 57 is sent as {"id":57}.
        final Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        final String json = gson.toJson(map);
        api.acceptService(json, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int errorNo) {

                LogUtil.log("applyError", e.getMessage());
                if (getActivity() != null) {

                    getActivity().dismissProgress();
                    getActivity().showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(Object o) {

                LogUtil.log("applySuccess", "成功");
                if (getActivity() != null) {

                    getActivity().dismissProgress();

                    if (index == 0) {
                        // position is an int, so this removes by index, not by value.
                        getActivity().getItems().remove(position);
                        if (getActivity().getItems().size() > 0) {
                            getActivity().setEmptyVisibility(View.GONE);
                        } else {
                            getActivity().setEmptyVisibility(View.VISIBLE);
                        }

                        // The adapter is refreshed only after the removal and the empty-view
                        // change.
                        getActivity().refreshAdapter();
                    } else {
                        getActivity().reload();
                    }
                }
            }
        });
    }

    public List<MemberCar> getSortOptions() {
        return api.getSortOptions();
    }

    /**
     * When showProgress is false no dialog is shown, yet both callbacks still call
     * dismissProgress.
     */
    public void loadServices(int page, int size, int state, String[] order, boolean showProgress) {
        if (showProgress) {
            activity.showProgress("加载中...");
        }

        api.queryServices(page, size, state, order, new HttpResultSubscriber<PageResult<Appointment>>() {
            @Override
            public void onFailure(Throwable e, int errorNo) {

                LogUtil.log("queryServiceError", e.getMessage());
                if (getActivity() != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        getActivity().pageIndex = page - 1;
                    }
                    getActivity().dismissProgress();

                    if (getActivity().isLoadingMore()) {
                        getActivity().finishLoadMore();
                    }

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefresh();
                    }
                }
            }

            @Override
            public void onSuccess(PageResult<Appointment> result) {

                LogUtil.log("queryServiceSuccess", getGson().toJson(result));
                if (getActivity() != null) {
                    getActivity().dismissProgress();

                    if (getActivity().isLoadingMore()) {
                        getActivity().finishLoadMore();
                    }

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefresh();
                    }

                    // The last page ends load-more.
                    if ((page + 1) * size >= result.getTotalElements()) {
                        getActivity().setLoadMoreEnabled(false);
                    } else {
                        getActivity().setLoadMoreEnabled(true);
                    }

                    // The activity's own list is cleared in place on page 0. The size check after
                    // appendItems reads this same reference, so it judges the whole accumulated
                    // list.
                    List<Appointment> items = getActivity().getItems();
                    if (page == 0) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                    }
                    getActivity().appendItems(result.getContent());
                    if (items.size() > 0) {
                        getActivity().setEmptyVisibility(View.GONE);
                    } else {
                        getActivity().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Unlike acceptService, success here always reloads the list instead of editing it locally.
     */
    public void cancelService(int id) {
        activity.showProgress("正在取消中...");

        api.cancelService(id, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int errorNo) {

                if (getActivity() != null) {

                    getActivity().dismissProgress();
                    getActivity().showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(Object o) {

                if (getActivity() != null) {

                    getActivity().dismissProgress();
                    getActivity().reload();
                }
            }
        });
    }

    private SalesmanServiceActivity getActivity() {
        return this.activity;
    }

    private Gson getGson() {
        return this.gson;
    }
}
