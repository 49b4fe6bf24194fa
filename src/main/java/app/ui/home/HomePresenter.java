/*
 * Drives the home screen for HomeFragment. The constructor starts loads for banners, article
 * categories, orders and recent services, and each result is pushed back into the fragment. Recent
 * services come first from SpUtils under "recentlyService", and from the network only when that
 * entry is empty. The uni-app flow goes checkUniAppUpdate, then downloadWgt, then
 * WgtDownloadListener, then runUniApp. It stores the expected MD5 in wgtMd5 between the first and
 * last steps. release sets fragment to null, which the async callbacks check before touching the
 * UI.
 */
package app.ui.home;

import android.text.TextUtils;
import android.widget.Toast;

import h.e.a.rx.HttpResultSubscriber;
import app.model.AppUpdate;
import app.model.Article;
import app.model.DictOption;
import app.model.MenuItem;
import app.ui.dialog.FileDownloader;
import app.ui.dialog.SpUtils;
import com.car.club.fragment.home.HomeFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomePresenter {

    public HomeDataHolder data;
    public HomeFragment fragment;
    /**
     * Both loadRecentServices and fetchRecentServices replace this list with a new one; neither
     * keeps adding to the old one.
     */
    public List<DictOption> recentServices;

    public List<String> bannerUrls = new ArrayList<>();
    public Gson gson;
    /**
     * A DictOption labeled "更多" that is appended as the last grid cell.
     */
    public DictOption moreItem;
    public String recentServicesJson;
    /**
     * Set in checkUniAppUpdate's success callback and read in runUniApp, so it holds the MD5 from
     * the most recent update response.
     */
    private String wgtMd5;

    /**
     * All four loads start here, so frg.activity must already be set: loadRecentServices reads
     * SpUtils through it synchronously.
     */
    public HomePresenter(HomeFragment frg) {
        fragment = frg;
        data = new HomeDataHolder();
        gson = new Gson();
        moreItem = new DictOption();
        moreItem.setLabel("更多");
        loadBanners();
        loadCategories();
        showOrders();
        loadRecentServices();
    }

    /**
     * Shows the progress dialog and requests update info. On success it starts the download into
     * the storage dir plus "/uniapps/". The dialog is dismissed in the failure branch here, or
     * later in runUniApp or DownloadFailTask.
     */
    public void checkUniAppUpdate(String uid) {
        fragment.showProgress("加载中...",fragment.activity);
        data.createOrder(uid, "0", new HttpResultSubscriber<AppUpdate>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                if(fragment!=null&&fragment.activity!=null){
                    fragment.dismissProgress();
                    fragment.showToast(throwable.getMessage(), Toast.LENGTH_SHORT, fragment.activity);
                }
            }

            @Override
            public void onSuccess(AppUpdate appUpdate) {
                if(fragment!=null&&fragment.activity!=null){
                    wgtMd5 = appUpdate.getMd5();
                    downloadWgt(appUpdate.getWgtUrl(), fragment.getStorageDir(fragment.activity) + "/uniapps/",appUpdate.getUniappName());
                }
            }
        });
    }

    public final void showOrders(){
        fragment.setBusinessList(data.loadOrders());
    }
    /**
     * Reads the cached JSON. If it is non-empty, it parses the list, appends moreItem and fills
     * the grid. If it is empty, it falls back to fetchRecentServices.
     */
    public void loadRecentServices() {
        recentServicesJson = SpUtils.get(fragment.activity, "recentlyService", "").toString();
        if(!TextUtils.isEmpty(recentServicesJson)){
            if (recentServices != null && recentServices.size() > 0) recentServices.clear();
            recentServices = gson.fromJson(recentServicesJson, new TypeToken<List<DictOption>>() {
            }.getType());
            // The cache never holds moreItem (see fetchRecentServices), so it is added here on
            // every cached load. For example, 5 cached entries show as 5 items plus "更多".
            recentServices.add(moreItem);
            fragment.setGridData(recentServices);
        }else {
            fetchRecentServices();
        }
    }

    /**
     * Keeps at most the first 7 options. When there are more than 7, it adds moreItem as an 8th
     * cell and stops. For example, 10 options give 7 items plus "更多", and 5 options give 5 items
     * with no "更多".
     */
    public void fetchRecentServices(){
        data.updateOrder("", "", new HttpResultSubscriber<List<DictOption>>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                if(fragment !=null)fragment.showToast(throwable.getMessage(), Toast.LENGTH_SHORT, fragment.activity);
            }

            @Override
            public void onSuccess(List<DictOption> options) {
                String json = new Gson().toJson(options);
                if(fragment !=null){
                    if(recentServices!=null&&recentServices.size()>0)recentServices.clear();
                    recentServices = new ArrayList<DictOption>();
                    for(int i=0;i<options.size();i++) {
                        //只显示7个服务，超过7个显示“更多”按钮
                        if (i >=7) {
                            recentServices.add(moreItem);
                            break;
                        }
                        recentServices.add(options.get(i));
                        // The cache is rewritten on each kept item and is never written after
                        // moreItem is added, so it stores only the real options. With an empty
                        // response nothing is stored, so the next load fetches again.
                        SpUtils.put(fragment.activity, "recentlyService", gson.toJson(recentServices));
                    }
                    fragment.setGridData(recentServices);
                }
            }
        });
    }
    /**
     * The name must be non-empty and equal to its own File.getName(), so a name with a path part
     * such as "a/b" gives "b" and is rejected. In that case the progress dialog is dismissed and
     * the failure toast is shown. Otherwise the file is saved as name plus ".wgt".
     */
    public final void downloadWgt(String appUrl, String path, final String uniappName) {
        if (TextUtils.isEmpty(uniappName) || !uniappName.equals(new File(uniappName).getName())) {
            fragment.dismissProgress();
            fragment.showToast("加载失败", Toast.LENGTH_SHORT, fragment.activity);
            return;
        }
        String name = uniappName + ".wgt";
        FileDownloader.getInstance().download(appUrl, path, name, new WgtDownloadListener(this, uniappName));
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and builds lowercase hex two digits per
     * byte; byte 0x3A, for example, gives "3a". The result is compared case-insensitively with the
     * trimmed expected value. Any exception, such as a read error or a null expected value, makes
     * it return false.
     */
    private static boolean md5Matches(File file, String expected) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on the UI thread through InstallTask. The MD5 check is skipped when wgtMd5 is empty,
     * and a mismatch deletes the downloaded file. The SDK must already be initialized before the
     * package is released and started.
     */
    public final void runUniApp(File file, String appId) {
        fragment.dismissProgress();
        if (!TextUtils.isEmpty(wgtMd5) && !md5Matches(file, wgtMd5)) {
            file.delete();
            fragment.showToast("加载失败", Toast.LENGTH_SHORT, fragment.activity);
            return;
        }
        if (!DCUniMPSDK.getInstance().isInitialize()) {
            fragment.showToast("UniAPP初始化失败", Toast.LENGTH_SHORT,fragment.activity);
            return;
        }
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, file.getPath(), new ICallBack() {
            @Override
            public Object onCallBack(int pCode, Object pArgs) {

                // Only callback code 1 leads to starting the app; any other code shows the
                // release-failure toast.
                if (pCode == 1) {
                    try {
                        JSONObject data = new JSONObject();
                        if(fragment.hasCachedUser()){
                            // The token value is the name field of the cached record under key 1.
                            // It is an empty string when no such row exists.
                            data.put("token", fragment.getCachedUser().getName());
                        }
                        else {
                            data.put("token","");
                        }
                        data.put("allianceId", 0);
                        DCUniMPSDK.getInstance().startApp(fragment.activity, appId, data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fragment.showToast("加载失败", Toast.LENGTH_SHORT,fragment.activity);
                    }
                } else {
                    fragment.showToast("UniAPP资源释放失败", Toast.LENGTH_SHORT,fragment.activity);
                }
                return null;
            }
        });

    }

    /**
     * Setting fragment to null makes the pending HTTP and download callbacks return early. data is
     * cleared and dropped, so other presenter methods must not be called after this.
     */
    public void release() {
        if (fragment != null) {
            fragment = null;
        }
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    public void loadBanners() {
        data.loadBanners(1, 0, new HttpResultSubscriber<List<MenuItem>>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                if (fragment == null) return;
                fragment.showToast(throwable.getMessage(), Toast.LENGTH_SHORT, fragment.activity);
                if (fragment.refreshLayout.isRefreshing()) {
                    fragment.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(List<MenuItem> options) {
                // Banner URLs are rebuilt from scratch on each success, one imgurl per MenuItem,
                // in response order.
                if (bannerUrls.size() > 0) {
                    bannerUrls.clear();
                }
                for (MenuItem item : options) {
                    bannerUrls.add(item.getImgurl());
                }
                if (bannerUrls != null && fragment != null) {
                    fragment.updateBanner(bannerUrls,options);
                }
            }
        });
    }

    /**
     * Despite the call name, this fetches articles for the list through HomeDataHolder.cancelOrder
     * with id 1. The pull-to-refresh is finished on both success and failure.
     */
    public void loadCategories() {
         data.cancelOrder(1, new HttpResultSubscriber<List<Article>>() {
            @Override
            public void onFailure(Throwable throwable, int code) {
                if (fragment == null) return;
                fragment.showToast(throwable.getMessage(), Toast.LENGTH_SHORT, fragment.activity);
                if (fragment.refreshLayout.isRefreshing()) {
                    fragment.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(List<Article> options) {
                if (fragment != null) {
                    fragment.setListData(options);
                    if (fragment.refreshLayout.isRefreshing()) {
                        fragment.refreshLayout.finishRefresh();
                    }
                }
            }
        });
    }
}
