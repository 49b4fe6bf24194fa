/*
 * Drives the more-services screen by loading or searching service-type dictionary entries and
 * pushing them into the activity's lists. It also opens a UniApp mini-program through a fixed
 * chain: openUniApp fetches the package record, downloadWgt saves the .wgt archive under the app's
 * storage, and runWgt releases it with the DCUniMP SDK and starts it. Each request shows a
 * progress dialog first, and its failure and final success paths dismiss it. Every callback checks
 * the shared activity for null before touching it. Download results are posted back to the UI
 * thread.
 */
package app.moreservice;

import android.widget.Toast;

import com.car.club.acvtivity.more_service.MoreServiceActivity;
import com.google.gson.Gson;

import app.model.AppUpdate;
import app.model.DictOption;
import app.ui.dialog.FileDownloader;

import util.LogUtil;
import h.e.a.rx.HttpResultSubscriber;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class MoreServicePresenter {

    /**
     * Screen that receives every result. It is the only state shared between the request
     * callbacks.
     */
    public MoreServiceActivity activity;
    public MoreServiceApi api;

    public MoreServicePresenter(MoreServiceActivity activity) {
        this.activity = activity;

        api = new MoreServiceApi();
    }

    /**
     * 加载指定编码服务类型
     * @param type
     */
    public void loadServiceTypes(final String type){
        // An empty keyword makes this a lookup by type code; keyword and type are not sent
        // together.
        activity.showProgress("正在加载中...");
        api.getServiceTypes("", type, new HttpResultSubscriber<List<DictOption>>() {

            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                if(activity != null){
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(List<DictOption> dictOptions) {
                LogUtil.log("getServiceTypeDic", new Gson().toJson(dictOptions));

                if(activity != null){
                    activity.dismissProgress();
                    // The list is cleared before adding, so each load replaces the shown services
                    // instead of appending to them.
                    activity.clearServices();
                    activity.addServices(dictOptions);
                    activity.refreshServiceAdapter();
                }
            }
        });
    }

    /**
     * 根据关键字搜索服务类型
     * @param keyWord
     */
    public void searchServices(String keyWord){
        activity.showProgress("正在加载中...");
        // An empty type makes this a keyword search.
        api.getServiceTypes(keyWord, "", new HttpResultSubscriber<List<DictOption>>() {

            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                if(activity != null){
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                    activity.dismissProgress();
                }
            }

            @Override
            public void onSuccess(List<DictOption> dictOptions) {
                if(activity != null){
                    LogUtil.log("search", new Gson().toJson(dictOptions));
                    activity.dismissProgress();
                    activity.setSearchResults(dictOptions);
                    activity.refreshSearchAdapter();

                    // An empty result still replaces the search list, so old results vanish before
                    // the toast appears.
                    if(dictOptions.size() == 0){
                        activity.showToast("未搜索到该关键字相关的服务", Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * 打开UniApp服务
     * @param uniappPackageName
     */
    public void openUniApp(String uniappPackageName, final boolean isRefresh){
        activity.showProgress("加载中...");
        // The reply supplies the .wgt URL and the mini-program name, which also becomes the local
        // file name.
        api.getUniappPackage(uniappPackageName, "0", new HttpResultSubscriber<AppUpdate>() {

            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                if (activity != null) {
                    activity.dismissProgress();
                    activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(AppUpdate appUpdate) {
                if (activity != null) {
                    // The progress dialog stays up through the download; for name "shop" the file
                    // is <storage>/uniapps/shop.wgt.
                    downloadWgt(appUpdate.getWgtUrl(), activity.getStoragePath(activity) + "/uniapps/", appUpdate.getUniappName(), isRefresh);
                }
            }
        });
    }

    /**
     * Saves the archive as <uniAppName>.wgt in filePath and hands the saved file to runWgt on the
     * UI thread.
     */
    public final void downloadWgt(String downloadUrl, String filePath, final String uniAppName, final boolean isRefresh) {
        // The name comes from the server reply, so it could contain path segments. For example,
        // folder /s/uniapps/ with name "../x" resolves to /s/x.wgt, which is rejected before any
        // download starts.
        if (!isInsideFolder(filePath, uniAppName + ".wgt")) {
            if (activity != null) {
                activity.dismissProgress();
                activity.showToast("加载失败", Toast.LENGTH_SHORT);
            }
            return;
        }
        FileDownloader.getInstance().download(downloadUrl, filePath, uniAppName + ".wgt",
                new FileDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        if(activity != null) {
                            // The listener may fire off the main thread, so UI work and the SDK
                            // release are posted with runOnUiThread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    runWgt(file, uniAppName, isRefresh);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure2() {
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.dismissProgress();
                                    activity.showToast("加载失败", Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /**
     * Canonical paths resolve "." and ".." before comparing. The appended separator stops a
     * sibling such as /s/uniapps2 from matching the prefix /s/uniapps. An IOException is treated
     * as outside.
     */
    private boolean isInsideFolder(String folder, String fileName) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void runWgt(File file, final String uniAppName, final boolean isRefresh) {
        if(activity != null) {
            // The dialog is dismissed first so every exit below leaves none behind.
            activity.dismissProgress();

            if(!DCUniMPSDK.getInstance().isInitialize()){
                activity.showToast("UniAPP初始化失败", Toast.LENGTH_SHORT);
                return;
            }

            // Unpacks the archive at file's path into the SDK's run location under uniAppName. The
            // callback reports the outcome through code.
            DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(uniAppName, file.getPath(), new ICallBack() {
                @Override
                public Object onCallBack(int code, Object pArgs) {

                    // 1 表示资源释放成功
                    if (code == 1) {
                        // A refresh only re-releases the files and reports success, without
                        // starting the mini-program.
                        if(isRefresh){
                            activity.showToast("刷新成功", Toast.LENGTH_SHORT);
                        }else{
                            try {
                                // Start arguments: token holds the current user's name when logged
                                // in and is otherwise empty; allianceId is always 0.
                                JSONObject object = new JSONObject();

                                if(activity.isLoggedIn()){
                                    object.put("token", activity.getCurrentUser().getName());
                                }else{
                                    object.put("token", "");
                                }

                                object.put("allianceId", 0);

                                DCUniMPSDK.getInstance().startApp(activity, uniAppName, object);
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.showToast("加载失败", Toast.LENGTH_SHORT);
                            }
                        }
                    } else {
                        activity.showToast("UniAPP资源释放失败", Toast.LENGTH_SHORT);
                    }
                    return null;
                }
            });
        }
    }

}
