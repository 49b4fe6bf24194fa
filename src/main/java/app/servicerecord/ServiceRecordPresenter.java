/*
 * Loads, refreshes and cancels the service orders shown in ServiceRecordActivity. The items list
 * is handed to the activity once in the constructor and afterwards is only cleared and refilled.
 * That way refreshAdapter shows whatever refreshRecords stored last. Both fetches read the locally
 * stored row with key 1 and use its parentId, and they stop early if that row is missing. The car
 * list from loadRecordList is kept for getRecordList, while setSelectedRecord and setPageNumber
 * supply the next refreshRecords query.
 */
package app.servicerecord;

import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.service_record.ServiceRecordActivity;

import app.model.MemberCar;
import app.model.OrderDetail;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;

import h.e.a.rx.HttpResultSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecordPresenter {
	
	private ServiceRecordActivity activity;
    private ServiceRecordApi api;
	/**
	 * Null until loadRecordList succeeds; a failed request leaves it unchanged.
	 */
	private List<MemberCar> recordList;
	private List<OrderDetail> items = new ArrayList<>();
	/**
	 * Stays -1 until a refresh runs with a record selected; clearing the selection later does not
	 * reset it, so the last selected id keeps being sent.
	 */
	private int selectedId = -1;
	private MemberCar selectedRecord;
	/**
	 * Sent as the page argument of queryRecordPage; stays -1 unless setPageNumber is called.
	 */
	private int pageNumber = -1;

    public ServiceRecordPresenter(ServiceRecordActivity activity) {
        this.activity = activity;
        api = new ServiceRecordApi();
        if (activity != null) {
            // The list is passed once; refreshRecords changes it in place and calls
            // refreshAdapter, so the activity has to keep using this same instance.
            activity.showRecords(items);
        }
    }

    public void cancelRecord(int id) {
        activity.showProgress("正在取消中...");
        api.deleteRecord(id, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                if (activity != null) {
                    activity.showToast("取消成功", Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                    // Reloads with isCancel true, so no second progress indicator appears after
                    // the one just dismissed.
                    refreshRecords(true);
                }
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity != null) {
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }
        });
	}
	
	public void loadRecordList() {
        OrderRecord record = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (record == null) {
            return;
        }
        long key = record.getParentId();
        api.getRecordById(key, new HttpResultSubscriber<List<MemberCar>>() {
            @Override
            public void onSuccess(List<MemberCar> records) {
                recordList = records;
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
            }
        });
    }

    public List<MemberCar> getRecordList() {
        return this.recordList;
    }

	public void refreshRecords(final boolean isCancel) {
		if (selectedRecord != null) {
			selectedId = selectedRecord.getId();
		}
        if (!isCancel) {
            activity.showProgress("努力加载中...");
        }
        OrderRecord record = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (record == null) {
            // Only a progress indicator shown by this call is dismissed; with isCancel true none
            // was shown.
            if (!isCancel) {
                activity.dismissProgress();
            }
            return;
        }
        long key = record.getParentId();
        // Example: selected record id 7, parentId 3 and page -1 result in queryRecordPage(7, 3,
        // -1).
        api.queryRecordPage(selectedId, key, pageNumber, new HttpResultSubscriber<List<OrderDetail>>() {
            @Override
            public void onSuccess(List<OrderDetail> records) {
                if (activity == null) {
                    return;
                }
                // Earlier results are replaced, not appended, so the list holds only what this
                // response returned.
                items.clear();
                items.addAll(records);
                activity.refreshAdapter();
                if (items.size() > 0) {
                    activity.setEmptyVisibility(View.GONE);
                }
                else {
                    activity.setEmptyVisibility(View.VISIBLE);
                }
                if (activity.isRefreshing()) {
                    activity.finishRefresh();
                }
                activity.dismissProgress();
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity == null) {
                    return;
                }
                // On failure the old items stay in place and the empty view follows them, so a
                // list that was already filled stays visible.
                if (items.size() > 0) {
                    activity.setEmptyVisibility(View.GONE);
                }
                else {
                    activity.setEmptyVisibility(View.VISIBLE);
                }
                if (activity.isRefreshing()) {
                    activity.finishRefresh();
                }
                activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                activity.dismissProgress();
            }
        });
	}
	
	public void setSelectedRecord(MemberCar record) {
		selectedRecord = record;
	}

    public void setPageNumber(int value) {
        pageNumber = value;
    }
}
