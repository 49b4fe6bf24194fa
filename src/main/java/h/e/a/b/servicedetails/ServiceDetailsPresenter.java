/*
 * Drives the service detail screen. loadOrderDetail fetches one order and caches its phones,
 * plate, addresses and map points in public fields. It then redraws the map route and switches the
 * screen's panels by order state, starting or stopping the location socket service as it goes. The
 * feedback methods read the rating and text from the activity and either lock the form with the
 * saved values or open it for input; state 3 calls loadFeedback itself. Every request shows a
 * progress indicator first, and each callback that touches the activity checks it for null and
 * dismisses that indicator.
 */
package h.e.a.b.servicedetails;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.car.club.acvtivity.service_details.ServiceDetailsActivity;
import com.car.club.service.LocationSocketService;
import com.google.gson.Gson;

import util.LogUtil;
import app.model.FeedbackOption;
import app.model.OrderDetail;
import app.net.socket.WebSocketClient;
import h.e.a.rx.HttpResultSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ServiceDetailsPresenter {
    /**
     * These fields are written only by the success callback in loadOrderDetail and stay null until
     * then. lpNumber and allianceSnid keep their earlier values when a later order carries no
     * alliance car.
     */
    public String shopPhone, lpNumber, allianceSnid = null;
    public String startAddress, endAddress, memberAddress, userName, userPhone;
    /**
     * endPoint and memberPoint are exposed through getters; in this class startPoint is read only
     * for the route search and the zoom bounds.
     */
    public LatLng startPoint, endPoint, memberPoint;
    public ServiceDetailsActivity activity;
    public ServiceDetailsApi api;
    /**
     * One converter from CoordType.COMMON is shared by every loadOrderDetail call. Each use sets a
     * coordinate with coord and reads the result with convert, so the two calls must stay paired.
     */
    public CoordinateConverter converter;

    public ServiceDetailsPresenter(ServiceDetailsActivity context) {
        this.activity = context;
        this.api = new ServiceDetailsApi();
        converter = new
                CoordinateConverter().
                from(CoordinateConverter.CoordType.COMMON);
    }

    /**
     * Returns null until an order detail has loaded.
     */
    public String getShopPhone() {
        return shopPhone;
    }

    /**
     * On success the form is locked to the stars and text the server returns, not to what was
     * typed. On failure the form stays editable and only a toast is shown.
     */
    public void submitFeedback() {
        activity.showProgress("提交中...");
        // The service id, rating and text are read from the activity at call time.
        api.addFeedback(activity.getServiceId(), activity.getRating(), activity.getEvaluateContent(), new HttpResultSubscriber<FeedbackOption>() {
            @Override
            public void onSuccess(FeedbackOption option) {
                LogUtil.log("addFeedBackSuccess", new Gson().toJson(option));
                if (activity != null) {
                    activity.setRatingIndicator(true);
                    activity.setRating(option.getFstarts());
                    activity.setEvaluateEnabled(false);
                    activity.setEvaluateText(option.getFtext());
                    activity.setEvaluateSubmitVisibility(View.GONE);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                if (activity != null) {
                    activity.showToast(error.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }
        });
    }

    /**
     * Wraps the file in a one-part multipart form under the field name "file", using the file's
     * own name. Part 0 of that body is passed on, because uploadFeedbackImage takes a single Part.
     */
    public void uploadFeedbackFile(File file, int serviceId) {
        activity.showProgress("提交中...");
        MultipartBody.Builder filePartBuilder = new MultipartBody.Builder();
        filePartBuilder.setType(MultipartBody.FORM);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        filePartBuilder.addFormDataPart("file", file.getName(), requestFile);
        MultipartBody.Part filePart = filePartBuilder.build().part(0);

        api.uploadFeedbackImage(filePart, serviceId, new HttpResultSubscriber<String>() {
            @Override
            public void onSuccess(String response) {
                if (activity != null) {
                    // A successful upload ends the screen with a result; the progress indicator is
                    // dismissed after finishWithResult is called.
                    activity.finishWithResult();
                    activity.dismissProgress();
                }
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {

                if (activity != null) {
                    activity.showToast(error.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }
        });

    }


    public LatLng getMemberPoint() {
        return memberPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    /**
     * Non-empty feedback text marks the order as already rated, so the form is shown read-only.
     * Null or empty text opens the form for a new rating. The stars alone do not decide this.
     */
    public void loadFeedback() {
        activity.showProgress("加载中...");
        // Uses the service id from the activity, not the id passed to loadOrderDetail.
        api.fetchFeedback(activity.getServiceId(), new HttpResultSubscriber<FeedbackOption>() {
            @Override
            public void onSuccess(FeedbackOption option) {
                if (activity != null) {
                    activity.setEvaluateVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(option.getFtext())) {
                        activity.setRatingIndicator(true);
                        activity.setRating(option.getFstarts());
                        activity.setEvaluateEnabled(false);
                        activity.setEvaluateText(option.getFtext());
                        activity.setEvaluateSubmitVisibility(View.GONE);
                    } else {
                        activity.setRatingIndicator(false);
                        activity.setEvaluateEnabled(true);
                        activity.setEvaluateSubmitVisibility(View.VISIBLE);
                    }

                    activity.dismissProgress();
                }
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                if (activity != null) {
                    activity.showToast(error.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }
        });
    }

    /**
     * The cached fields are filled before the activity null check, so they are set even when no
     * screen is attached.
     */
    public void loadOrderDetail(int id) {
        activity.showProgress("正在加载中...");

        api.fetchOrderDetail(id, new HttpResultSubscriber<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail orderDetail) {
                if (orderDetail.getQlAllianceCar() != null) {
                    lpNumber = orderDetail.getQlAllianceCar().getLpNumber();
                    allianceSnid = orderDetail.getQlAllianceCar().getSnid();
                }

                userName = orderDetail.getUser().getNickName();
                userPhone = orderDetail.getUser().getPhone();
                shopPhone = orderDetail.getQlAlliance().getPhone();
                startAddress = orderDetail.getQlGpsLog().getStartAddress();
                memberAddress = orderDetail.getQlGpsLog().getMemberAddress();
                endAddress = orderDetail.getQlGpsLog().getEndAddress();

                if (activity != null) {
                    activity.dismissProgress();
                    activity.clearMap();


                    // Only one point is converted from COMMON coordinates: the end point for type
                    // 0, and the start point for any other type. The other two points are used as
                    // received. Both branches search a driving route from the start point to the
                    // member point.
                    switch (orderDetail.getType()) {
                        case 0:
                            startPoint = new LatLng(orderDetail.getQlGpsLog().getStartLat(), orderDetail.getQlGpsLog().getStartLon());
                            memberPoint = new LatLng(orderDetail.getQlGpsLog().getMemberLat(), orderDetail.getQlGpsLog().getMemberLon());
                            converter.coord(new LatLng(orderDetail.getQlGpsLog().getEndLat(), orderDetail.getQlGpsLog().getEndLon()));
                            endPoint = converter.convert();
                            activity.searchDrivingRoute(startPoint, memberPoint);
                            break;
                        default:
                            converter.coord(new LatLng(orderDetail.getQlGpsLog().getStartLat(), orderDetail.getQlGpsLog().getStartLon()));
                            startPoint = converter.convert();
                            endPoint = new LatLng(orderDetail.getQlGpsLog().getEndLat(), orderDetail.getQlGpsLog().getEndLon());
                            memberPoint = new LatLng(orderDetail.getQlGpsLog().getMemberLat(), orderDetail.getQlGpsLog().getMemberLon());
                            activity.searchDrivingRoute(startPoint, memberPoint);
                            break;
                    }

                    // The zoom covers all three points, including the end point that the route
                    // search leaves out.
                    List<LatLng> points = new ArrayList<>();
                    points.add(startPoint);
                    points.add(memberPoint);
                    points.add(endPoint);
                    activity.zoomToBounds(points);
                    // States 0 to 4 each set the panels; any other state leaves them as they were.
                    // States 0, 1, 3 and 4 stop the location socket service if it is running and
                    // remove the car marker.
                    switch (orderDetail.getState()) {
                        case 0:
                            activity.setStateVisibility(View.VISIBLE);
                            activity.setLoadingVisibility(View.VISIBLE);
                            activity.setDialVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.GONE);
                            activity.setHintVisibility(View.GONE);
                            activity.setDialogVisibility(View.GONE);


                            if (app.common.android.util.ServiceUtil.isRunning(LocationSocketService.class))
                                activity.stopService(new Intent(activity, LocationSocketService.class));

                            activity.removeCarMarker();
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.VISIBLE);
                            // State 0 shows the store's name and phone in the information panel,
                            // each prefixed with a Chinese label for store or mobile number.
                            activity.setNameText("门店：" + orderDetail.getQlAlliance().getName());
                            activity.setPhoneText("手机号：" + orderDetail.getQlAlliance().getPhone());
                            break;
                        case 1:
                            activity.setStateVisibility(View.VISIBLE);
                            // State 1 shows a cancelled notice in the hint text.
                            activity.setHintText("该服务已取消");
                            activity.setHintVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialogVisibility(View.GONE);
                            activity.setDialVisibility(View.GONE);

                            if (app.common.android.util.ServiceUtil.isRunning(LocationSocketService.class))
                                activity.stopService(new Intent(activity, LocationSocketService.class));

                            activity.removeCarMarker();
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.GONE);
                            break;
                        case 2:

                            // The service starts only when it is not already running and the order
                            // came with a non-empty snid. The snid is set on the WebSocketClient
                            // singleton before startService is called.
                            if (!app.common.android.util.ServiceUtil.isRunning(LocationSocketService.class) && !TextUtils.isEmpty(allianceSnid)) {
                                WebSocketClient.getInstance().setSnid(allianceSnid);
                                activity.startService(new Intent(activity, LocationSocketService.class));
                            }

                            activity.setSignVisibility(View.VISIBLE);
                            activity.setStateVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialogVisibility(View.VISIBLE);
                            activity.setDialVisibility(View.GONE);
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.GONE);


                            break;
                        case 3:
                            activity.setStateVisibility(View.GONE);
                            activity.setHintVisibility(View.GONE);
                            activity.setSignVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialogVisibility(View.VISIBLE);
                            activity.setDialVisibility(View.GONE);

                            if (app.common.android.util.ServiceUtil.isRunning(LocationSocketService.class))
                                activity.stopService(new Intent(activity, LocationSocketService.class));

                            activity.removeCarMarker();
                            // loadFeedback shows its own progress indicator right after this
                            // callback dismissed the one for the order. When it succeeds, it makes
                            // the evaluate panel visible.
                            loadFeedback();
                            activity.setInformationVisibility(View.GONE);

                            break;
                        case 4:
                            activity.setStateVisibility(View.VISIBLE);
                            // State 4 shows an expired notice in the hint text.
                            activity.setHintText("该服务已过期");
                            activity.setHintVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialogVisibility(View.GONE);
                            activity.setDialVisibility(View.GONE);

                            if (app.common.android.util.ServiceUtil.isRunning(LocationSocketService.class))
                                activity.stopService(new Intent(activity, LocationSocketService.class));

                            activity.removeCarMarker();
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.GONE);
                            break;
                    }
                }

            }

            @Override
            public void onFailure(Throwable error, int errorCode) {

                if (activity != null) {
                    // On failure, the cached fields and the map keep whatever the previous load
                    // left.
                    activity.showToast(error.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }
        });
    }
}//public class
