/*
 * Ties the WebSocketManager singleton to this service's lifetime: onCreate calls connectAsync and
 * onDestroy calls close2. Because onBind returns null, the service can only be started and
 * stopped, not bound.
 */
package com.car.club.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import util.LogUtil;
import app.net.socket.WebSocketManager;

public class WebSocketService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.log("WebSocketService","0");
        WebSocketManager.getInstance().connectAsync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.error("TAG","服务关闭");
        WebSocketManager.getInstance().close2();
    }



}
