/*
 * Sets SmartRefreshLayout's default classic header and footer when the class loads, then on
 * startup stores itself in a static field and initializes the DCUniMP SDK.
 */
package com.car.club;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends Application {
    static {
        // The lists' refresh layouts name no header or footer of their own
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static BaseApplication instance;
    /**
     * Three fixed threads shared by whoever holds the application.
     */
    public ExecutorService fixedThreadPool = Executors.newFixedThreadPool(3);

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs.
        instance = this;
        DCUniMPSDK.getInstance().initialize(this);
    }
}
