/*
 * Covers the content screens: the article list and the web page it opens, WebViewActivity's URL,
 * HTML, token bridge and disclaimer dialog, the agreement PDF reader, the picture browser, and
 * feedback. Each test builds its activity under Robolectric. It then checks visible state, loaded
 * URLs, written files or records in backend.state(). Screens that load over the network are
 * awaited with waitFor or a clock advance rather than a single idle.
 */
package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.car.club.acvtivity.article_list.ArticleListActivity;
import com.car.club.acvtivity.browse_pictures.BrowsePicturesActivity;
import com.car.club.acvtivity.feedback.FeedBackActivity;
import com.car.club.acvtivity.pdf_reader.PdfReaderActivity;
import com.car.club.acvtivity.webview.WebViewActivity;

import app.ui.dialog.DatabaseManager;

public class ContentJobsTest extends AppTestBase {


    private static WebViewActivity web(Intent intent) {
        // Callers choose the screen's behaviour through the Intent's extras: url, title, data or
        // isShowDialog.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void articleListPagesAndOpensAnArticle() throws Exception {
        // Twenty copies of article 3 join the three existing articles, which gives the 23 counted
        // after one load-more. The first page leaves load-more on, and the second reaches the end
        // and turns it off.
        for (int i = 0; i < 20; i++)
            backend.state().list("articles").add(backend.state().find("articles", "id", 3).deepCopy());
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("冬季用车保养指南", list.articles.get(0).getTitle());
        // mEnableLoadMore is a private SmartRefreshLayout field, read by reflection to see whether
        // the list expects more pages.
        assertTrue((boolean) ReflectionHelpers.getField(list.smartRefreshLayout, "mEnableLoadMore"));

        list.onLoadMore(list.smartRefreshLayout);
        idle();
        assertEquals(23, list.articles.size());
        assertFalse((boolean) ReflectionHelpers.getField(list.smartRefreshLayout, "mEnableLoadMore"));
        assertEquals(View.GONE, list.emptyTv.getVisibility());

        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        // The first row opens the bundled article page. The page's JS bridge returns the article
        // content, and opening the asset confirms the HTML file exists.
        list.recyclerView.getChildAt(0).findViewById(R.id.root_view).performClick();
        WebViewActivity web = follow(list, WebViewActivity.class);
        assertEquals("file:///android_asset/html/article/article.html", shadowOf(web.webview).getLastLoadedUrl());
        assertTrue(web.new WebViewJsBridge().getArticle().contains("冬季注意检查防冻液"));
        web.getAssets().open("html/article/article.html").close();
    }

    @Test
    public void webViewShowsAUrlOrHtmlAndGivesThePageTheToken() {
        String url = backend.url() + "agreement.html?param=getPrivacyAgreement";
        WebViewActivity web = web(new Intent().putExtra("url", url).putExtra("title", "隐私政策"));
        assertEquals(url, shadowOf(web.webview).getLastLoadedUrl());
        assertEquals("隐私政策", web.titleTv.getText().toString());
        // Before login the bridge returns no token. After login it returns the token stored for
        // user 1 in the local database.
        assertEquals("", web.new WebViewJsBridge().getToken());

        loginAsMember();
        // A data extra is loaded as HTML content instead of a URL.
        web = web(new Intent().putExtra("data", "<p>配备</p>"));
        assertEquals("<p>配备</p>", shadowOf(web.webview).getLastLoadData().data);
        assertEquals(DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getToken(), web.new WebViewJsBridge().getToken());
    }

    @Test
    public void disclaimerDialogGatesThePage() {
        String url = backend.url() + "article.html?id=1";
        // With isShowDialog, the dialog loads the disclaimer agreement and the main WebView stays
        // empty until agree is tapped. Exit finishes the screen instead.
        WebViewActivity web = web(new Intent().putExtra("url", url).putExtra("isShowDialog", true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(backend.url() + "agreement.html?param=getDisclaimerAgreement",
                shadowOf((android.webkit.WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(null, shadowOf(web.webview).getLastLoadedUrl());
        dialog.findViewById(R.id.agree_bt).performClick();
        assertEquals(url, shadowOf(web.webview).getLastLoadedUrl());

        web = web(new Intent().putExtra("url", url).putExtra("isShowDialog", true));
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_bt).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void agreementPdfDownloadsShowsAndOpens() throws Exception {
        // Car 1 has an agreement, so the PDF downloads into the storage path's pdf folder and is
        // shown. The open button then shares it through the app's FileProvider as application/pdf.
        PdfReaderActivity pdf = Robolectric.buildActivity(PdfReaderActivity.class, new Intent().putExtra("memberCarId", 1)).setup().get();
        waitFor(() -> pdf.agreed);
        assertEquals(View.GONE, pdf.loadBt.getVisibility());
        assertEquals(View.VISIBLE, pdf.pdfView.getVisibility());
        File file = new File(pdf.getStoragePath(pdf) + "/pdf/membership_agreement.PDF");
        // ISO-8859-1 maps each byte to one char, so the %PDF check reads the file's first four
        // bytes.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));

        pdf.findViewById(R.id.open_bt).performClick();
        Intent open = shadowOf(pdf).getNextStartedActivity();
        assertEquals("application/pdf", open.getType());
        assertEquals("com.car.club.fileprovider", open.getData().getAuthority());
    }

    @Test
    public void agreementPdfFailureShowsRetryWhichLoadsItLater() throws Exception {
        // No car 99 exists, so the download fails, the load button appears, and opening reports
        // that the file was not downloaded.
        PdfReaderActivity pdf = Robolectric.buildActivity(PdfReaderActivity.class, new Intent().putExtra("memberCarId", 99)).setup().get();
        waitFor(() -> pdf.loadBt.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pdf.pdfView.getVisibility());
        pdf.findViewById(R.id.open_bt).performClick();
        idle();
        assertEquals("文件未下载成功", toast());

        // Adding a copy of car 1 under id 99 lets the retry download succeed.
        JsonObject car = backend.state().find("cars", "id", 1).deepCopy();
        car.addProperty("id", 99);
        backend.state().list("cars").add(car);
        pdf.findViewById(R.id.load_bt).performClick();
        waitFor(() -> pdf.agreed);
        assertEquals(View.GONE, pdf.loadBt.getVisibility());
        assertEquals(View.VISIBLE, pdf.pdfView.getVisibility());
    }

    @Test
    public void pictureBrowserShowsTheImageAndClosesOnTap() throws Exception {
        BrowsePicturesActivity browse = Robolectric.buildActivity(BrowsePicturesActivity.class,
                new Intent().putExtra("url", backend.url() + "files/follow-1.png")).setup().get();
        // Waits until the drawable is a bitmap whose pixel at (5, 5) is 0xFFEEF2F7, the colour
        // checked for follow-1.png.
        waitFor(() -> browse.img.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) browse.img.getDrawable()).getBitmap().getPixel(5, 5) == 0xFFEEF2F7);
        assertEquals(0xFFEEF2F7, ((BitmapDrawable) browse.img.getDrawable()).getBitmap().getPixel(5, 5));
        browse.img.performClick();
        assertTrue(browse.isFinishing());
    }

    /** Sends feedback from the screen as its caller opens it; returns who the stand-in stored it for, after confirming the success dialog. */
    private static String sendFeedback(String source, String text) {
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra("source", source)).setup().get();
        fb.contentEt.setText(text);
        fb.findViewById(R.id.submit_bt).performClick();
        idle();
        JsonObject saved = backend.state().find("feedbacks", "content", text);
        // Every stored feedback carries version 1.1.2. The left button of the success dialog
        // closes the screen.
        assertEquals("1.1.2", saved.get("version").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.left_bt).performClick();
        assertTrue(fb.isFinishing());
        return saved.get("createBy").getAsString();
    }

    @Test
    public void memberFeedbackIsStored() {
        loginAsMember();
        // With source member, the feedback is stored under the member's phone.
        assertEquals(MEMBER_PHONE, sendFeedback("member", "希望增加夜间服务"));
    }

    @Test
    public void salesmanFeedbackIsStored() {
        loginAsSalesman();
        // With source salesman, the feedback is stored under sales01.
        assertEquals("sales01", sendFeedback("salesman", "预约列表希望按门店筛选"));
    }

    @Test
    public void feedbackNeedsTextAndShowsTheServersRefusal() {
        // Nobody is logged in. Empty text is refused before anything is sent. Non-empty text
        // reaches the backend, whose refusal shows as a login-expired toast, and nothing is
        // stored.
        FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class, new Intent().putExtra("source", "member")).setup().get();
        fb.findViewById(R.id.submit_bt).performClick();
        idle();
        assertEquals("请填写反馈内容", toast());

        fb.contentEt.setText("未登录");
        fb.findViewById(R.id.submit_bt).performClick();
        idle();
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(null, backend.state().find("feedbacks", "content", "未登录"));
    }
}
