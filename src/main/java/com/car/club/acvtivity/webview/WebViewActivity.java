/*
 * Hosts a WebView that shows content passed in the launching Intent: a URL, a bundled article page
 * fed by a JSON string, or raw HTML. onCreate binds the views, then initView reads the extras,
 * configures the WebView, and either loads at once or first shows a disclaimer whose agree button
 * triggers the load. Pages get a JavaScript object named GLOBAL for setting the title and reading
 * the article JSON and the stored token. Web links stay inside the WebView only for the launch
 * URL's host or the site's host; other web links go to an outside app.
 */
package com.car.club.acvtivity.webview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;

import app.ServerUrls;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DialogFactory;
import util.LogUtil;
import app.common.android.util.StatusBarUtil;

/**
 * WebView
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;

    public String title;
    public String url;
    public String json;
    public String data;
    public boolean showDialog;

    public Dialog disclaimerDialog;

    @OnClick({R.id.back_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;
        }
    }

    /**
     * Must run before any load so that the first page already sees both clients and the GLOBAL
     * object.
     */
    public final void configureWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持JS
        //设置WebView中显示页面的字符编码。默认UTF-8编码
        settings.setDefaultTextEncodingName("utf-8");
        //是否允许WebView访问文件数据
        settings.setAllowFileAccess(true);
        // 是否启用内置缩放装置。
        settings.setBuiltInZoomControls(false);
        //不使用缓存：
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        webview.setWebViewClient(webViewClient); // 设置 WebViewClient
        webview.setWebChromeClient(webChromeClient);
        WebView.setWebContentsDebuggingEnabled(true);
        webview.addJavascriptInterface(new WebViewJsBridge(), "GLOBAL");
    }

    /**
     * Page script calls these methods on a WebView background thread, not the main thread. For
     * that reason setTitle posts to the UI thread before it touches titleTv.
     */
    public class WebViewJsBridge {

        @JavascriptInterface
        public void setTitle(final String title) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleTv.setText(title);
                }
            });
        }

        @JavascriptInterface
        public String getArticle() {
            // Returns the "json" extra exactly as given, or null if the Intent had none.
            return json;
        }

        @JavascriptInterface
        public String getToken() {
            // Reads the user record with key 1 and returns its token. When no such record exists,
            // page script gets an empty string rather than null.
            if (DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L) != null) {
                return DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getToken();
            } else {
                return "";
            }
        }

    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
            LogUtil.log("onReceivedSslError", error.toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.log("onReceivedSslError", error.toString());
        }

        /**
         * 实现在webview中点击连接 打开tel
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own. tel: links go out
            // through ACTION_VIEW. http and https links load here only when isTrustedHost matches,
            // and are otherwise handed to an outside app. Any other scheme is dropped.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                if (isTrustedHost(url)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only to origins whose host passes isTrustedHost. The final false
            // means the answer is not retained, so the prompt comes back next time.
            callback.invoke(origin, isTrustedHost(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    private boolean isTrustedHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) return false;
        if (!TextUtils.isEmpty(url) && host.equalsIgnoreCase(Uri.parse(url).getHost())) return true;
        return host.equalsIgnoreCase(Uri.parse(ServerUrls.getSiteUrl()).getHost());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own page history and closes the screen only when none is
        // left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    public final void initView() {
        // getStringExtra returns null for a missing key, so each field stays null, and showDialog
        // stays false, when the caller omits it.
        try {
            title = getIntent().getStringExtra("title");
            titleTv.setText(title);
        } catch (Exception e) {
        }
        try {
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
        }

        try {
            json = getIntent().getStringExtra("json");
        } catch (Exception e) {
        }

        try {
            data = getIntent().getStringExtra("data");
        } catch (Exception e) {
        }

        try {
            showDialog = getIntent().getBooleanExtra("isShowDialog", false);
        } catch (Exception e) {
        }

        configureWebView();

        // When the disclaimer is requested, nothing loads until the user taps its agree button.
        if (showDialog) {
            showDisclaimerDialog();
        } else {
            loadContent();
        }
    }

    public final void loadContent() {
        // The three loads are independent, and a later call replaces the page of an earlier one.
        // For example, with both url and data set, the data HTML is what remains shown. With json
        // set, the bundled article page loads, and the JSON can only reach it through getArticle.
        webview.clearHistory();
        if (!TextUtils.isEmpty(url))
            webview.loadUrl(url);
        if (!TextUtils.isEmpty(json))
            webview.loadUrl("file:///android_asset/html/article/article.html");
        if (!TextUtils.isEmpty(data))
            webview.loadData(data, "text/html", "utf-8");
    }

    /**
     * 显示免责声明的对话框
     */
    public final void showDisclaimerDialog() {
        disclaimerDialog = DialogFactory.showAgreementDialog(this, "知道了", "取消", ServerUrls.getSiteUrl() + "agreement.html?param=getDisclaimerAgreement", "免责声明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agree loads the content and exit closes the screen. Either way, the dialog is
                // then closed and the field cleared.
                switch (v.getId()) {
                    case R.id.agree_bt:
                        loadContent();
                        break;
                    case R.id.exit_bt:
                        finish();
                        break;
                }

                if (disclaimerDialog != null) {
                    disclaimerDialog.cancel();
                    disclaimerDialog = null;
                }
            }
        });
        disclaimerDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        StatusBarUtil.fitStatusBar(topView);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the disclaimer if the screen is destroyed while it is still open.
        if (disclaimerDialog != null) {
            disclaimerDialog.cancel();
            disclaimerDialog = null;
        }
    }
}
