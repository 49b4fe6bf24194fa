/*
 * Connects the pay screen to the payment endpoints: it lists the two channels, loads WeChat or
 * Alipay QR codes for display, and starts in-app payments. A WeChat order arrives as a PayReq,
 * which is handed straight to the activity's WeChat API. An Alipay order yields an order string
 * that PayTask.payV2 processes on a new thread. The result map comes back through handler, which
 * reads the status and either finishes the activity or shows the memo. All methods share the
 * activity reference, and most callbacks check it for null.
 */
package app.payment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.car.club.R;
import com.car.club.acvtivity.pay.PayActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import h.e.a.rx.HttpResultSubscriber;
import app.model.PayResult;
import util.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter {

    public PayActivity activity;
    public PayApi api;
    public Gson gson;

    public PayPresenter(PayActivity activity) {
        this.activity = activity;
        this.api = new PayApi();
        this.gson = new Gson();
    }

    public void showPayChannels(){
        activity.showPayOptions(api.getPayChannels());
    }

    /**
     * On success the reply is serialized with Gson and parsed with org.json so the "wxqrcode"
     * string can be read. On failure the code image falls back to the default icon.
     */
    public void loadWechatQrcode(int businessType,long id){
        activity.showProgress("正在加载中...");
        api.createWxQrcode(businessType, id, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("TAG", e.getMessage());
                if (activity != null) {
                    if (activity.codeImg != null) {
                        activity.codeImg.setImageResource(R.mipmap.default_icon);
                    }
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                LogUtil.log("wxCreateOrderQrcode", gson.toJson(obj));
                if (activity != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(gson.toJson(obj));
                        activity.showCode(jsonObject.getString("wxqrcode"));
                        activity.dismissProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //调起发起支付接口
    public void payWechat(int businessType,long id){
        // No progress dialog is shown here; the PayReq from the server is passed unchanged to
        // sendReq.
        api.createWxOrder(businessType, id, new HttpResultSubscriber<PayReq>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("TAG", e.getMessage());
                if (activity != null) {
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(final PayReq payResult) {
                LogUtil.log("TAG", "wxCreateOrder--->" + new Gson().toJson(payResult));
                if (activity != null) {
                    activity.getWxApi().sendReq(payResult);
                }
            }
        });
    }


    /**
     * Mirrors the WeChat QR flow but reads the "aliqrcode" key.
     */
    public void loadAlipayQrcode(int businessType,long id){
        activity.showProgress("正在加载中...");
        api.createAlipayQrcode(businessType, id, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("TAG", e.getMessage());
                if (activity != null) {
                    if (activity.codeImg != null) {
                        activity.codeImg.setImageResource(R.mipmap.default_icon);
                    }
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                LogUtil.log("alipayCreateOrderQrcode", new Gson().toJson(obj));
                if (activity != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(obj));
                        activity.showCode(jsonObject.getString("aliqrcode"));
                        activity.dismissProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void payAlipay(int businessType,long id){
        api.createAlipayOrder(businessType, id, new HttpResultSubscriber<Object>() {
            @Override
            public void onFailure(Throwable e, int errorCode) {
                LogUtil.log("TAG", e.getMessage());
                if (activity != null) {
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                LogUtil.log("TAG", "wxCreateOrder--->" + gson.toJson(obj));
                try {
                    // The "body" field holds the order string given to payV2; if it is absent, the
                    // JSONException is caught and no payment starts.
                    JSONObject jsonObject = new JSONObject(gson.toJson(obj));
                    final String body = jsonObject.getString("body");
                    // payV2 is a blocking call, so it runs on its own thread, and its result map
                    // is posted back to handler as message 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(body, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (JSONException e) {
                }
            }
        });
    }

    // 处理支付宝支付结果
    @SuppressLint("HandlerLeak")
    public Handler handler= new Handler(){
        // handler is built with the no-argument constructor, so it is bound to the Looper of the
        // thread that creates the presenter, and handleMessage runs there.
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo =payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" is treated as success and closes the screen. Any other
                    // status shows the memo after the Alipay label. Message codes other than 1 are
                    // ignored.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.showToast("支付宝：支付成功", Toast.LENGTH_SHORT);
                        activity.finish();
                    } else {
                        activity.showToast("支付宝：" + payResult.getMemo(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        };
    };
}
