/*
 * Tests for the stores tab and the screens around it: districts, search, store rows, map
 * navigation, a store's services, and the destination, city, brand, storage and plate pickers. The
 * carclub place properties are set before the first test and cleared after the last, and the user
 * table is emptied before each test. storesTab() builds home, switches to stores and waits with
 * settle() until the list and brands exist, keeping the controller in home for later intents.
 * Tests that change backend lists put the saved entries back in finally blocks.
 */
package com.car.club;

import org.junit.Before;
import android.widget.TextView;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import app.model.Alliance;
import app.model.Brand;
import app.model.CityItem;
import app.ui.dialog.DatabaseManager;
import com.car.club.acvtivity.destination.DestinationActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.ordered.OrderedActivity;
import com.car.club.acvtivity.search.SearchActivity;
import com.car.club.acvtivity.selectbrand.SelectBrandActivity;
import com.car.club.acvtivity.selectcity.SelectTheCityActivity;
import com.car.club.acvtivity.service.ServiceActivity;
import com.car.club.acvtivity.selectstorage.SelectStorageActivity;
import com.car.club.acvtivity.servicelist.ServiceListActivity;
import com.car.club.fragment.stores.StoresFragment;
import io.dcloud.feature.sdk.DCUniMPSDK;

/** G3 stores and places: the stores tab, a store's services, and the place, city, brand, store and plate pickers. */
public class StoresJobsTest extends AppTestBase {
    /**
     * Set by storesTab() and by tests that build home themselves, so new intents reach the same
     * activity.
     */
    private ActivityController<HomeActivity> home;

    /**
     * Key and value pairs: even indexes are property names and odd ones their values, so both
     * loops step by two.
     */
    private static final String[] PLACE = {"carclub.lat", "30.25", "carclub.lng", "120.165", "carclub.city", "杭州市", "carclub.district", "上城区"};

    @BeforeClass
    public static void inHangzhou() {
        for (int i = 0; i < PLACE.length; i += 2) System.setProperty(PLACE[i], PLACE[i + 1]);
    }

    @AfterClass
    public static void backHome() {
        for (int i = 0; i < PLACE.length; i += 2) System.clearProperty(PLACE[i]);
    }

    @Before
    public void loggedOut() {
        // Emptying the table means any login comes only from the test's own loginAsMember or
        // loginAsSalesman call.
        DatabaseManager.getInstance().getDatabase().getUserInfoDao().deleteAll();
    }

    /** The home screen with its stores tab located and filled. */
    private StoresFragment storesTab() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.stores_button).performClick();
        idle();
        StoresFragment f = home.get().storesFragment;
        // settle gives up quietly, so a list that never arrives shows up as a failed assertion
        // rather than a hang.
        settle(() -> f.storesAdapter != null && f.presenter.brands != null);
        return f;
    }

    /** Like waitFor, but lets the main looper's clock run on too (refresh layouts start after a delay). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time for background threads, then moves the main looper
        // clock 200 ms. After 100 rounds, about 2 s real and 20 s of looper time, it returns even
        // if done is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }


    private static View row(RecyclerView list, int i) {
        // Forces a 1000 by 4000 layout so the rows exist. findViewByPosition returns the row view
        // directly, or null for a position outside that layout.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static int count(RecyclerView list) {
        // -1 marks a list with no adapter yet, so an assertion against a real count fails instead
        // of throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static Intent started(Activity a) {
        Intent next, last = null;
        while ((next = shadowOf(a).getNextStartedActivity()) != null) last = next;
        return last;
    }

    @Test
    public void storesTabListsTheCitysStoresNearestFirst() throws Exception {
        // Three stores come back for the city, ordered so row 0 is the nearest at 0.53km and
        // 滨江汽车快修 is last at row 2.
        StoresFragment f = storesTab();
        assertEquals("杭州市", f.cityTv.getText().toString());
        assertEquals(3, f.storesAdapter.getItemCount());
        assertEquals("钱江汽车养护店", text(row(f.recyclerView, 0), R.id.name_tv));
        assertEquals("0.53km", text(row(f.recyclerView, 0), R.id.distance_tv));
        assertEquals("滨江汽车快修", text(row(f.recyclerView, 2), R.id.name_tv));
    }

    @Test
    public void pickingADistrictListsItsStores() throws Exception {
        StoresFragment f = storesTab();
        // The area popup lists four entries. Picking index 3, 滨江区, replaces the city label with
        // that district and narrows the list to its one store.
        f.area_bt.performClick();
        idle();
        RecyclerView areas = f.areaPopup.getContentView().findViewById(R.id.recycler_view);
        assertEquals(4, count(areas));
        row(areas, 3).findViewById(R.id.textview).performClick();
        idle();
        assertEquals("滨江区", f.cityTv.getText().toString());
        assertEquals(1, f.storesAdapter.getItemCount());
        assertEquals("滨江汽车快修", text(row(f.recyclerView, 0), R.id.name_tv));
    }

    @Test
    public void homeSearchFindsStoresByNameInTheCity() throws Exception {
        StoresFragment f = storesTab();
        // Searching 西湖 from the home tab switches to the stores tab and keeps only the store whose
        // name matches.
        home.get().findViewById(R.id.home_button).performClick();
        idle();
        home.get().homeFragment.searchEt.setText("西湖");
        home.get().homeFragment.getView().findViewById(R.id.search_bt).performClick();
        idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.stores_fragment).getVisibility());
        assertEquals(1, f.storesAdapter.getItemCount());
        assertEquals("西湖汽车服务中心", text(row(f.recyclerView, 0), R.id.name_tv));
    }

    @Test
    public void emptyViewRetriesTheCity() throws Exception {
        // saved is copied before the list is emptied, and finally restores it even if an assertion
        // fails.
        List<JsonObject> stores = backend.state().list("stores"), saved = new ArrayList<>(stores);
        stores.clear();
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup();
            StoresFragment f = home.get().storesFragment;
            // With no stores, the tab built with them shows its empty view. Tapping that view
            // after the stores are put back reloads the city and hides it.
            settle(() -> f.storesAdapter != null);
            assertEquals(View.VISIBLE, f.emptyTv.getVisibility());
            stores.addAll(saved);
            f.emptyTv.performClick();
            idle();
            assertEquals(View.GONE, f.emptyTv.getVisibility());
            assertEquals(3, f.storesAdapter.getItemCount());
        } finally {
            stores.clear();
            stores.addAll(saved);
        }
    }

    @Test
    public void openingARowDrawsTheRouteToTheStore() throws Exception {
        StoresFragment f = storesTab();
        // Tapping row 1's forward icon records index 1 as the selected store and creates a route
        // overlay.
        row(f.recyclerView, 1).findViewById(R.id.forward_icon).performClick();
        idle();
        assertEquals(1, f.selectedStoreIndex);
        assertNotNull(f.routeOverlay);
    }

    @Test
    public void navigationOpensTheInstalledMapAppAtTheStore() throws Exception {
        StoresFragment f = storesTab();
        // With no map package installed, the navigation button only shows a toast.
        row(f.recyclerView, 0).findViewById(R.id.go_nv_bt).performClick();
        assertEquals("请安装第三方地图方可导航", toast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        baidu.applicationInfo = new ApplicationInfo();
        baidu.applicationInfo.packageName = baidu.packageName;
        // Once a package named com.baidu.BaiduMap is installed, the button opens navigationDialog.
        // There gaode_bt shows a toast because its app is missing, and baidu_bt starts a baidumap
        // geocoder URI at the store's point, 30.252,120.17. started() is used because it keeps
        // only the last start.
        shadowOf(home.get().getPackageManager()).installPackage(baidu);
        row(f.recyclerView, 0).findViewById(R.id.go_nv_bt).performClick();
        f.navigationDialog.findViewById(R.id.gaode_bt).performClick();
        assertEquals("请安装高德地图", toast());
        row(f.recyclerView, 0).findViewById(R.id.go_nv_bt).performClick();
        f.navigationDialog.findViewById(R.id.baidu_bt).performClick();
        assertTrue(started(home.get()).getDataString().startsWith("baidumap://map/geocoder?location=30.252,120.17&"));
    }

    @Test
    public void rowServiceButtonOpensTheStoresServicesWhoseTapNeedsALogin() throws Exception {
        StoresFragment f = storesTab();
        // Row 1's service button opens ServiceListActivity headed with the store and its district
        // in brackets, listing eight services. Tapping the first while logged out starts a screen
        // with source notLoggedIn.
        row(f.recyclerView, 1).findViewById(R.id.go_sevice_bt).performClick();
        ServiceListActivity list = follow(home.get(), ServiceListActivity.class);
        settle(() -> list.adapter != null);
        assertEquals("西湖汽车服务中心（西湖区）", list.nameTv.getText().toString());
        assertEquals(8, list.adapter.getItemCount());
        View wash = row(list.recyclerView, 0);
        assertEquals("免费洗车", text(wash, R.id.name_tv));
        wash.performClick();
        assertEquals("notLoggedIn", started(list).getStringExtra("source"));
    }

    @Test
    public void aServiceTappedInTheStoresListOpensItsScreenOrMiniProgram() throws Exception {
        // Logged in, the rows branch by position: row 0 opens ServiceActivity with serviceType 0,
        // and row 4 opens OrderedActivity with orderedType 5. Row 6 opens the disclaimer agreement
        // page, and row 7 starts __UNI__CLUBMALL with the store's allianceId as an argument.
        loginAsMember();
        StoresFragment f = storesTab();
        row(f.recyclerView, 0).findViewById(R.id.go_sevice_bt).performClick();
        ServiceListActivity list = follow(home.get(), ServiceListActivity.class);
        settle(() -> list.adapter != null);
        row(list.recyclerView, 0).performClick();
        Intent wash = started(list);
        assertEquals(ServiceActivity.class.getName(), wash.getComponent().getClassName());
        assertEquals(0, wash.getIntExtra("serviceType", -1));
        row(list.recyclerView, 4).performClick();
        Intent order = started(list);
        assertEquals(OrderedActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5, order.getIntExtra("orderedType", -1));
        row(list.recyclerView, 6).performClick();
        assertEquals(backend.url() + "agreement.html?param=getDisclaimerAgreement", started(list).getStringExtra("url"));
        row(list.recyclerView, 7).performClick();
        waitFor(() -> "__UNI__CLUBMALL".equals(DCUniMPSDK.getInstance().getRunningApp()));
        assertEquals(list.store.getAllianceId(), DCUniMPSDK.getInstance().getRunningArguments().getInt("allianceId"));
    }

    @Test
    public void aChosenServiceGoesToOrderingUnlessTheStoreLacksItOrNobodyIsLoggedIn() throws Exception {
        StoresFragment f = storesTab();
        String wash = "{\"label\":\"免费洗车\",\"value\":\"0\",\"secondValue\":\"0\"}";
        // A moreService intent preselects 免费洗车. Logged out, the row's service button starts the
        // login route with source notLoggedIn.
        home.newIntent(new Intent().putExtra("source", "moreService").putExtra("json", wash));
        row(f.recyclerView, 0).findViewById(R.id.go_sevice_bt).performClick();
        assertEquals("notLoggedIn", started(home.get()).getStringExtra("source"));

        // Logged in, the same tap opens OrderedActivity with row 0's store in the stores extra.
        loginAsMember();
        home.newIntent(new Intent().putExtra("source", "moreService").putExtra("json", wash));
        row(f.recyclerView, 0).findViewById(R.id.go_sevice_bt).performClick();
        Intent order = started(home.get());
        assertEquals(OrderedActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("钱江汽车养护店", ((Alliance) order.getSerializableExtra("stores")).getName());

        // With 代驾 chosen, row 1's store has no free booking: a toast appears, a fullService intent
        // is started and the selection is cleared.
        home.newIntent(new Intent().putExtra("source", "moreService").putExtra("json", "{\"label\":\"代驾\",\"value\":\"9\",\"secondValue\":\"1\"}"));
        row(f.recyclerView, 1).findViewById(R.id.go_sevice_bt).performClick();
        assertEquals("该门店的代驾服务已预约满", toast());
        assertEquals("fullService", started(home.get()).getStringExtra("source"));
        assertNull(f.selectedService);
    }

    @Test
    public void destinationSuggestsPlacesInTheCity() {
        // Places are separated by ';' and each has six '|'-separated fields, the second being the
        // city. Only the first place is in 杭州市, so typing 西湖 leaves one suggestion though both
        // names contain it. Picking it sets result code 1101 with the place in the json extra.
        System.setProperty("carclub.places", "西湖文化广场|杭州市|下城区|中山北路|30.28|120.17;西湖大道|宁波市|海曙区|西湖大道1号|29.87|121.55");
        try {
            DestinationActivity d = Robolectric.buildActivity(DestinationActivity.class, new Intent().putExtra("city", "杭州市")).setup().get();
            ((EditText) d.findViewById(R.id.search_ed)).setText("西湖");
            idle();
            assertEquals(1, count(d.recyclerView));
            row(d.recyclerView, 0).performClick();
            assertEquals(1101, shadowOf(d).getResultCode());
            assertTrue(shadowOf(d).getResultIntent().getStringExtra("json").contains("西湖文化广场"));
        } finally {
            System.clearProperty("carclub.places");
        }
    }

    @Test
    public void cityPickerListsHotAndAllCitiesFiltersAndItsPickMovesTheStoresTab() throws Exception {
        List<JsonObject> regions = backend.state().list("regions");
        // A region named 3D城, under pid 33, is added to check that it sorts after the lettered
        // cities, at index 2 of three.
        JsonObject unlettered = new JsonObject();
        unlettered.addProperty("id", 3399);
        unlettered.addProperty("pid", 33);
        unlettered.addProperty("name", "3D城");
        regions.add(unlettered);
        try {
            StoresFragment f = storesTab();
            home.get().homeFragment.getView().findViewById(R.id.location_bt).performClick();
            idle();
            SelectTheCityActivity c = follow(home.get(), SelectTheCityActivity.class);
            settle(() -> c.sortAdapter != null && c.cityAdapter != null);
            // Two cities show in cityAdapter. Typing ning leaves one entry in the sorted list, and
            // the pick gives 宁波市.
            assertEquals(2, c.cityAdapter.getItemCount());
            ListView list = c.sortListView;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            assertEquals(3, c.sortAdapter.getCount());
            assertEquals("3D城", ((CityItem) c.sortAdapter.getItem(2)).getName());
            c.searchEt.setText("ning");
            assertEquals(1, c.sortAdapter.getCount());
            // The list is laid out again after filtering so the new rows exist as children before
            // one is clicked.
            list.layout(0, 0, 1000, 4000);
            ((ViewGroup) list.getChildAt(1)).findViewById(R.id.root_view).performClick();
            assertEquals(1002, shadowOf(c).getResultCode());
            // The picker's result code and intent are handed by hand to
            // homeFragment.onActivityResult with request code 1001. The stores tab then shows 宁波市
            // with its empty view, since no store is listed for it.
            home.get().homeFragment.onActivityResult(1001, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
            idle();
            assertEquals("宁波市", f.cityTv.getText().toString());
            assertEquals(View.VISIBLE, f.emptyTv.getVisibility());
        } finally {
            regions.remove(unlettered);
        }
    }

    @Test
    public void brandPickerSearchesAndAnswersThePick() throws Exception {
        SelectBrandActivity b = Robolectric.buildActivity(SelectBrandActivity.class).setup().get();
        // Four brands load first. Searching 丰 leaves one, and picking it sets result code 10006
        // with that Brand in the brand extra.
        settle(() -> b.brands.size() == 4);
        b.searchEt.setText("丰");
        b.findViewById(R.id.search_bt).performClick();
        settle(() -> b.brands.size() == 1);
        assertEquals(1, count(b.recyclerView));
        row(b.recyclerView, 0).performClick();
        assertEquals(10006, shadowOf(b).getResultCode());
        assertEquals("丰田", ((Brand) shadowOf(b).getResultIntent().getSerializableExtra("brand")).getName());
    }

    @Test
    public void storagePickerGoesFromProvinceToStore() {
        // Each next_level_bt tap moves one level down, from province to city to area to stores,
        // with one, two and three entries at the first three levels. The header then reads " >>>
        // 杭州市", and picking the first store sets result code 10004 with a CityItem named 西湖汽车服务中心.
        SelectStorageActivity s = Robolectric.buildActivity(SelectStorageActivity.class).setup().get();
        idle();
        assertEquals(1, count(s.provinceRv));
        row(s.provinceRv, 0).findViewById(R.id.next_level_bt).performClick();
        idle();
        assertEquals(2, count(s.cityRv));
        row(s.cityRv, 0).findViewById(R.id.next_level_bt).performClick();
        idle();
        assertEquals(3, count(s.areaRv));
        row(s.areaRv, 0).findViewById(R.id.next_level_bt).performClick();
        idle();
        assertEquals(" >>> 杭州市", s.cityTv.getText().toString());
        row(s.storesRv, 0).findViewById(R.id.next_level_bt).performClick();
        assertEquals(10004, shadowOf(s).getResultCode());
        assertEquals("西湖汽车服务中心", ((CityItem) shadowOf(s).getResultIntent().getSerializableExtra("stores")).getName());
    }

    @Test
    public void salesmanPlateSearchListsTheStoresCarsAndOpensOne() throws Exception {
        // As a salesman, searching A123 lists plate 浙A12345, and tapping it starts a screen whose
        // data extra contains that plate.
        loginAsSalesman();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "A123")).setup().get();
        settle(() -> s.itemList.size() > 0);
        assertEquals("浙A12345", text(row(s.recyclerView, 0), R.id.car_no_tv));
        row(s.recyclerView, 0).performClick();
        assertTrue(started(s).getStringExtra("data").contains("浙A12345"));

        // Searching 沪B finds nothing, so settle waits for the empty view and the item list stays
        // empty.
        SearchActivity none = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", "沪B")).setup().get();
        settle(() -> none.emptyTv.getVisibility() == View.VISIBLE);
        assertEquals(0, none.itemList.size());
    }
}
