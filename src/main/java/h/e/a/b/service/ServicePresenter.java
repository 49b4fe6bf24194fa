/*
 * Builds a service request from the activity's form and location, serializes it with Gson and
 * submits it, then reports the outcome in a result dialog or a toast. The success body is turned
 * back into JSON text so org.json can read its integer "id", which the dialog receives as the
 * order id. Separately, loadMembers reads the local record stored under key 1 and fetches the
 * member cars for its parent id into the members field. That field stays null until the request
 * succeeds.
 */
package h.e.a.b.service;

import android.widget.Toast;

import com.car.club.acvtivity.service.ServiceActivity;
import com.google.gson.Gson;

import util.LogUtil;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import app.model.MemberCar;
import app.model2.AppointmentInfo;
import app.model2.GpsLog;
import h.e.a.rx.HttpResultSubscriber;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePresenter {
    public ServiceActivity activity;
    public ServiceApi api;
    public Gson gson;
    /**
     * Filled only by the success callback in loadMembers; it is null before then and left
     * unchanged when the request fails.
     */
    public List<MemberCar> members;

    public ServicePresenter(ServiceActivity context) {
        this.activity = context;
        this.api = new ServiceApi();
        gson = new Gson();
    }

    public void submitOrder() {
        AppointmentInfo appointmentInfo = new AppointmentInfo();
        appointmentInfo.setQlMemeberCar(activity.selectedCar);
        // With the switch opened, the contact name, phone and salutation are left unset on the
        // appointment.
        if (!activity.isSwitchOpened()) {
            appointmentInfo.setName(activity.getContactName());
            appointmentInfo.setPhone(activity.getPhoneText());
            appointmentInfo.setSex(activity.getSalutation());
        }
        appointmentInfo.setDescription(activity.getExplainText());
        appointmentInfo.setQlAlliance(activity.getStore());
        GpsLog log = new GpsLog();

        // Type 0 sends no destination coordinates; any other type takes them from the suggestion
        // point. The destination address text is sent for every type.
        if (activity.getServiceType() != 0) {
            log.setEndLat(activity.getSuggestionLatitude());
            log.setEndLon(activity.getSuggestionLongitude());
        }

        log.setMemberLat(activity.getLocationLatitude());
        log.setMemberLon(activity.getLocationLongitude());
        log.setEndAddress(activity.getDestinationText());
        log.setMemberAddress(activity.getLocationAddress());
        appointmentInfo.setQlGpsLog(log);
        appointmentInfo.setType(activity.getServiceType());
        String json = gson.toJson(appointmentInfo);

        // Progress is dismissed on failure and on every success; a success without an integer
        // "id" shows a short toast instead of the result dialog.
        activity.showProgress("正在拼命的提交中...");
        api.submitService(json, new HttpResultSubscriber<Object>() {
            @Override
            public void onSuccess(Object response) {
                LogUtil.error("ServicePresenterSuccess", gson.toJson(response));
                try {
                    JSONObject jsonObject = new JSONObject(gson.toJson(response));
                    // getInt throws JSONException when "id" is missing or cannot be read as an
                    // int, which lands in the catch below.
                    int orderId = jsonObject.getInt("id");
                    if (activity != null) {
                        activity.dismissProgress();
                        activity.showResultDialog("服务提交成功", orderId, true);
                    }
                } catch (JSONException e) {
                    if (activity != null) {
                        activity.dismissProgress();
                        activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                error.getMessage();
                if (activity != null) {
                    activity.dismissProgress();
                    // Only codes 601 through 699 open the failure dialog, with order id -1; 600,
                    // 700 and every other code get a toast.
                    if (errorCode > 600 && errorCode < 700)
                        activity.showResultDialog(error.getMessage(), -1, false);
                    else
                        activity.showToast(error.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

    }

    public void loadMembers() {
        // If no record is stored under key 1, no request is made.
        OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (orderRecord != null) {
            long orderId = orderRecord.getParentId();
            api.fetchService(orderId, new HttpResultSubscriber<List<MemberCar>>() {
                        @Override
                        public void onSuccess(List<MemberCar> response) {
                            members = response;
                        }

                        @Override
                        public void onFailure(Throwable error, int errorCode) {
                        }
                    }
            );
        }
    }
}//public class
