/*
 * Ties the WebSocketClient singleton's connection to this service's lifetime: onCreate calls
 * connect and onDestroy calls close3. Because onBind returns null, clients can start and stop the
 * service but cannot bind to it.
 */
package com.car.club.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import util.LogUtil;
import app.net.socket.WebSocketClient;

public class LocationSocketService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.log("LocationSocketService","服务启动");
        WebSocketClient.getInstance().connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log("LocationSocketService","服务关闭");
        WebSocketClient.getInstance().close3();
    }
}
