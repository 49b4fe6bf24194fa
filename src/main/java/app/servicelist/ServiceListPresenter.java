/*
 * Drives the service list screen and opens a chosen service as a uni-app mini program.
 * loadServiceList fetches service types, keeps the enabled ones and hands them to the activity's
 * adapter. openUniApp shows progress and fetches the update info, then downloads the wgt package
 * into the storage path's uniapps folder. On the UI thread it then releases the package with
 * DCUniMPSDK and starts it with the user's token and the alliance id. Every failure along that
 * chain ends with the progress dismissed and a toast.
 */
package app.servicelist;

import android.widget.Toast;

import com.car.club.acvtivity.servicelist.ServiceListActivity;

import app.model.DictOption;
import app.model.AppUpdate;
import app.ui.dialog.FileDownloader;

import h.e.a.rx.HttpResultSubscriber;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceListPresenter {

    public ServiceListActivity activity;
    private ServiceListApi api;

    public ServiceListPresenter(ServiceListActivity activity) {
        this.activity = activity;
        this.api = new ServiceListApi();
    }

    /**
     * 获取服务列表
     */
    public void loadServiceList() {
        api.getServiceList(new HttpResultSubscriber<List<DictOption>>() {
            @Override
            public void onSuccess(List<DictOption> data) {
                if (activity == null) {
                    return;
                }
                // Only items whose isEnable() is true are kept, in server order; for example 5
                // results with 2 disabled give 3 items.
                List<DictOption> items = new ArrayList<>();
                for (int position = 0; position < data.size(); position++) {
                    if (data.get(position).isEnable()) {
                        items.add(data.get(position));
                    }
                }
                // A running pull-to-refresh is ended here and in onFailure, so the refresh
                // indicator stops whichever way the request ends.
                if (activity.isRefreshing()) {
                    activity.finishRefresh();
                }
                activity.initAdapter(items);
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity == null) {
                    return;
                }
                if (activity.isRefreshing()) {
                    activity.finishRefresh();
                }
                activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 获取服务详细信息
     */
    public void openUniApp(final String serviceId, final int allianceId) {
        // This progress stays up through the detail request and the download; it is dismissed in
        // launchUniApp or in one of the failure callbacks.
        activity.showProgress("加载中...");
        api.getServiceDetail(serviceId, "0", new HttpResultSubscriber<AppUpdate>() {
            @Override
            public void onSuccess(AppUpdate item) {
                if (activity == null) {
                    return;
                }
                // With storage path P the package is saved in P/uniapps/ as the uniapp name plus
                // .wgt; the same name is the app id used later to release and start it.
                downloadWgt(item.getWgtUrl(), activity.getStoragePath(activity) + "/uniapps/", item.getUniappName(), allianceId);
            }

            @Override
            public void onFailure(Throwable e, int errorCode) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(e.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 下载wgt包
     */
    private void downloadWgt(String url, String savePath, final String fileName, final int allianceId) {
        // Success and failure are posted through runOnUiThread so the progress, toast and SDK
        // launch calls run on the UI thread.
        FileDownloader.getInstance().download(url, savePath, fileName + ".wgt", new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(final File file) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        launchUniApp(file, fileName, allianceId);
                    }
                });
            }

            @Override
            public void onFailure2() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.dismissProgress();
                        activity.showToast("加载失败", Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }

    /**
     * 安装并打开UniApp
     */
    private void launchUniApp(File file, final String fileName, final int allianceId) {
        // Progress is dismissed first, so every outcome below, including the SDK initialization
        // check, leaves it closed.
        activity.dismissProgress();
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            activity.showToast("UniAPP初始化失败", Toast.LENGTH_SHORT);
            return;
        }
        // Extracts the downloaded wgt into the SDK run path under fileName; a callback code of 1
        // leads to starting the app, and any other code shows the release-failed toast.
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(fileName, file.getPath(), new ICallBack() {
            @Override
            public Object onCallBack(int code, Object o) {
                if (code == 1) {
                    try {
                        JSONObject params = new JSONObject();
                        // With no current user an empty token is sent instead of omitting the key,
                        // so the mini program receives both token and allianceId.
                        if (activity.getCurrentUser() != null) {
                            params.put("token", activity.getCurrentUser().getToken());
                        }
                        else {
                            params.put("token", "");
                        }
                        params.put("allianceId", allianceId);
                        DCUniMPSDK.getInstance().startApp(activity, fileName, params);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        activity.showToast("加载失败", Toast.LENGTH_SHORT);
                    }
                }
                else {
                    activity.showToast("UniAPP资源释放失败", Toast.LENGTH_SHORT);
                }
                return null;
            }
        });
    }
}
