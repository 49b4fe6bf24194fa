/*
 * Loads the salesman's member cars page by page into the owning activity. loadMemberCars sends the
 * request through SalesmanCarListApi. On failure it rolls the page back, ends the indicators and
 * shows the error as a toast. On success it ends the indicators, decides whether load-more stays
 * on, clears the list for page 0, writes the total count into the header, appends the page and
 * toggles the empty view. The activity's page field and car list are state shared with the
 * activity.
 */
package app.salesmancarlist;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.salesman_car_list.SalesmanCarListActivity;
import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;
import app.model.MemberCar;
import app.model.PageResult;

import java.util.List;

public class SalesmanCarListPresenter {

    public SalesmanCarListActivity activity;
    public SalesmanCarListApi api;

    public SalesmanCarListPresenter(SalesmanCarListActivity activity) {
        this.activity = activity;
        api = new SalesmanCarListApi();
    }

    /**
     * page is zero-based: page 0 replaces the activity's cars and later pages append to them.
     */
    public void loadMemberCars(int page, int size) {

        api.fetchMemberCars(page, size, new HttpResultSubscriber<PageResult<MemberCar>>() {
            @Override
            public void onFailure(Throwable e, int errorNo) {

                LogUtil.log("qlMemeberCarError", e.getMessage());
                if (getActivity() != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        getActivity().page = page - 1;
                    }

                    // Either indicator may be active, depending on whether the call came from a
                    // load-more or a refresh.
                    if (getActivity().isLoading()) {
                        getActivity().finishLoadingMore();
                    }

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefreshing();
                    }

                    getActivity().showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(PageResult<MemberCar> memberCarPageResult) {

                LogUtil.log("qlMemeberCarSuccess", new Gson().toJson(memberCarPageResult));
                if (getActivity() != null) {

                    if (getActivity().isLoading()) {
                        getActivity().finishLoadingMore();
                    }

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefreshing();
                    }

                    // Load-more stays on while the loaded pages do not cover all cars: 25 cars
                    // with size 10 turns it off from page 2.
                    if ((page + 1) * size < memberCarPageResult.getTotalElements()) {
                        getActivity().setEnableLoadMore(true);
                    } else {
                        getActivity().setEnableLoadMore(false);
                    }

                    // This is the activity's own list, so clearing it here and checking its size
                    // after addCars both act on the shown data.
                    List<MemberCar> memberCars = getActivity().getCars();

                    if (page == 0) {
                        if (memberCars.size() > 0) {
                            memberCars.clear();
                        }
                    }

                    // The label shows the server's total, not the loaded count: 25 cars gives
                    // （25辆） even while only page 0 is shown. A total of zero leaves the label
                    // blank.
                    if (memberCarPageResult.getTotalElements() == 0) {
                        getActivity().setCarNum("");
                    } else {
                        getActivity().setCarNum("（" + memberCarPageResult.getTotalElements() + "辆）");
                    }

                    getActivity().addCars(memberCarPageResult.getContent());
                    // Measured after appending, so an empty later page does not hide cars that are
                    // already loaded.
                    if (memberCars.size() > 0) {
                        getActivity().setEmptyVisibility(View.GONE);
                    } else {
                        getActivity().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private SalesmanCarListActivity getActivity() {
        return this.activity;
    }
}
