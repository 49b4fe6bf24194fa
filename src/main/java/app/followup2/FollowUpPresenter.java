/*
 * Loads one page of follow-up records for an account and applies the result to
 * FollowUpListActivity. loadFollowUps sends the request through FollowUpApi. On success the
 * callback ends any refresh or load-more in progress, enables load-more only while pages remain,
 * replaces the list on page 0 or appends to it otherwise, and toggles the empty view. On failure
 * past the first page, it writes the activity's pageIndex back by one.
 */
package app.followup2;

import android.view.View;

import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.google.gson.Gson;

import app.model.FollowRecord;
import app.model.PageResult;
import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class FollowUpPresenter {

    private FollowUpListActivity activity;
    private FollowUpApi api;

    public FollowUpPresenter(FollowUpListActivity activity) {
        this.activity = activity;
        api = new FollowUpApi();
    }

    public void loadFollowUps(int page, int pageSize, int accountId) {
        api.fetchFollowUps(page, pageSize, accountId, new HttpResultSubscriber<PageResult<FollowRecord>>() {
            @Override
            public void onSuccess(PageResult<FollowRecord> pageResult) {
                LogUtil.log("getQlFollowUpSuccess", new Gson().toJson(pageResult));
                if (activity != null) {
                    // Either a pull-to-refresh or a load-more may have started this request, so
                    // each indicator is ended if it is active.
                    if (activity.isLoadingMore()) {
                        activity.finishLoadMore();
                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }

                    // Rounded up: 45 elements at a page size of 20 gives 3 pages.
                    int totalPages = (pageResult.getTotalElements() + pageSize - 1) / pageSize;
                    // Pages are zero-based here. With 3 pages, page 1 gives 2 >= 3, which is
                    // false, so load-more stays on; page 2 gives 3 >= 3, so it is turned off. Zero
                    // elements give 0 pages, so page 0 turns it off. pageSize must be above zero
                    // for the division.
                    if (page + 1 >= totalPages) {
                        activity.setLoadMoreEnabled(false);
                    } else {
                        activity.setLoadMoreEnabled(true);
                    }

                    List<FollowRecord> followUps = activity.getFollowUps();

                    // Page 0 is a fresh load, so the old rows are dropped before the new ones are
                    // added.
                    if (page == 0 && followUps.size() > 0) {
                        followUps.clear();
                    }

                    activity.addFollowUps(pageResult.getContent());

                    // The list is read after addFollowUps, so the empty view reflects the rows
                    // loaded so far.
                    if (followUps.size() > 0) {
                        activity.setEmptyVisibility(View.GONE);
                    } else {
                        activity.setEmptyVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                LogUtil.log("getQlFollowUpError", t.getMessage());
                if (activity != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        activity.pageIndex = page - 1;
                    }
                    if (activity.isLoadingMore()) {
                        activity.finishLoadMore();
                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                }
            }
        });
    }
}
