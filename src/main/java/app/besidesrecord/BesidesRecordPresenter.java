/*
 * Loads paged vehicle-condition records for one car and pushes them into the owning activity.
 * loadBesidesRecords hands the request to BesidesRecordApi. The success callback ends any refresh
 * or load-more indicator, decides whether load-more stays on, replaces the list on page 0 or
 * appends to it otherwise, and then toggles between the list and the empty view. The activity's
 * pageIndex is shared state that this presenter writes only when a request fails.
 */
package app.besidesrecord;

import android.view.View;

import com.car.club.acvtivity.besides_record.BesidesRecordActivity;

import h.e.a.rx.HttpResultSubscriber;
import app.model.VehicleCondition;
import app.model.PageResult;

public class BesidesRecordPresenter {

    public BesidesRecordActivity activity;
    public BesidesRecordApi api;

    public BesidesRecordPresenter(BesidesRecordActivity activity) {
        this.activity = activity;
        api = new BesidesRecordApi();
    }

    /**
     * page is zero-based: page 0 replaces the shown records and any higher page appends. size must
     * match what the server paged by, since the last-page test multiplies by it.
     */
    public void loadBesidesRecords(long carId, int page, int size, int opType) {

        api.fetchBesidesRecords(carId, page, size, opType, new HttpResultSubscriber<PageResult<VehicleCondition>>() {
            @Override
            public void onFailure(Throwable e, int errorNo) {
                // Every UI step is skipped when the activity reference is null.
                if (getActivity() != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        getActivity().pageIndex = page - 1;
                    }

                    // Both indicators are checked separately because the same call serves
                    // pull-to-refresh and load-more.
                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefresh();
                    }

                    if (getActivity().isLoading()) {
                        getActivity().finishLoadMore();
                    }
                }
            }

            @Override
            public void onSuccess(PageResult<VehicleCondition> vehicleConditionPageResult) {

                if (getActivity() != null) {

                    if (getActivity().isRefreshing()) {
                        getActivity().finishRefresh();
                    }

                    if (getActivity().isLoading()) {
                        getActivity().finishLoadMore();
                    }

                    // With 45 elements and size 10, pages 4 and above end load-more, page 3 and
                    // below keep it.
                    if ((page + 1) * size >= vehicleConditionPageResult.getTotalElements()) {
                        getActivity().setLoadMoreEnabled(false);
                    } else {
                        getActivity().setLoadMoreEnabled(true);
                    }

                    // Clearing comes before appending, so a refresh replaces earlier pages instead
                    // of adding a duplicate copy of them.
                    if (page == 0) {
                        getActivity().clearRecords();
                    }

                    getActivity().addRecords(vehicleConditionPageResult.getContent());

                    // Visibility is judged on the whole accumulated list, not the page just
                    // received, so an empty later page still leaves earlier records on screen.
                    if (getActivity().getRecords().size() > 0) {
                        getActivity().setRecyclerVisibility(View.VISIBLE);
                        getActivity().setEmptyVisibility(View.GONE);
                    } else {
                        getActivity().setRecyclerVisibility(View.GONE);
                        getActivity().setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private BesidesRecordActivity getActivity() {
        return activity;
    }
}
