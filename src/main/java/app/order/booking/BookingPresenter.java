/*
 * Builds a booking from the fields of an OrderedActivity and posts it, and loads the member's cars
 * and the bookable time slots. Every request runs asynchronously and reports back through
 * HttpResultSubscriber callbacks. Each callback checks the activity for null before touching it.
 * Submitting and slot loading show a progress message first and dismiss it on both success and
 * failure, while loading cars shows none.
 */
package app.order.booking;

import android.widget.Toast;

import com.car.club.acvtivity.ordered.OrderedActivity;
import com.google.gson.Gson;

import app.model2.AppointmentInfo;
import h.e.a.rx.HttpResultSubscriber;
import dto.OrderRecord;
import app.model.CarSlot;
import app.model.MemberCar;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingPresenter {
    public OrderedActivity activity;
    public BookingApi api;
    public Gson gson;
    /**
     * Filled by a successful loadCars response; a failed load leaves it as it was.
     */
    public List<MemberCar> cars;

    public BookingPresenter(OrderedActivity activity) {
        this.activity = activity;
        api = new BookingApi();
        gson = new Gson();
    }

    /**
     * Gathers the selected car, the selected time formatted as yyyy-MM-dd, selectedPosition as the
     * isAM value, the description, store and type into an AppointmentInfo, then posts its Gson
     * JSON. selectedCar and selectedTime must be set first, since getTimestamp is called on
     * selectedTime directly.
     */
    public void submitBooking() {
        AppointmentInfo appointmentInfo = new AppointmentInfo();
        appointmentInfo.setQlMemeberCar(activity.selectedCar);
        appointmentInfo.setAppointmentDate(DateUtils.formatTime(activity.selectedTime.getTimestamp(), "yyyy-MM-dd"));
        // Contact name, phone and gender are copied only while the switch is off; with it on they
        // are left unset.
        if (!activity.isSwitchOpened()) {
            appointmentInfo.setName(activity.getContacts());
            appointmentInfo.setPhone(activity.getPhone());
            appointmentInfo.setSex(activity.getGender());
        }
        appointmentInfo.setIsAM(activity.selectedPosition);
        appointmentInfo.setDescription(activity.getExplain());
        appointmentInfo.setQlAlliance(activity.getStore());
        appointmentInfo.setType(activity.getOrderedType());
        String postData = gson.toJson(appointmentInfo);
        activity.showProgress("正在拼命的提交中...");
        api.postBooking(postData, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable throwable, int status) {
                throwable.getMessage();
                if (activity != null) {
                    activity.dismissProgress();
                    // Statuses strictly between 600 and 700, e.g. 601 to 699, open a result dialog
                    // with order number -1 and a false flag. Any other status, such as 500, only
                    // shows a short toast.
                    if (status > 600 && status < 700) {
                        activity.showResultDialog(throwable.getMessage(), -1, false);
                    } else {
                        activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                gson.toJson(data);
                try {
                    // The response is re-serialized with Gson and parsed again to read its integer
                    // "id", which is the order number shown in the dialog. If "id" is missing, the
                    // progress is dismissed and a short toast appears instead of the dialog.
                    JSONObject jsonObject = new JSONObject(gson.toJson(data));
                    int orderNo = jsonObject.getInt("id");
                    if (activity != null) {
                        activity.dismissProgress();
                        activity.showResultDialog("预约提交成功", orderNo, true);
                    }
                } catch (JSONException e) {
                    if (activity != null) {
                        activity.dismissProgress();
                        activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Loads the locally stored record with key 1 and requests the cars for its parent id. With no
     * record, no request is sent, and failures are ignored without any message.
     */
    public void loadCars() {
        OrderRecord record = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (record != null) {
            api.loadCars(record.getParentId(), new HttpResultSubscriber<List<MemberCar>>() {
                @Override
                public void onFailure(Throwable throwable, int i) {
                }

                @Override
                public void onSuccess(List<MemberCar> memberCars) {
                    cars = memberCars;
                }
            });
        }
    }

    /**
     * alianceId is passed on as the type argument of listOrders. On success the slots are shown
     * before progress is dismissed; on failure only progress is dismissed.
     */
    public void loadOrders(int orderId, int alianceId) {
        activity.showProgress("正在加载中...");
        api.listOrders(orderId, alianceId, new HttpResultSubscriber<List<CarSlot>>() {
            @Override
            public void onFailure(Throwable throwable, int i) {
                if (activity != null) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(List<CarSlot> carSlots) {
                new Gson().toJson(carSlots);
                if (activity != null) {
                    activity.showTimeList(carSlots);
                    activity.dismissProgress();
                }
            }
        });
    }

    public static OrderedActivity getActivity(BookingPresenter presenter) {
        return presenter.activity;
    }

    public static Gson getGson(BookingPresenter presenter) {
        return presenter.gson;
    }
}
