/*
 * Requests one page of users through EmployeesApi and merges the result into the activity's list.
 * On success it ends any refresh or load-more animation, uses the total to decide whether more
 * pages exist, replaces the list on page 0 or appends to it otherwise, and shows or hides the
 * empty view. On failure it moves the activity's page counter back so paging stays in step. The
 * activity is held directly, and each callback checks it for null before touching it.
 */
package h.e.a.b.employees;

import android.view.View;

import com.car.club.acvtivity.employees.EmployeesActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.PageResult;
import app.model.UserInfo;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

public class EmployeesPresenter {
    public EmployeesActivity activity;
    public EmployeesApi api;


    public EmployeesPresenter(EmployeesActivity activity) {
        this.activity = activity;
        this.api = new EmployeesApi();
    }


    /**
     * Page numbers are zero-based: page 0 is the first size items, as the last-page test below
     * assumes.
     */
    public void loadUsersPage(int page, int size) {
        api.fetchUsersByAlliance(page,size,new HttpResultSubscriber<PageResult<UserInfo>>() {
            @Override
            public void onSuccess(PageResult<UserInfo> userInfoPage) {
                LogUtil.log("getUsersByAllianceSuccess",new Gson().toJson(userInfoPage));
                if (activity != null) {
                    if (activity.isRefreshing())
                        activity.finishRefresh();
                    if (activity.isLoading())
                        activity.finishLoadMore();

                    // 25 total with size 10 makes page 2 the last.
                    if((page + 1) * size >= userInfoPage.getTotalElements()) {
                       activity.setLoadMoreEnabled(false);
                    }else {
                       activity.setLoadMoreEnabled(true);
                    }

                    List<UserInfo> list = activity.getEmployees();

                    // Page 0 means a fresh load, so old rows are dropped before the new ones are
                    // added; later pages append.
                    if (page == 0 && list != null && list.size()>0){
                        list.clear();
                    }

                    activity.addEmployees(userInfoPage.getContent());

                    // This check runs after addEmployees, on the list reference that was read
                    // before it.
                    if(list.size()>0) {
                        activity.setEmptyVisibility(View.GONE);
                    }else{
                        activity.setEmptyVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                LogUtil.log("getUsersByAllianceError", error.getMessage());
                if (activity != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        activity.page = page - 1;
                    }
                    if (activity.isRefreshing())
                        activity.finishRefresh();
                    if (activity.isLoading())
                        activity.finishLoadMore();
                }
            }
        });
    }
}
