package com.car.club.acvtivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.car.club.R;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.service.WebSocketService;
import com.car.club.view.ProgressDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.LogUtil;
import app.common.android.util.ServiceUtil;
import app.common.android.util.StatusBarUtil;
import app.ServerUrls;
import app.api.ApiRepository;
import h.e.a.rx.HttpResultSubscriber;
import dto.OrderRecord;
import app.main.base.glide.GlideEngine;
import app.model.UpdateInfo;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.FileDownloader;
import app.core.main.util.FileHasher;

import io.dcloud.feature.sdk.DCUniMPJSCallback;
import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseActivity extends FragmentActivity {

    public IWXAPI wxApi;
    public Dialog updateDialog;


    public boolean updateChecked = false;

    public BroadcastReceiver wxReceiver;


    public ProgressDialog progressDialog;
    public Toast toast;
    public Dialog pickDialog;
    public Dialog hintDialog;

    public Dialog dialog;

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        String imei = "";
        try {
            //实例化TelephonyManager对象
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // 获取IMEI号
            imei = telephonyManager.getDeviceId();
        } catch (Exception exception) {
            return imei;
        }
        return imei;
    }

    /**
     * 根据Bitmap图片创建Base64字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

                // The stream is closed before toByteArray. This still works because a
                // ByteArrayOutputStream keeps its buffer after close. The finally block closes it
                // again, which has no effect.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getStoragePath(Context context) {
        return (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) ?
                context.getExternalFilesDir(null).getPath() : context.getFilesDir().getPath();
    }

    /**
     * Returns -1 when no record is stored, so callers can tell "no user" from a real id.
     */
    public int getCurrentUserId() {
        OrderRecord orderRecord = getCurrentUser();
        if (orderRecord != null){
            return orderRecord.getQuantity();
        } else {
            return -1;
        }
    }

    public OrderRecord getCurrentUser() {
        // The current user is always the record with id 1. A missing record means logged out, as
        // isLoggedIn also assumes.
        @Nullable OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        if (orderRecord != null){
            return orderRecord;
        } else {
            return null;
        }
    }

    public BroadcastReceiver getWxReceiver() {
        return wxReceiver;
    }

    public void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * A null carNo throws here, because matches is called on it directly. The same holds for
     * checkIdCard and checkPhone.
     */
    public boolean checkCarNo(String carNo){
        // One CJK character, one letter, then 5 or 6 letters, digits or underscores, for 7 or 8
        // characters in total. String.matches requires the whole input to match.
        String regex = "[\u4E00-\u9FA5]{1}[A-Z_a-z]{1}[A-Z_a-z_0-9]{5,6}";//正则表达式

        boolean flag = carNo.matches(regex);
        if (!flag){
            showToast(getResources().getString(R.string.car_no_format), Toast.LENGTH_SHORT);
        }
        return flag;
    }

    public boolean checkIdCard(String idCard){
        // Accepts 15 digits, 18 digits, or 17 digits followed by X, x, Y or y.
        String regex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";//正则表达式

        boolean flag = idCard.matches(regex);
        if (!flag){
            showToast(getResources().getString(R.string.card_id_format), Toast.LENGTH_SHORT);
        }
        return flag;
    }



    public boolean isLoggedIn(){
        @Nullable OrderRecord orderRecord = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        return orderRecord!= null;
    }

    /**
     * The length check runs first, so both wrong-length and wrong-prefix numbers show the same
     * format toast. A number must start with 1 followed by one of 3 to 9.
     */
    public boolean checkPhone(String phone){
        if (phone.length() != 11) {
            showToast(getResources().getString(R.string.phone_format), Toast.LENGTH_SHORT);
            return false;
        } else {

            Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
            Matcher m = p.matcher(phone);

            if (!m.matches()) {
                showToast(getResources().getString(R.string.phone_format), Toast.LENGTH_SHORT);
                return false;
            } else {
                return true;
            }
        }
    }

    public void registerWx(){
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The app registers with WeChat again whenever WeChat broadcasts its refresh action. The
        // receiver is kept in wxReceiver so it can be unregistered later.
        wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        registerReceiver(wxReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    public void showProgress(String info){
        // Closes any open progress dialog so only one is ever held in progressDialog. The other
        // show methods follow the same dismiss-then-create order.
        dismissProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setInfo(info);
        progressDialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showTwoButtonDialog(String title,String content,String editHint, int imgVisible,String bt1,int resId, View.OnClickListener onClickListener){
        dismissHintDialog();
        hintDialog = DialogFactory.showPromptDialog(this,title,content,editHint,imgVisible,bt1,resId,onClickListener);
        hintDialog.show();
    }

    public void showDialog(String content,String info,int imgVisible,String btnText,int resId,View.OnClickListener onClickListener){
        dismissDialog();
        dialog = DialogFactory.showSubscribeDialog(this,content,info,imgVisible,btnText,resId,onClickListener);
        dialog.show();
    }

    /**
     * Cancels any visible toast first so a new message replaces it instead of queuing behind it.
     */
    public void showToast(String content,int duration){
        if (toast != null){
            toast.cancel();
            toast = null;
        }
        if (toast == null){
            toast = new Toast(this);
        }
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View view = getLayoutInflater().inflate(R.layout.toast_item_dialog, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        textView.setText(content);
        toast.setView(view);
        toast.show();
    }

    public void checkUpdate(boolean showErrorToast){
        // The device id, brand and installed version code are sent. A failed id lookup sends an
        // empty string.
        ApiRepository.getInstance().getAppVersion(getIMEI(this), Build.BRAND, 0, getVersionCode(this), new HttpResultSubscriber<UpdateInfo>() {
            @Override
            public void onFailure(Throwable throwable, int errorCode) {
                if (showErrorToast) {
                    showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
                }
                LogUtil.log("updateApkError", throwable.getMessage());
            }

            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                // Marked as checked on any successful response. The dialog is shown only if no
                // update dialog is already open, so repeated checks do not stack dialogs.
                updateChecked = true;
                if (updateDialog == null) {
                    // The download URL is the API base joined with the returned relative path, and
                    // the version label gets a "v" prefix, e.g. version 2.1 shows as "v2.1".
                    showUpdateDialog(ServerUrls.getApiUrl() + updateInfo.getUrlPath(), "v" + updateInfo.getVersion(),
                            updateInfo.getContent(), updateInfo.getForced(), updateInfo.getMd5());
                }
            }
        });
    }

    public void showPickDialog(){
        dismissPickDialog();
        // After either choice the picker is dismissed. The selected image comes back in
        // onActivityResult with request code 188.
        pickDialog = DialogFactory.showAvatarPickerDialog(this, "相册", "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.album_bt:
                        openAlbum(BaseActivity.this);
                        break;
                    case R.id.photograph_bt:
                        openCamera2(BaseActivity.this);
                        break;
                }
                dismissPickDialogOf(BaseActivity.this);
            }
        });
        pickDialog.show();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config=new Configuration();
        if (res.getConfiguration().fontScale!=1) {//非默认值
            config.setToDefaults();
            res.updateConfiguration(config,res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the default font scale before the superclass handles the new configuration.
        if (newConfig.fontScale!=1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // The login screen keeps its own status bar appearance.
       if (!(this instanceof LoginActivity)) {
           StatusBarUtil.setTransparent(getWindow());
       }
   }
    /**
     * All dialogs are released here so none stays attached to the destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPickDialog();
        dismissUpdateDialog();
        dismissDialog();
        dismissProgress();
        dismissHintDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps a toast from outliving the screen that showed it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebSocket service starts only for a logged-in user and only if it is not already
        // running. This is checked on every resume.
        if (isLoggedIn()){
            if (!ServiceUtil.isRunning(WebSocketService.class)){
                startService(new Intent(this,WebSocketService.class));
            }
        }
        // These SDK callbacks are global, so whichever activity resumed last owns them.
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack(new DCUniMPSDK.IMenuButtonClickCallBack() {
            @Override
            public void onClick(String text, String buttonId) {
                switch (buttonId) {
                    case "gy":
                        showToast("示例科技版权所有", Toast.LENGTH_SHORT);
                        break;
                }
            }
        });

        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new DCUniMPSDK.IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String type, Object args, DCUniMPJSCallback invokeCallBack) {
                switch (type) {
                    // Both login events close the mini program and open the home screen. They
                    // differ only in the source extra, "notLoggedIn" versus "sNotLoggedIn".
                    case "login":
                        DCUniMPSDK.getInstance().closeCurrentApp();
                        Intent homeIntent = new Intent(BaseActivity.this, HomeActivity.class);
                        homeIntent.putExtra("source", "notLoggedIn");
                        startActivity(homeIntent);
                        break;
                    case "user_login":
                        DCUniMPSDK.getInstance().closeCurrentApp();
                        Intent homeInte = new Intent(BaseActivity.this, HomeActivity.class);
                        homeInte.putExtra("source", "sNotLoggedIn");
                        startActivity(homeInte);
                        break;
                }
            }
        });
    }

    public final void dismissUpdateDialog(){
        if (updateDialog != null) {
            updateDialog.cancel();
            updateDialog = null;
        }
    }
    public void dismissProgress(){
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void dismissHintDialog(){
        if (hintDialog != null) {
            hintDialog.cancel();
            hintDialog = null;
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    public final void dismissPickDialog(){
        if (pickDialog != null) {
            pickDialog.cancel();
            pickDialog = null;
        }
    }

    public static void openAlbum(BaseActivity activity) {
        activity.openGallery2();
    }

    public static void openCamera2(BaseActivity activity){
        activity.openCamera();
    }

    public static void dismissPickDialogOf(BaseActivity baseActivity) {
        baseActivity.dismissPickDialog();
    }
    public static IWXAPI wxApiOf(BaseActivity baseActivity) {
        return baseActivity.wxApi;
    }
    public static Dialog updateDialogOf(BaseActivity baseActivity) {
        return baseActivity.updateDialog;
    }
    public static void showUpdateDialogOf(BaseActivity baseActivity, String apkUrl, String version, String content, int forced, String md5) {
        baseActivity.showUpdateDialog(apkUrl, version, content, forced, md5);
    }
    public static void dismissUpdateDialogOf(BaseActivity baseActivity) {
        baseActivity.dismissUpdateDialog();
    }

    public final void showUpdateDialog(final String apkUrl, String version,String content,int forced, final String md5) {
        dismissUpdateDialog();
        updateDialog = DialogFactory.showUpdateApkDialog(this, version, content, forced, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.update_bt:
                        // Swaps the update button for the progress area. The views are looked up
                        // through the current dialog, so they must exist in the update dialog
                        // layout.
                        updateDialogOf(BaseActivity.this).findViewById(R.id.update_bt).setVisibility(View.GONE);
                        updateDialogOf(BaseActivity.this).findViewById(R.id.progressbar_rl).setVisibility(View.VISIBLE);
                        final ProgressBar progressBar = updateDialogOf(BaseActivity.this).findViewById(R.id.progressbar);
                        final TextView progressTV = updateDialogOf(BaseActivity.this).findViewById(R.id.progressbar_tv);
                        final TextView hintBT = updateDialogOf(BaseActivity.this).findViewById(R.id.hint_bt);
                        hintBT.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        hintBT.getPaint().setAntiAlias(true);//抗锯齿
                        FileDownloader.getInstance().download(apkUrl, getStoragePath(BaseActivity.this) + "/apk/", "", new FileDownloader.DownloadListener() {
                            @Override
                            public void onSuccess(final File file) {
                                //校验一下MD5
                                byte[] bytes = new byte[(int) file.length()];
                                //打开输入流
                                try (FileInputStream inputStream = new FileInputStream(file)) {
                                    //按字节读取（返回成功读取的字节数）
                                    int offset = 0;
                                    int n;
                                    while (offset < bytes.length && (n = inputStream.read(bytes, offset, bytes.length - offset)) > 0) {
                                        offset += n;
                                    }
                                    // Installation proceeds only when both checks pass: the
                                    // downloaded bytes must hash to the server-supplied md5 and
                                    // the archive must be signed like the running app. On either
                                    // mismatch the hint button appears so the user can fetch the
                                    // APK through the browser instead.
                                    if (TextUtils.equals(FileHasher.hash(bytes), md5) && hasSameSignerAsApp(file)) {
                                        dismissUpdateDialogOf(BaseActivity.this);
                                        FileDownloader.getInstance().installApk(BaseActivity.this, file);
                                    } else {
                                        runOnUiThread(() -> hintBT.setVisibility(View.VISIBLE));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onProgress(final int progress) {
                                // Progress may be reported off the main thread, so view updates
                                // are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setProgress(progress);
                                        progressTV.setText(progress + "%");
                                    }
                                });
                            }

                            @Override
                            public void onFailure2() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("下载失败", Toast.LENGTH_SHORT);
                                    }
                                });
                            }
                        });

                        break;
                    case R.id.hint_bt:
                        dismissUpdateDialogOf(BaseActivity.this);
                        // The fallback opens the same APK URL in an external viewer.
                        Uri uri = Uri.parse(apkUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;

                    case R.id.close_bt:
                        dismissUpdateDialogOf(BaseActivity.this);
                        break;
                }
            }
        });
        updateDialog.show();
    }

    /**
     * Compares the downloaded archive's package name and signatures with the installed app. Any
     * null or empty signature list, a different package name, or a lookup failure counts as a
     * mismatch and returns false.
     */
    private boolean hasSameSignerAsApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Arrays.equals needs the same signatures in the same order, so a reordered signer
            // list is treated as different.
            return installed != null && Arrays.equals(installed, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void openGallery2(){//打开相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .imageSpanCount(4)
                .isPreviewImage(true)
                .isCamera(false)
                .isEnableCrop(true)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)
                .hideBottomControls(false)
                .imageFormat("image/png")
                .forResult(188);
    }

    public final void openCamera() {//照相
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isEnableCrop(true)// 是否裁剪
                .withAspectRatio(4, 4)// 裁剪比例
                .imageFormat("image/png")
                .freeStyleCropEnabled(true)
                .hideBottomControls(false)
                .forResult(188);
    }

}
