// Stand-in for the mini-program SDK: runs nothing; initialised once the app calls initialize; a released wgt (an existing non-empty file, code 1, else -1) makes its app id exist; keeps the callbacks and the app last started.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.dcloud.common.DHInterface.ICallBack;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private final Set<String> released = new HashSet<>();
    private IMenuButtonClickCallBack menuCallBack;
    private IOnUniMPEventCallBack eventCallBack;
    private String runningApp;
    private JSONObject runningArguments;
    private boolean initialized;

    public interface IMenuButtonClickCallBack {
        void onClick(String appId, String buttonId);
    }

    public interface IOnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, DCUniMPJSCallback callback);
    }

    public static DCUniMPSDK getInstance() { return INSTANCE; }

    public void initialize(Context context) { initialized = true; }

    public boolean isInitialize() { return initialized; }

    public boolean isExistsApp(String appId) { return released.contains(appId); }

    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        boolean ok = appId != null && wgtPath != null && new File(wgtPath).length() > 0;
        if (ok) released.add(appId);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onCallBack(ok ? 1 : -1, null));
    }

    public void startApp(Context context, String appId, JSONObject arguments) {
        runningApp = appId;
        runningArguments = arguments;
    }

    public void closeCurrentApp() {
        runningApp = null;
        runningArguments = null;
    }

    public String getRunningApp() { return runningApp; }
    public JSONObject getRunningArguments() { return runningArguments; }

    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) { menuCallBack = callBack; }
    public IMenuButtonClickCallBack getMenuButtonClickCallBack() { return menuCallBack; }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) { eventCallBack = callBack; }
    public IOnUniMPEventCallBack getUniMPEventCallBack() { return eventCallBack; }
}
