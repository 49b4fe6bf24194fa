/*
 * Fills the SelectActivity screen with paged items from either the jobs or the roles endpoint.
 * Each load closes whichever indicator is active and enables load-more only while the fetched
 * pages fall short of the total. It clears the screen's list on page 0 and appends the page. On
 * failure the screen's pageIndex moves back one so the same page is asked for again, and the
 * message is toasted. Both loaders write into the same item list through getItemList and addItems.
 */
package h.e.a.b.job;

import android.widget.Toast;

import com.car.club.acvtivity.select.SelectActivity;
import com.google.gson.Gson;

import h.e.a.rx.HttpResultSubscriber;
import app.model.PageResult;
import app.model.SelectItem;
import util.LogUtil;

import java.util.List;

public class JobPresenter {

    public SelectActivity view;
    public JobApi api;

    public JobPresenter(SelectActivity view){
        this.view = view;
        api  = new JobApi();
    }


    /**
     * page is zero-based and also decides clearing: 0 replaces the list, and anything higher
     * appends.
     */
    public void loadJobs(int page,int pageSize){
        api.fetchJobs(page, pageSize, new HttpResultSubscriber<PageResult<SelectItem>>() {
            @Override
            public void onSuccess(PageResult<SelectItem> result) {
                // The whole page is serialized to JSON only for this log line.
                LogUtil.log("getJobsSuccess",new Gson().toJson(result));
                if(view!=null) {
                    if (view.isLoadingMore()) {
                        view.finishLoadMore();
                    }
                    if (view.isRefreshing()) {
                        view.finishRefresh();
                    }
                    // With 45 elements and pageSize 20, page 2 or higher means no more data.
                    if ((page + 1) * pageSize >= result.getTotalElements()) {
                        //数据全部加载完毕
                        view.setLoadMoreEnabled(false);
                    } else {
                        //成功获取更多数据
                        view.setLoadMoreEnabled(true);
                    }
                    // items is the view's own list, so clear() empties what addItems then refills;
                    // a null or empty list is skipped.
                    List<SelectItem> items = view.getItemList();
                    if (page == 0 && items != null && items.size() > 0) {
                        items.clear();
                    }
                    // addItems gets the server page as it came, even when it is empty.
                    view.addItems(result.getContent());
                }
            }
            @Override
            public void onFailure(Throwable exception, int code) {
                // The error is logged before the null check, so it is recorded even when the
                // screen is gone.
                LogUtil.log("getJobsError",exception.getMessage());
                if(view!=null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        // Example: if page 3 fails, pageIndex is set to 2, the last page that
                        // loaded.
                        view.pageIndex = page - 1;
                    }
                    if (view.isLoadingMore()) {
                        view.finishLoadMore();
                    }
                    if (view.isRefreshing()) {
                        view.finishRefresh();
                    }
                    view.showToast(exception.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Same flow as loadJobs against the roles endpoint, including the same log tags.
     */
    public void loadRoles(int page,int pageSize){
        api.fetchRoles(page, pageSize, new HttpResultSubscriber<PageResult<SelectItem>>() {
            @Override
            public void onSuccess(PageResult<SelectItem> result) {
                LogUtil.log("getJobsSuccess",new Gson().toJson(result));
                if(view!=null) {
                    if (view.isLoadingMore()) {
                        view.finishLoadMore();
                    }
                    if (view.isRefreshing()) {
                        view.finishRefresh();
                    }
                    // Same bound as loadJobs: with 12 roles and pageSize 5, page 1 covers 10 and
                    // keeps load-more on, while page 2 covers 15 and stops it.
                    if ((page + 1) * pageSize >= result.getTotalElements()) {
                        //数据全部加载完毕
                        view.setLoadMoreEnabled(false);
                    } else {
                        //成功获取更多数据
                        view.setLoadMoreEnabled(true);
                    }
                    List<SelectItem> items = view.getItemList();
                    if (page == 0 && items != null && items.size() > 0) {
                        items.clear();
                    }
                    view.addItems(result.getContent());
                }
            }

            @Override
            public void onFailure(Throwable exception, int code) {
                LogUtil.log("getJobsError",exception.getMessage());
                if(view!=null){
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        view.pageIndex = page - 1;
                    }
                    if (view.isLoadingMore()) {
                        view.finishLoadMore();
                    }
                    if (view.isRefreshing()) {
                        view.finishRefresh();
                    }
                    view.showToast(exception.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


}
