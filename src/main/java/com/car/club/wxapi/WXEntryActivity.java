/*
 * Receives WeChat's reply intent, lets the SDK dispatch it to onReq or onResp, and closes straight
 * away. Only a successful SendAuth response is passed on, as its code string posted on RxBus;
 * failed or other responses are dropped.
 */
package com.car.club.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import h.e.a.rx.RxBus;

/**
 * WeChat's callback screen: the code of an accepted login reaches LoginActivity through RxBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The code goes out as a plain String, so every subscriber to String.class on the bus
        // receives it.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.getInstance().post(((SendAuth.Resp) resp).code);
        }
    }
}
