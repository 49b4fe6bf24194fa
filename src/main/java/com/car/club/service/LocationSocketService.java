package com.car.club.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import h.c.a.a.n_2;
import app.net.socket.WebSocketClient;

/**
 * Holds the location socket open for as long as this service lives; binding is not supported.
 */
public class LocationSocketService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        n_2.k("LocationSocketService","服务启动");
        // Connection starts once per service creation, not on each start command.
        WebSocketClient.getInstance().connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        n_2.k("LocationSocketService","服务关闭");
        // Closing here pairs with the connect in onCreate.
        WebSocketClient.getInstance().close3();
    }
}
