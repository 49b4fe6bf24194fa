/*
 * Loads one maintenance record by id through BesidesApi and writes its fields into
 * BesidesDetailsActivity as labelled text. The presenter keeps the activity reference and touches
 * it only from the subscriber callbacks, so every view update happens after the request completes.
 * Each callback checks that reference for null before using it.
 */
package app.presenter.details;

import android.widget.Toast;
import com.car.club.acvtivity.besides_details.BesidesDetailsActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.MaintenanceRecord;
import h.e.a.rx.HttpResultSubscriber;

public class BesidesDetailsPresenter {
    public BesidesDetailsActivity activity;
    public BesidesApi api;

    public BesidesDetailsPresenter(BesidesDetailsActivity activity) {
        this.activity = activity;
        api = new BesidesApi();
    }

    /**
     * The id is passed on unchanged as the vehicle id of the condition query. Calling again sends
     * a new request whose callbacks update the same views.
     */
    public void loadDetails(long vehicleConditionId) {
        api.queryVehicleCondition(vehicleConditionId, new HttpResultSubscriber<MaintenanceRecord>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                // Errors dismiss the progress indicator and end any pull-to-refresh,
                // while success only ends a pull-to-refresh.
                if (activity != null) {
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                    activity.dismissProgress();
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(MaintenanceRecord record) {
                // The whole record is logged as JSON before any view update, so the raw response
                // is recorded even if a later field read throws.
                LogUtil.log("getVehicleConditionInfo", new Gson().toJson(record));
                // Each label below is a fixed prefix plus a record field. getQlService() is read
                // several times without a null check, so the response must carry a service object.
                // The time and mileage labels take their prefix from whatever activity.getName()
                // returns at that moment.
                if (activity != null) {
                    if (activity.isRefreshing()) {
                        activity.finishRefresh();
                    }
                    //订单编号
                    activity.setOrderNo(record.getQlService().getServiceOrderNo());
                    //联系人
                    activity.setName("联系人姓名：" + record.getQlService().getName());
                    //电话
                    activity.setPhone("电话：" + record.getQlService().getPhone());
                    //服务类型
                    activity.setType("服务类型：" + record.getServiceName());
                    //服务状态
                    activity.setState("服务状态：" + record.getStateName());
                    //受理时间
                    activity.setAcceptTime("受理时间：" + record.getQlService().getStartTime());
                    //说明
                    activity.setInstructions("说明：" + record.getQlService().getDescription());
                    //记录时间
                    activity.setRecordTime(activity.getName() + "时间：" + record.getTime());
                    //记录里程
                    activity.setRecordMileage(activity.getName() + "里程：" + record.getMileage());
                    // Passes the attribute list and its value list as two separate lists. Both
                    // come from getQlVehicleAttrValuesVo(), which is also read without a null
                    // check.
                    activity.setData(record.getQlVehicleAttrValuesVo().getQlVehicleAttributeList(),
                            record.getQlVehicleAttrValuesVo().getQlVehicleAttributeValuesList());


                }
            }


        });
    }
}
