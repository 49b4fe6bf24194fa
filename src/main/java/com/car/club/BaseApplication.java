package com.car.club;

import android.app.Application;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {
    public static BaseApplication instance;
    public ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DCUniMPSDK.getInstance().initialize(this);
    }
}
