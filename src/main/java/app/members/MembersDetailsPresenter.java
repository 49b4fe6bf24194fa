/*
 * Drives the service list of MembersDetailsActivity. loadApplyList fetches the service types,
 * keeps the enabled ones, selects the first and then calls loadServices. loadServices pages
 * appointments for the activity's car number and that injury id, replacing the list on page 0 and
 * updating the count label. cancelApply and applyMember show progress; on success they dismiss it
 * and reload the first page, and on failure they show the error as a toast. buildPlateOptions
 * turns the activity's car set into option items, and a failed later page makes loadServices write
 * the activity's page back by one.
 */
package app.members;

import android.widget.Toast;

import com.car.club.acvtivity.members_details.MembersDetailsActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.Appointment;
import app.model.DictOption;
import app.model.MemberCar;
import app.model.MemberInfo;
import app.model.PageResult;
import h.e.a.rx.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MembersDetailsPresenter {

    private Gson gson;
    /**
     * Sort keys as "field,direction" strings, sent unchanged with every service query.
     */
    private String[] sortOrders;
    private MembersDetailsActivity activity;
    private MembersApi api;

    public MembersDetailsPresenter(MembersDetailsActivity activity) {
        this.activity = activity;
        api = new MembersApi();
        gson = new Gson();
        sortOrders = new String[]{"appointmentDate,desc", "createTime,desc"};
    }

    public void cancelApply(int id) {
        activity.showProgress("取消中...");
        api.cancelApply(id, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (activity != null) {
                    activity.dismissProgress();
                    // A successful cancel changes the records, so the list is reloaded from the
                    // first page.
                    activity.reloadFirstPage();
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }

            }
        });
    }

    /**
     * Builds one option per car, carrying only the plate as its text. The order follows the set's
     * iteration order, and an empty set yields an empty list.
     */
    public List<MemberInfo> buildPlateOptions() {
        Set<MemberCar> set = activity.getCarSet();
        List<MemberInfo> infoList = new ArrayList<>();
        for (MemberCar car : set) {
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.setText(car.getLicensePlate());
            infoList.add(memberInfo);
        }
        return infoList;
    }

    public void loadServices(int page, int pageSize, int injuryId) {
        // The car number is read from the activity when the request is sent, not when the response
        // arrives.
        api.queryServices(page, pageSize, activity.getCarNo(), injuryId, sortOrders, new HttpResultSubscriber<PageResult<Appointment>>() {
            @Override
            public void onSuccess(PageResult<Appointment> pageResult) {
                LogUtil.log("qlServiceSuccess", gson.toJson(pageResult));
                if (activity != null) {
                    // Either gesture may have started this request, so each active indicator is
                    // ended.
                    if (activity.isLoadingMore()) {
                        activity.finishLoadMore();
                    }
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }

                    // Rounded up: 45 elements at a page size of 20 gives 3 pages.
                    int totalPages = (pageResult.getTotalElements() + pageSize - 1) / pageSize;
                    // The same zero-based rule applies: 45 elements at 20 per page give 3 pages,
                    // so page 2 (3 >= 3) turns load-more off.
                    if (page + 1 >= totalPages) {
                        activity.setLoadMoreEnabled(false);
                    } else {
                        activity.setLoadMoreEnabled(true);
                    }

                    List<Appointment> records = activity.getRecordList();

                    if (page == 0) {
                        if (records.size() > 0) {
                            records.clear();
                        }
                    }

                    activity.appendRecords(pageResult.getContent());

                    // The label counts the rows held after the append, not the server's total:
                    // after two full pages of 20 it reads "(40)条".
                    activity.setNumber("(" + records.size() + ")条");
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                LogUtil.log("qlServiceError", t.getMessage());
                if (activity != null) {
                    // A failed load-more is asked for again by the next one.
                    if (page > 0) {
                        activity.page = page - 1;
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

    public void loadApplyList() {
        // The list is filled inside the callback but declared outside it, so it must stay
        // effectively final.
        List<MemberInfo> injuryList = new ArrayList<>();
        api.fetchApplyList(new HttpResultSubscriber<List<DictOption>>() {
            @Override
            public void onSuccess(List<DictOption> list) {
                if (activity != null) {
                    List<DictOption> selectList = new ArrayList<>();
                    // Disabled options are dropped: from [A off, B on, C on] the list becomes [B,
                    // C], and B is selected.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isEnable())
                            selectList.add(list.get(i));
                    }

                    for (int i = 0; i < selectList.size(); i++) {
                        MemberInfo memberInfo = new MemberInfo();
                        memberInfo.setText(selectList.get(i).getLabel());
                        memberInfo.setIndex(Integer.valueOf(selectList.get(i).getValue()));
                        injuryList.add(memberInfo);
                    }

                    // With no enabled option, nothing is selected and no services are loaded.
                    if (injuryList.isEmpty()) {
                        if (activity.isRefreshing()) {
                            activity.finishRefresh();
                        }
                        activity.setServiceList(injuryList);
                        return;
                    }
                    // The first enabled option becomes the selection, and its index is the injury
                    // id used for the first service query.
                    activity.setSelectedId(injuryList.get(0).getIndex());
                    activity.setService(injuryList.get(0).getText());
                    activity.setServiceList(injuryList);

                    // Services load with the activity's current page number and page size, not
                    // with a forced page 0.
                    loadServices(activity.getPageNumber(), activity.getPageSizeValue(), injuryList.get(0).getIndex());
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                if (activity != null) {
                    // A failed type fetch loads no services, so only the refresh indicator needs
                    // ending.
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Sends {"id": id} as JSON; on success the list is reloaded from the first page.
     */
    public void applyMember(int id) {
        activity.showProgress("正在受理中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        String json = gson.toJson(map);
        api.submitApply(json, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.log("applySuccess", "成功");
                if (activity != null) {
                    activity.dismissProgress();
                    activity.reloadFirstPage();
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                LogUtil.log("applyError", t.getMessage());
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
