/*
 * Drives the order-detail screen. It loads one order, turns its type code into a label and its
 * state code into a set of shown and hidden views on OrderedDetailsActivity, uploads a file for
 * the order, and submits or loads a star rating with text. Each request shows a progress message
 * first and dismisses it from its callbacks after checking the activity for null. A detail in
 * state 3 chains straight into loadFeedback, and the store phone from the latest detail is kept
 * for getPhone2.
 */
package app.order.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.car.club.acvtivity.ordered_details.OrderedDetailsActivity;
import com.google.gson.Gson;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;
import app.model.FeedbackOption;
import app.model.OrderDetail;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DetailPresenter {
    public OrderedDetailsActivity activity;
    public DetailApi api;
    /**
     * Store phone from the latest successful detail load, null until one arrives; read through
     * getPhone2.
     */
    public String phone;

    public DetailPresenter(OrderedDetailsActivity activity) {
        this.activity = activity;
        api = new DetailApi();
    }

    /**
     * Requests one order by id and fills the screen from the response. On failure the error
     * message is toasted, progress is dismissed and no text is changed.
     */
    public void loadOrderDetail(int id) {
        activity.showProgress("正在加载中...");
        api.loadOrderDetail(id, new HttpResultSubscriber<OrderDetail>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                throwable.getMessage();
                if (activity != null) {
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(OrderDetail data) {
                new Gson().toJson(data);
                // Assigned before the activity null check, so the phone is updated even when the
                // screen is gone.
                phone = data.getQlAlliance().getPhone();
                if (activity != null) {
                    activity.setOrderNoText(data.getServiceOrderNo());
                    activity.setStoresText(data.getQlAlliance().getName());
                    String typeMsg = "";
                    // Codes 0 to 6 and 8 to 11 have labels. A code of 7 or any unlisted code
                    // leaves typeMsg empty, so the line reads only the prefix 预约：.
                    switch (data.getType()) {
                        case 0:
                            typeMsg = "免费洗车";
                            break;
                        case 1:
                            typeMsg = "拖车救援";
                            break;
                        case 2:
                            typeMsg = "应急搭电";
                            break;
                        case 3:
                            typeMsg = "代办理赔";
                            break;
                        case 4:
                            typeMsg = "代办保险";
                            break;
                        case 5:
                            typeMsg = "汽车保养";
                            break;
                        case 6:
                            typeMsg = "代办年检";
                            break;
                        case 8:
                            typeMsg = "快速修车";
                            break;
                        case 9:
                            typeMsg = "代驾";
                            break;
                        case 10:
                            typeMsg = "应急送油";
                            break;
                        case 11:
                            typeMsg = "更换备胎";
                            break;
                    }
                    activity.setTypeText("预约：" + typeMsg);
                    activity.setCarNoText("预约车牌：" + data.getQlMemeberCar().getLicensePlate());
                    // isAM 1 adds the morning suffix and 2 the afternoon one. Any other value
                    // skips the call, leaving the previous appointment-time text in place.
                    if (data.getIsAM() == 1) {
                        activity.setOrderedTimerText("预约时间：" + data.getAppointmentDate() + "（上午）");
                    } else if (data.getIsAM() == 2) {
                        activity.setOrderedTimerText("预约时间：" + data.getAppointmentDate() + "（下午）");
                    }
                    // A null or empty start time still sets the bare label, so old text is
                    // replaced; the end time follows the same rule.
                    if (TextUtils.isEmpty(data.getStartTime())) {
                        activity.setStartTimerText("服务时间：");
                    } else {
                        activity.setStartTimerText("服务时间：" + data.getStartTime());
                    }

                    if (TextUtils.isEmpty(data.getEndTime())) {
                        activity.setEndTimerText("结束时间：");
                    } else {
                        activity.setEndTimerText("结束时间：" + data.getEndTime());
                    }
                    // The state code picks which views show. State 0 shows state, loading, dial
                    // and store information with name and phone. States 1 and 4 show the hint with
                    // a cancelled or expired message and hide the rest. State 2 shows the order
                    // number and sign area, and state 3 shows the order number and loads feedback.
                    // An unlisted state changes no visibility.
                    switch (data.getState()) {
                        case 0:
                            activity.setOrderNoVisibility(View.GONE);
                            activity.setStateVisibility(View.VISIBLE);
                            activity.setLoadingVisibility(View.VISIBLE);
                            activity.setDialVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.GONE);
                            activity.setHintVisibility(View.GONE);
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.VISIBLE);
                            activity.setNameText("门店：" + data.getQlAlliance().getName());
                            activity.setPhoneText("手机号：" + data.getQlAlliance().getPhone());
                            break;
                        case 1:
                            activity.setOrderNoVisibility(View.GONE);
                            activity.setStateVisibility(View.VISIBLE);
                            activity.setHintText("该预约已取消");
                            activity.setHintVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialVisibility(View.GONE);
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.GONE);
                            break;
                        // Hint and information visibility are not touched in this case, so they
                        // keep whatever they were set to before.
                        case 2:
                            activity.setOrderNoVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.VISIBLE);
                            activity.setStateVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialVisibility(View.GONE);
                            activity.setEvaluateVisibility(View.GONE);
                            break;
                        case 3:
                            activity.setOrderNoVisibility(View.VISIBLE);
                            activity.setStateVisibility(View.GONE);
                            activity.setHintVisibility(View.GONE);
                            activity.setSignVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialVisibility(View.GONE);
                            // loadFeedback shows its own progress and sends its request. The
                            // dismissProgress after the switch runs as soon as this returns,
                            // without waiting for the feedback response, whose callback dismisses
                            // progress again.
                            loadFeedback();
                            activity.setInformationVisibility(View.GONE);
                            break;
                        case 4:
                            activity.setOrderNoVisibility(View.GONE);
                            activity.setStateVisibility(View.VISIBLE);
                            activity.setHintText("该预约已过期");
                            activity.setHintVisibility(View.VISIBLE);
                            activity.setSignVisibility(View.GONE);
                            activity.setLoadingVisibility(View.GONE);
                            activity.setDialVisibility(View.GONE);
                            activity.setEvaluateVisibility(View.GONE);
                            activity.setInformationVisibility(View.GONE);
                            break;
                    }
                    activity.dismissProgress();
                }
            }
        });
    }

    /**
     * Builds a one-part form under field name file with the file's own name, then sends that part
     * with the order id. Success calls finishWithResult and then dismisses progress; failure only
     * dismisses progress and shows no message.
     */
    public void uploadImage(File file, int id) {
        activity.showProgress("提交中...");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), fileBody);
        // Index 0 is the file part, the only part added to the builder.
        MultipartBody.Part fileBody2 = builder.build().part(0);
        api.uploadFile(fileBody2, id, new HttpResultSubscriber<String>() {
            @Override
            public void onFailure(Throwable throwable, int i) {
                if (activity != null) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (activity != null) {
                    activity.finishWithResult();
                    activity.dismissProgress();
                }
            }
        });
    }

    public String getPhone2() {
        return phone;
    }

    /**
     * Sends the activity's order id, rating and text. On success the screen shows the stars and
     * text returned in the response rather than the values typed, locks the text, calls
     * setRatingIndicator(true) and hides submit.
     */
    public void submitFeedback() {
        activity.showProgress("提交中...");
        api.postFeedback(activity.getOrderedId(), activity.getRating(), activity.getEvaluateText(), new HttpResultSubscriber<FeedbackOption>() {
            @Override
            public void onFailure(Throwable throwable, int i) {
                if (activity != null) {
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(FeedbackOption feedbackOption) {
                // Logs the response as JSON before updating the screen.
                LogUtil.log("addFeedBackSuccess", new Gson().toJson(feedbackOption));
                if (activity != null) {
                    activity.setRatingIndicator(true);
                    activity.setRatingValue(feedbackOption.getFstarts());
                    activity.setEvaluateEnabled(false);
                    activity.setEvaluateText(feedbackOption.getFtext());
                    activity.setSubmitVisibility(View.GONE);
                    activity.dismissProgress();
                }
            }
        });
    }

    /**
     * Fetches stored feedback for the activity's order and, on success, always shows the
     * evaluation area. Non-empty text means feedback exists, so stars and text are shown locked as
     * after submitFeedback. Null or empty text leaves the form editable with submit visible,
     * whatever the star value.
     */
    public void loadFeedback() {
        activity.showProgress("加载中...");
        api.loadFeedback(activity.getOrderedId(), new HttpResultSubscriber<FeedbackOption>() {
            @Override
            public void onFailure(Throwable throwable, int i) {
                if (activity != null) {
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(FeedbackOption data) {
                if (activity != null) {
                    activity.setEvaluateVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getFtext())) {
                        activity.setRatingIndicator(true);
                        activity.setRatingValue(data.getFstarts());
                        activity.setEvaluateEnabled(false);
                        activity.setEvaluateText(data.getFtext());
                        activity.setSubmitVisibility(View.GONE);
                    } else {
                        activity.setRatingIndicator(false);
                        activity.setEvaluateEnabled(true);
                        activity.setSubmitVisibility(View.VISIBLE);
                    }
                    activity.dismissProgress();
                }
            }
        });
    }
}
