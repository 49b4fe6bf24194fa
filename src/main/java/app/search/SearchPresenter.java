/*
 * Loads one page of member cars for a keyword and merges it into the search screen's list. Page 0
 * replaces the list and later pages append to it. The page number decides whether load-more stays
 * enabled. Both callbacks stop whichever load-more or refresh indicator is active before showing
 * results or an error toast.
 */
package app.search;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.search.SearchActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.MemberCar;
import app.model.PageResult;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class SearchPresenter {

    public SearchActivity activity;
    public SearchApi api;

    public SearchPresenter(SearchActivity activity) {
        this.activity = activity;
        this.api = new SearchApi();
    }

    public void loadMemberCars(int page, int size, String keyword) {
        api.fetchMemberCars(page, size, keyword, new HttpResultSubscriber<PageResult<MemberCar>>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("qlMemeberCarSuccess", e.getMessage());
                if (null != activity) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        // A failed page 0 leaves pageIndex unchanged.
                        activity.pageIndex = page - 1;
                    }
                    // Both indicators are checked separately, so whichever of load-more or refresh
                    // started this request is stopped.
                    if (activity.isLoading()) {
                        activity.finishLoadMore();
                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(PageResult<MemberCar> data) {
                LogUtil.log("qlMemeberCarSuccess", new Gson().toJson(data));
                if (null != activity) {
                    if (activity.isLoading()) {
                        activity.finishLoadMore();
                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                    // Integer division: with 25 elements and size 10, pages 2 and above end
                    // load-more, pages 0 and 1 keep it. A size of 0 throws.
                    if (page >= (data.getTotalElements() + size - 1) / size - 1) {
                        // Reached when page is at or past the zero-based index of the last page.
                        // With no elements and size 10 that index is (0 + 9) / 10 - 1 = -1, so
                        // page 0 ends load-more.
                        activity.setLoadMoreEnabled(false);
                    } else {
                        activity.setLoadMoreEnabled(true);
                    }

                    // the first page replaces what is shown
                    List<MemberCar> MemberCarList = activity.getItemList();
                    // Clearing happens before addItems, so page 0 shows only the new results.
                    if (page == 0) {
                        if (MemberCarList != null && MemberCarList.size() > 0) {
                            MemberCarList.clear();
                        }
                    }
                    activity.addItems(data.getContent());
                    // The empty view follows the size of the list obtained from getItemList.
                    if (MemberCarList.size() > 0) {
                        activity.setEmptyVisibility(View.GONE);
                    } else {
                        activity.setEmptyVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
