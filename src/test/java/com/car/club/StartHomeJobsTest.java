package com.car.club;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.File;
import java.time.LocalDate;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.model.CityItem;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.SpUtils;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.article_list.ArticleListActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.more_service.MoreServiceActivity;
import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;
import com.car.club.acvtivity.selectcity.SelectTheCityActivity;
import com.car.club.acvtivity.startPager.StartPagerActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.car.club.fragment.home.HomeFragment;
import io.dcloud.feature.sdk.DCUniMPSDK;

public class StartHomeJobsTest extends AppTestBase {

    @After
    public void settleClicks() {
        idle();
    }

    private static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return c;
    }

    private static HomeFragment homeTab(HomeActivity a) {
        return a.homeFragment;
    }

    private static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void deliver(ActivityController<HomeActivity> c, String source, Intent extras) {
        c.newIntent(extras.setClass(c.get(), HomeActivity.class).putExtra("source", source));
        idle();
    }

    private static View cell(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void splashSkipOpensHomeAndTapOpensTheAdvert() throws Exception {
        StartPagerActivity splash = (StartPagerActivity) launch().get();
        waitFor(() -> splash.skipLl.getVisibility() == View.VISIBLE);
        splash.imageView.performClick();
        Intent view = next(splash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.url() + "article.html?id=1", view.getDataString());

        backend.state().find("adverts", "id", 1L).addProperty("iFrame", false);
        StartPagerActivity other = (StartPagerActivity) launch().get();
        waitFor(() -> other.skipLl.getVisibility() == View.VISIBLE);
        other.imageView.performClick();
        Intent web = next(other);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("冬季保养季", web.getStringExtra("title"));
        idle();
        other.skipLl.performClick();
        assertEquals(HomeActivity.class.getName(), next(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void splashWithoutAdvertOpensHomeAfterThreeSeconds() throws Exception {
        backend.state().find("adverts", "id", 1L).addProperty("_home", false);
        StartPagerActivity splash = (StartPagerActivity) launch().get();
        idle();
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(View.GONE, splash.skipLl.getVisibility());
        backend.state().find("adverts", "id", 1L).addProperty("_home", true);
    }

    @Test
    public void bottomTabsAskMembersToLogInForMessagesAndMine() throws Exception {
        HomeActivity a = home().get();
        for (int id : new int[]{R.id.message_button, R.id.my_button}) {
            a.findViewById(id).performClick();
            idle();
            Intent login = next(a);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(0, login.getIntExtra("type", -1));
        }
        a.findViewById(R.id.stores_button).performClick();
        assertEquals(View.GONE, a.home_fragment.getVisibility());
        assertEquals(View.VISIBLE, a.stores_fragment.getVisibility());

        loginAsMember();
        a.redPoint.setVisibility(View.VISIBLE);
        idle();
        a.findViewById(R.id.message_button).performClick();
        idle();
        assertEquals(View.GONE, a.stores_fragment.getVisibility());
        assertEquals(View.VISIBLE, a.message_fragment.getVisibility());
        assertEquals(View.GONE, a.redPoint.getVisibility());
        assertTrue(a.messageFragment.recyclerView.getAdapter().getItemCount() > 0);
        a.findViewById(R.id.my_button).performClick();
        assertEquals(View.VISIBLE, a.my_fragment.getVisibility());
        assertEquals(View.GONE, a.message_fragment.getVisibility());
    }

    @Test
    public void agreementShowsUntilAgreed() {
        HomeActivity a = home().get();
        assertTrue(a.agreementDialog.isShowing());
        a.agreementDialog.findViewById(R.id.agree_bt).performClick();
        assertNull(a.agreementDialog);
        assertNull(home().get().agreementDialog);
    }

    @Test
    public void updateCheckOffersTheNewVersionAndFallsBackToTheBrowser() throws Exception {
        backend.state().files.put("files/carclub-1.1.3.apk", "not signed".getBytes());
        HomeActivity a = home().get();
        Dialog d = a.updateDialog;
        assertEquals("v1.1.3", ((TextView) d.findViewById(R.id.version_tv)).getText().toString());
        d.findViewById(R.id.update_bt).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.progressbar_rl).getVisibility());
        waitFor(() -> d.findViewById(R.id.hint_bt).getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) d.findViewById(R.id.progressbar_tv)).getText().toString());
        d.findViewById(R.id.hint_bt).performClick();
        assertEquals(backend.url() + "files/carclub-1.1.3.apk", next(a).getDataString());
        assertNull(a.updateDialog);
    }

    @Test
    public void locationOffAsksToOpenTheSettings() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        assertEquals("请开启位置信息开关", ((TextView) a.dialog.findViewById(R.id.content_tv)).getText().toString());
        a.dialog.findViewById(R.id.left_bt).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(a).getAction());
        shadowOf(lm).setLocationEnabled(true);
        c.pause().resume();
        assertNull(a.dialog);
    }

    @Test
    public void backKeyClosesTheAreaPopupElsePressTwiceToExit() {
        HomeActivity a = home().get();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(HomeActivity.exitPending);
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(HomeActivity.exitPending);
    }

    @Test
    public void homeCopiesThePlateModel() {
        HomeActivity a = home().get();
        File dir = new File(a.getStoragePath(a), "car");
        assertTrue(dir.list().length > 0);
    }

    @Test
    public void miniProgramLoginEventsOpenTheLogin() {
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        DCUniMPSDK.getInstance().getUniMPEventCallBack().onUniMPEventReceive("user_login", null, null);
        Intent back = next(a);
        assertEquals("sNotLoggedIn", back.getStringExtra("source"));
        c.newIntent(back);
        idle();
        assertEquals(1, next(a).getIntExtra("type", -1));
        DCUniMPSDK.getInstance().getMenuButtonClickCallBack().onClick("", "gy");
        assertNotNull(ShadowToast.getLatestToast());
    }
}
