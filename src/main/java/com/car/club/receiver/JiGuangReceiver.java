/*
 * Handles JPush callbacks. A custom message is wrapped in an OrderChangedEvent and posted on the
 * RxBus, and an arriving notification is only logged. When the user opens a notification, its
 * extras JSON is parsed. For a "SERVICE" message it starts either the service detail screen or the
 * booked-order detail screen, keyed by the payload's serviceId.
 */
package com.car.club.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.car.club.acvtivity.ordered_details.OrderedDetailsActivity;
import com.car.club.acvtivity.service_details.ServiceDetailsActivity;

import app.model.OrderChangedEvent;
import h.e.a.rx.RxBus;
import util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JiGuangReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtil.log("TAG", "JiGuangReceiver:onMessage:" + customMessage.toString());
        OrderChangedEvent orderChangedEvent = new OrderChangedEvent();
        // Only the message body is copied into the event; the message's title and extras are not
        // passed to subscribers.
        orderChangedEvent.setMessage(customMessage.message);
        RxBus.getInstance().post(orderChangedEvent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtil.log("TAG", "JiGuangReceiver:onNotifyMessageArrived:" + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.log("TAG", "JiGuangReceiver:onNotifyMessageOpened:" + notificationMessage.notificationExtras);
        try {
            // getString and getInt throw JSONException when a key is absent, and that is caught
            // below, so an opened notification that lacks any of messageType, isReserve or
            // serviceId starts no screen.
            JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
            // Only the "SERVICE" type is handled; any other messageType falls through and the tap
            // does nothing.
            switch (jsonObject.getString("messageType")) {
                case "SERVICE":
                    switch (jsonObject.getString("isReserve")) {
                        case "false":
                            Intent intent = new Intent(context, ServiceDetailsActivity.class);
                            // NEW_TASK is needed because the context here is not an Activity, and
                            // starting an activity from a non-activity context requires it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("serviceId", jsonObject.getInt("serviceId"));
                            context.startActivity(intent);
                            break;
                        case "true":
                            Intent intent1 = new Intent(context, OrderedDetailsActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // For a reserved service, the same serviceId value is passed on, under
                            // the extra key "orderedId".
                            intent1.putExtra("orderedId", jsonObject.getInt("serviceId"));
                            context.startActivity(intent1);
                            break;
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
