/*
 * Robolectric tests for the splash screen, HomeActivity and its home fragment, run against the
 * backend whose records the tests edit through backend.state(). Most tests build HomeActivity with
 * home(), which runs it to resumed and idles, so fragments and views filled from the network are
 * ready before assertions read them. Navigation is checked by popping started intents from the
 * activity's shadow with next(), so each call consumes one intent and the asserts follow the order
 * of the clicks. deliver() re-enters the running activity through onNewIntent with a "source"
 * extra, which is how the routing between tabs and screens is driven. Several tests write a
 * property back onto an edited backend record before returning.
 */
package com.car.club;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.model.CityItem;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.SpUtils;
import com.car.club.acvtivity.BaseActivity;
import com.car.club.acvtivity.Login.LoginActivity;
import com.car.club.acvtivity.article_list.ArticleListActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.more_service.MoreServiceActivity;
import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;
import com.car.club.acvtivity.selectcity.SelectTheCityActivity;
import com.car.club.acvtivity.setting.SettingActivity;
import com.car.club.acvtivity.startPager.StartPagerActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.car.club.fragment.home.HomeFragment;
import io.dcloud.feature.sdk.DCUniMPSDK;

public class StartHomeJobsTest extends AppTestBase {

    /**
     * Builds HomeActivity through setup (create, start, resume) and then idles, so posted work
     * such as network callbacks has run before the caller asserts. The controller is returned so
     * tests can later push new intents or pause and resume the same activity.
     */
    private static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return c;
    }

    /**
     * Takes the oldest started intent not yet read and removes it from the shadow's queue. It
     * returns null when nothing is queued, which the three-second splash test relies on before it
     * advances the clock.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static void deliver(ActivityController<HomeActivity> c, String source, Intent extras) {
        // The caller's intent is changed in place: its component becomes HomeActivity and the
        // source extra is added before it reaches onNewIntent. Callers therefore pass only payload
        // extras such as json or orderedId.
        c.newIntent(extras.setClass(c.get(), HomeActivity.class).putExtra("source", source));
        idle();
    }


    private static View cell(RecyclerView rv, int position) {
        // A RecyclerView creates no holders until it is measured and laid out, so the list is
        // forced into a 1000 by 4000 box first. Only then does findViewHolderForAdapterPosition
        // find a holder; a position outside the laid-out rows gives null, and reading itemView on
        // it throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void splashSkipOpensHomeAndTapOpensTheAdvert() throws Exception {
        // The first click on the advert image starts an ACTION_VIEW intent for the article page.
        // After the advert's iFrame flag is set to false, a fresh splash opens the same advert in
        // WebViewActivity with its title, so the flag chooses between the external view and the
        // in-app page.
        StartPagerActivity splash = (StartPagerActivity) launch().get();
        waitFor(() -> splash.skipLl.getVisibility() == View.VISIBLE);
        splash.imageView.performClick();
        Intent view = next(splash);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.url() + "article.html?id=1", view.getDataString());

        // The edited record only affects splash screens launched afterwards, hence the second
        // launch.
        backend.state().find("adverts", "id", 1L).addProperty("iFrame", false);
        StartPagerActivity other = (StartPagerActivity) launch().get();
        waitFor(() -> other.skipLl.getVisibility() == View.VISIBLE);
        other.imageView.performClick();
        Intent web = next(other);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("冬季保养季", web.getStringExtra("title"));
        idle();
        // The skip bar both starts HomeActivity and finishes the splash, and both effects are
        // checked.
        other.skipLl.performClick();
        assertEquals(HomeActivity.class.getName(), next(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void splashWithoutAdvertOpensHomeAfterThreeSeconds() throws Exception {
        // With _home set to false no skip bar is shown and no intent is started while idling. Home
        // opens only after the main looper clock moves three seconds, and the skip bar stays GONE.
        backend.state().find("adverts", "id", 1L).addProperty("_home", false);
        StartPagerActivity splash = (StartPagerActivity) launch().get();
        idle();
        assertNull(next(splash));
        // Idling for a duration runs the tasks posted with delays up to that time, which is what
        // fires the delayed start of home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(View.GONE, splash.skipLl.getVisibility());
        backend.state().find("adverts", "id", 1L).addProperty("_home", true);
    }

    @Test
    public void bottomTabsAskMembersToLogInForMessagesAndMine() throws Exception {
        // Before any login, the message and my buttons each start LoginActivity with type 0
        // instead of switching tab, while the stores button switches without a login.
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

        // After loginAsMember the same buttons switch the visible fragment, and the message list
        // has at least one item.
        loginAsMember();
        // The red point is forced visible so the check below proves that opening the message tab
        // hides it again.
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
        // Clicking agree drops the dialog reference, and a second HomeActivity built afterwards
        // shows no agreement, so the choice outlives the activity instance.
        HomeActivity a = home().get();
        assertTrue(a.agreementDialog.isShowing());
        a.agreementDialog.findViewById(R.id.agree_bt).performClick();
        assertNull(a.agreementDialog);
        assertNull(home().get().agreementDialog);
    }

    @Test
    public void updateCheckOffersTheNewVersionAndFallsBackToTheBrowser() throws Exception {
        // Home opens updateDialog on start with version v1.1.3. The update button shows the
        // progress area, and once the text reads 100% the hint button starts a view intent for the
        // apk URL and the dialog reference is cleared.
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

        // The version record is edited in place, so the manual check from SettingActivity below
        // reads vercode 0. That check shows the up-to-date toast and opens no updateDialog.
        JsonObject v = backend.state().singles.get("version");
        v.addProperty("vercode", 0);
        loginAsMember();
        BaseActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.update_apk_bt).performClick();
        idle();
        assertEquals("当前已是最新版本", toast());
        assertNull(setting.updateDialog);
        v.addProperty("vercode", 114);
    }

    @Test
    public void locationOffAsksToOpenTheSettings() {
        // Location is turned off on the shadow LocationManager before home is built, so home opens
        // its dialog with the location prompt, and the left button starts the system location
        // settings screen.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(false);
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        assertEquals("请开启位置信息开关", ((TextView) a.dialog.findViewById(R.id.content_tv)).getText().toString());
        a.dialog.findViewById(R.id.left_bt).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(a).getAction());
        // Turning location back on and cycling pause and resume clears a.dialog, so the check runs
        // again on resume.
        shadowOf(lm).setLocationEnabled(true);
        c.pause().resume();
        assertNull(a.dialog);
    }

    @Test
    public void backKeyAsksForASecondPressToExit() {
        // A first back press only sets the static exitPending flag and shows a toast; the activity
        // keeps running. Advancing the clock two seconds clears the flag, so a later press again
        // needs a second one. Being static, the flag is read through the class, not the instance.
        HomeActivity a = home().get();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(HomeActivity.exitPending);
        assertEquals("再按一次后退键退出程序", toast());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(HomeActivity.exitPending);
    }

    @Test
    public void homeCopiesThePlateModel() {
        HomeActivity a = home().get();
        // Passes only if start-up wrote at least one file into the car folder under the app's
        // storage path.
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
        assertEquals("示例科技版权所有", toast());
    }

    @Test
    public void sourceExtraRoutesToTabsAndScreens() {
        // Each deliver() routes by source: moreService selects the stores tab with the json
        // service (value 6), and fullService returns to home. orderedSubmitFail goes to stores,
        // addMembers forwards its json extra to the screen it starts, and notLoggedIn shows home
        // and opens the login with type 0.
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        deliver(c, "moreService", new Intent().putExtra("json", "{\"label\":\"代办年检\",\"value\":\"6\"}"));
        assertEquals(View.VISIBLE, a.stores_fragment.getVisibility());
        assertEquals("6", a.storesFragment.selectedService.getValue());
        deliver(c, "fullService", new Intent());
        assertEquals(View.VISIBLE, a.home_fragment.getVisibility());
        deliver(c, "orderedSubmitFail", new Intent());
        assertEquals(View.VISIBLE, a.stores_fragment.getVisibility());
        deliver(c, "addMembers", new Intent().putExtra("json", "{}"));
        assertEquals("{}", next(a).getStringExtra("json"));
        deliver(c, "notLoggedIn", new Intent());
        assertEquals(View.VISIBLE, a.home_fragment.getVisibility());
        assertEquals(0, next(a).getIntExtra("type", -1));
    }

    @Test
    public void sourceExtraFollowsLoginOrdersAndLogout() {
        // After a member login, source Login shows the my tab and hides the home fragment's login
        // bar. orderedSubmit opens OrderedRecordActivity with orderedId 7 passed on. Source out
        // then removes the stored user and brings back home with its login bar.
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        loginAsMember();
        deliver(c, "Login", new Intent());
        assertEquals(View.VISIBLE, a.my_fragment.getVisibility());
        assertEquals(View.GONE, a.homeFragment.login_ll.getVisibility());
        deliver(c, "orderedSubmit", new Intent().putExtra("orderedId", 7));
        Intent record = next(a);
        assertEquals(OrderedRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(7, record.getIntExtra("orderedId", -1));
        deliver(c, "out", new Intent());
        // Logout is checked in the database: the user row with key 1 is gone.
        assertNull(DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L));
        assertEquals(View.VISIBLE, a.home_fragment.getVisibility());
        assertEquals(View.GONE, a.my_fragment.getVisibility());
        assertEquals(View.VISIBLE, a.homeFragment.login_ll.getVisibility());
    }

    @Test
    public void bannerShowsTheAdvertsAndOpensThem() {
        // point_ll holds one indicator per banner advert, two here. The banner's first child is
        // its pager: page 0 opens an in-app page titled 会员权益, and page 1 starts a view intent for
        // the article with id 2.
        HomeFragment f = home().get().homeFragment;
        assertEquals(2, f.point_ll.getChildCount());
        ViewGroup pager = (ViewGroup) f.banner.getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals("会员权益", next(f.activity).getStringExtra("title"));
        pager.getChildAt(1).performClick();
        assertEquals(backend.url() + "article.html?id=2", next(f.activity).getDataString());
    }

    @Test
    public void recommendedArticlesAndMore() {
        HomeFragment f = home().get().homeFragment;
        // Two recommended articles are listed, and the more button opens the full article list.
        assertEquals(2, f.rvList.getAdapter().getItemCount());
        f.getView().findViewById(R.id.more_bt).performClick();
        assertEquals(ArticleListActivity.class.getName(), next(f.activity).getComponent().getClassName());
    }

    @Test
    public void serviceGridShowsSevenServicesAndMore() {
        // The presenter's recent services fill seven cells and a final 更多 cell at index 7, eight
        // in all. The same list, including 代办年检, is saved under the recentlyService preference.
        HomeFragment f = home().get().homeFragment;
        assertEquals(8, f.gridAdapter.getItemCount());
        assertEquals("更多", f.presenter.recentServices.get(7).getLabel());
        assertTrue(SpUtils.get(f.activity, "recentlyService", "").toString().contains("代办年检"));
    }

    @Test
    public void gridCellsOpenTheStoresTabAWebPageOrAllServices() {
        // The preference is written before home is built, so the grid shows these two services
        // followed by the more cell. Value 0 opens the stores tab with that service selected, and
        // value -2 opens its secondValue URL in a web screen with isShowDialog true. Index 2, the
        // more cell, opens MoreServiceActivity.
        SpUtils.put(RuntimeEnvironment.getApplication(), "recentlyService",
                "[{\"label\":\"免费洗车\",\"value\":\"0\"},{\"label\":\"违章查询\",\"value\":\"-2\",\"secondValue\":\"" + backend.url() + "x.html\"}]");
        HomeActivity a = home().get();
        RecyclerView grid = a.homeFragment.rvGrid;
        cell(grid, 1).performClick();
        Intent web = next(a);
        assertEquals(backend.url() + "x.html", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isShowDialog", false));
        cell(grid, 2).performClick();
        assertEquals(MoreServiceActivity.class.getName(), next(a).getComponent().getClassName());
        cell(grid, 0).performClick();
        assertEquals(View.VISIBLE, a.stores_fragment.getVisibility());
        assertEquals("免费洗车", a.storesFragment.selectedService.getLabel());
    }

    @Test
    public void miniProgramCellDownloadsChecksAndStartsTheApp() throws Exception {
        // Value -3 names a mini program in secondValue. With md5 0123 on the backend record,
        // tapping the cell ends in a 加载失败 toast and the app is not installed.
        SpUtils.put(RuntimeEnvironment.getApplication(), "recentlyService", "[{\"label\":\"车友商城\",\"value\":\"-3\",\"secondValue\":\"__UNI__CLUBMALL\"}]");
        JsonObject app = backend.state().find("uniapps", "uniappName", "__UNI__CLUBMALL");
        app.addProperty("md5", "0123");
        HomeActivity a = home().get();
        DCUniMPSDK sdk = DCUniMPSDK.getInstance();
        View mall = cell(a.homeFragment.rvGrid, 0);
        mall.performClick();
        waitFor(() -> "加载失败".equals(toast()));
        assertEquals("加载失败", toast());
        assertFalse(sdk.isExistsApp("__UNI__CLUBMALL"));

        // After the md5 is changed and a member logs in, the app starts with the user's token as
        // its token argument. A second tap after closing it passes the same token again.
        app.addProperty("md5", "");
        loginAsMember();
        mall.performClick();
        waitFor(() -> sdk.getRunningApp() != null);
        assertEquals("__UNI__CLUBMALL", sdk.getRunningApp());
        String token = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getToken();
        assertEquals(token, sdk.getRunningArguments().getString("token"));
        sdk.closeCurrentApp();
        mall.performClick();
        assertEquals(token, sdk.getRunningArguments().getString("token"));
    }

    @Test
    public void businessListAndCalendarLabel() {
        // Two business items are listed. timerTv shows today's date with 年, 月 and 日 and no zero
        // padding, since getMonthValue and getDayOfMonth are plain ints, so month 3 reads 3月, not
        // 03月. Scrolling the calendar forward shows day 1 of the next month.
        HomeFragment f = home().get().homeFragment;
        assertEquals(2, f.businessListRv.getAdapter().getItemCount());
        LocalDate d = LocalDate.now();
        assertEquals(d.getYear() + "年" + d.getMonthValue() + "月" + d.getDayOfMonth() + "日", f.timerTv.getText().toString());
        f.calendarView.scrollToNext();
        d = d.plusMonths(1);
        assertEquals(d.getYear() + "年" + d.getMonthValue() + "月1日", f.timerTv.getText().toString());
    }

    @Test
    public void chosenCityFillsTheLabelsAndLoadsItsStores() {
        HomeActivity a = home().get();
        // The location button starts SelectTheCityActivity for a result. The result with code 1002
        // and a CityItem named 杭州市 sets both home city labels and the stores tab label, and loads
        // that city's stores and four brands.
        a.homeFragment.getView().findViewById(R.id.location_bt).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectTheCityActivity.class.getName(), pick.intent.getComponent().getClassName());
        CityItem city = new CityItem();
        city.setId(3301);
        city.setName("杭州市");
        // receiveResult is matched to the started intent, so the result goes back to whoever
        // started the picker for a result.
        shadowOf(a).receiveResult(pick.intent, 1002, new Intent().putExtra("city", city));
        idle();
        assertEquals("杭州市", a.homeFragment.getCityText());
        assertEquals("杭州市", a.homeFragment.getFloatCityText());
        assertEquals("杭州市", a.storesFragment.cityTv.getText().toString());
        assertFalse(a.storesFragment.presenter.stores.isEmpty());
        assertEquals(4, a.storesFragment.presenter.brands.size());

        a.findViewById(R.id.stores_button).performClick();
        idle();
        // With the area popup open, a back key closes the popup and does not start the exit
        // countdown.
        a.storesFragment.getView().findViewById(R.id.area_bt).performClick();
        assertNotNull(a.storesFragment.areaPopup);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(a.storesFragment.areaPopup);
        assertFalse(HomeActivity.exitPending);
    }

    @Test
    public void pullToRefreshReloadsBannersAndGridThenStops() {
        HomeFragment f = home().get().homeFragment;
        // An extra advert copy and a one-service preference are set up before autoRefresh.
        // Advancing three seconds lets the delayed refresh run: three indicators follow, the grid
        // holds that service plus the more cell, and refreshing has stopped.
        backend.state().list("adverts").add(backend.state().find("adverts", "id", 2L).deepCopy());
        SpUtils.put(f.activity, "recentlyService", "[{\"label\":\"代驾\",\"value\":\"9\"}]");
        f.refreshLayout.autoRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, f.point_ll.getChildCount());
        assertEquals(2, f.gridAdapter.getItemCount());
        assertFalse(f.refreshLayout.isRefreshing());
        backend.state().list("adverts").remove(3);
    }

    @Test
    public void salesmanLoginSwapsInTheSalesmanTabs() {
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        // Logged out, the salesman my button opens the login with type 1.
        a.findViewById(R.id.s_my_button).performClick();
        assertEquals(1, next(a).getIntExtra("type", -1));
        // After loginAsSalesman and source ywLogin, the salesman navigator replaces the member
        // one, the my tab shows, and the stores_fragment container holds membersFragment. The
        // salesman message button then switches to messages.
        loginAsSalesman();
        deliver(c, "ywLogin", new Intent());
        assertEquals(View.VISIBLE, a.salesmanNavigator.getVisibility());
        assertEquals(View.GONE, a.membersNavigator.getVisibility());
        assertEquals(View.VISIBLE, a.my_fragment.getVisibility());
        assertSame(a.membersFragment, a.getSupportFragmentManager().findFragmentById(R.id.stores_fragment));
        a.findViewById(R.id.s_message_button).performClick();
        idle();
        assertEquals(View.VISIBLE, a.message_fragment.getVisibility());
        assertEquals(View.GONE, a.my_fragment.getVisibility());
    }
}
