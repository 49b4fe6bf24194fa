/*
 * Covers the salesman's screens against the test backend: the home calendar with the day's
 * appointments and menu grid, member and car lists, commission and on-site service lists,
 * follow-ups, store settings, adding staff, the my tab with avatar upload, and the message tab.
 * Each test starts logged in as the salesman. It seeds bookings or messages straight into
 * backend.state(), builds the screen with Robolectric, and works it through small helpers that
 * tap, lay out and click list rows, or call a screen's refresh listener directly. Tests that add
 * many rows remove them in a finally block, because backend.state() lists are shared.
 */
package com.car.club;

import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.car.club.acvtivity.commission.CommissionActivity;
import com.car.club.acvtivity.add_employees.AddEmployeesActivity;
import com.car.club.acvtivity.employees.EmployeesActivity;
import com.car.club.acvtivity.employees_details.EmployessDetailsActivity;
import com.car.club.acvtivity.follow_up.FollowUpActivity;
import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.car.club.acvtivity.my_stores.MyStoresActivity;
import com.car.club.acvtivity.salesman_service.SalesmanServiceActivity;
import com.car.club.acvtivity.select.SelectActivity;
import com.car.club.acvtivity.stores_setting.StoresSettingActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.members_details.MembersDetailsActivity;
import com.car.club.acvtivity.salesman_car_list.SalesmanCarListActivity;
import com.car.club.fragment.salesman.home.HomeFragment;
import com.car.club.fragment.salesman.my.MyFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.model.Appointment;
import app.net.socket.WebSocketManager;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import io.dcloud.feature.sdk.DCUniMPSDK;

public class SalesmanJobsTest extends AppTestBase {

    @Before
    public void login() {
        // Runs before each test, so every screen below is built with a salesman already stored in
        // the database.
        loginAsSalesman();
    }

    static HomeActivity home() {
        // The activity gets an explicit empty Intent. idle() then lets its startup requests answer
        // before fragments are read.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle();
        return home;
    }

    static String day(int plus) {
        // Formats today plus the given number of days in the device's time zone, for example
        // day(-3) for three days ago. The long factor keeps plus times a day's milliseconds from
        // overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
    }

    /** A booking of the seeded member's car at store 1, as the member's app would have made it. */
    static JsonObject booking(int state, String date) {
        // The fields starting with an underscore link the booking to car 1, member 1 and store 1
        // and mark it as reserved. The other fields are what the lists display, and type defaults
        // to 5.
        JsonObject s = new JsonObject();
        long id = backend.state().nextId("services", "id");
        s.addProperty("id", id);
        // The order number and description embed the new id: id 12 gives S12 and 保养12. Tests use
        // this to find a booking in the UI.
        s.addProperty("serviceOrderNo", "S" + id);
        s.addProperty("type", 5);
        s.addProperty("state", state);
        s.addProperty("isAM", 1);
        s.addProperty("appointmentDate", date);
        s.addProperty("name", "张三");
        s.addProperty("phone", MEMBER_PHONE);
        s.addProperty("description", "保养" + id);
        s.addProperty("createTime", date + " 08:00:00");
        s.addProperty("_carId", 1);
        s.addProperty("_memberId", 1);
        s.addProperty("_allianceId", 1);
        s.addProperty("_reserve", true);
        backend.state().list("services").add(s);
        // The live object in the backend list is returned, so later reads see state changes made
        // by the app, and a test can edit fields such as state or _reserve after seeding.
        return s;
    }

    static com.haibin.calendarview.Calendar calendarDay(String date) {
        // Splits "yyyy-MM-dd" into year, month and day as written. For example, "2024-06-01" gives
        // 2024, month 6 and day 1.
        String[] d = date.split("-");
        com.haibin.calendarview.Calendar c = new com.haibin.calendarview.Calendar();
        c.setYear(Integer.parseInt(d[0]));
        c.setMonth(Integer.parseInt(d[1]));
        c.setDay(Integer.parseInt(d[2]));
        return c;
    }

    /** Lays the list out and clicks a view of one row. */
    static void clickRow(RecyclerView list, int position, int id) {
        // Width is EXACTLY 1080 and height at most 5000, so the list measures its rows to their
        // real height before layout. The layout then uses that measured height, so view holders
        // exist for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    static boolean loadMore(Object refreshLayout) {
        // Reads the refresh layout's private mEnableLoadMore flag through reflection. It is false
        // once a screen has disabled loading more.
        return ReflectionHelpers.getField(refreshLayout, "mEnableLoadMore");
    }

    static HomeFragment homeOn(String date) {
        HomeFragment f = home().salesmanHomeFragment;
        // Selecting the calendar date is what makes the fragment request that day's appointments.
        f.onCalendarSelect(calendarDay(date), true);
        idle();
        return f;
    }

    @Test
    public void homeShowsStoreMenuMonthDotsAndTheDaysAppointmentsThreeAPage() {
        // Four bookings for today with a page size of three. The first load shows 3 and leaves
        // load-more on, and the second shows all 4 and turns it off.
        for (int i = 0; i < 4; i++) booking(0, day(0));
        HomeFragment f = homeOn(day(0));
        assertEquals("西湖汽车服务中心", f.storesNameTv.getText().toString());
        // The grid holds 4 fixed cells plus one per entry in the backend's staffMenu list.
        assertEquals(4 + backend.state().list("staffMenu").size(), f.rvGrid.getAdapter().getItemCount());
        Map<String, ?> dots = ReflectionHelpers.getField(f.calendarView, "schemes");
        // The calendar's dot map is keyed by the date without dashes, so today's bookings must
        // produce a dot for today.
        assertTrue(dots.containsKey(day(0).replace("-", "")));
        assertEquals(3, f.items.size());
        assertTrue(loadMore(f.refreshLayout));
        f.onLoadMore(f.refreshLayout);
        idle();
        assertEquals(4, f.items.size());
        assertEquals(false, loadMore(f.refreshLayout));
    }

    @Test
    public void homeRowAcceptsCancelsAndFollowsUpAnAppointment() throws Exception {
        // Two bookings for tomorrow. The later one, b, is at row 0, so the clicks below act on b
        // first and then on a.
        JsonObject a = booking(0, day(1)), b = booking(0, day(1));
        HomeFragment f = homeOn(day(1));
        clickRow(f.listView, 0, R.id.state_bt);
        // Accepting sets b's state to 2 and cancelling a sets it to 1. Once b is accepted, its
        // state button opens the follow-up list with the service's id and description.
        assertEquals(2, b.get("state").getAsInt());
        clickRow(f.listView, 1, R.id.cancel_bt);
        assertEquals(1, a.get("state").getAsInt());
        clickRow(f.listView, 0, R.id.state_bt);
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FollowUpListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.get("id").getAsInt(), next.getIntExtra("serviceId", -1));
        assertEquals("保养" + b.get("id").getAsInt(), next.getStringExtra("desc"));
    }

    @Test
    public void menuCellsOpenAWebPageOrFetchAndStartAMiniProgram() throws Exception {
        HomeFragment f = home().salesmanHomeFragment;
        int n = f.rvGrid.getAdapter().getItemCount();
        // The last two grid cells: the second to last opens a web page at the backend's agreement
        // URL, and the last fetches and starts a mini program.
        clickRow(f.rvGrid, n - 2, R.id.root_view);
        Intent web = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(backend.url() + "agreement.html?param=getMemberAgreement", web.getStringExtra("url"));
        clickRow(f.rvGrid, n - 1, R.id.root_view);
        // The mini program starts asynchronously, so the test waits for the runtime to report it
        // as the running app. It must have received the stored user's token as an argument.
        waitFor(() -> "__UNI__CLUBMALL".equals(DCUniMPSDK.getInstance().getRunningApp()));
        assertEquals(user().getToken(), DCUniMPSDK.getInstance().getRunningArguments().getString("token"));
        // The last cell's refresh button makes its own request and shows a success toast once the
        // backend answers.
        clickRow(f.rvGrid, n - 1, R.id.refresh_bt);
        waitFor(() -> "刷新成功".equals(toast()));
        assertEquals("刷新成功", toast());
    }

    static OrderRecord user() {
        return DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
    }

    /** The pull-down the screen asks for with autoRefresh (whose animation does not run here). */
    static void pull(OnRefreshListener screen) {
        // A null layout is passed because the screen's listener is called directly, and idle()
        // then lets the reload's response fill the list.
        screen.onRefresh(null);
        idle();
    }

    @Test
    public void membersTabListsTheStoresMembersAndOpensOne() {
        HomeActivity home = home();
        tap(home, R.id.members_button);
        pull(home.membersFragment);
        RecyclerView list = home.membersFragment.getView().findViewById(R.id.recyclerView);
        // The tab lists every member in the backend. Opening one passes the member as JSON with
        // source members.
        assertEquals(backend.state().list("members").size(), list.getAdapter().getItemCount());
        clickRow(list, 0, R.id.root_view);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("members", next.getStringExtra("source"));
        assertTrue(next.getStringExtra("member").contains(MEMBER_PHONE));
    }

    @Test
    public void memberCarsShowTheCountAndOpenTheCarsServiceRecords() {
        // A completed booking of type 0 three days ago. The member's details then show one service
        // record of the type labelled 免费洗车.
        booking(3, day(-3)).addProperty("type", 0);
        SalesmanCarListActivity cars = Robolectric.buildActivity(SalesmanCarListActivity.class).setup().get();
        pull(cars);
        assertEquals("（" + backend.state().list("cars").size() + "辆）", cars.carNumTv.getText().toString());
        // Every car fits on the first page, so loading more is turned off.
        assertFalse(loadMore(cars.smartRefreshLayout));
        clickRow(cars.recyclerView, 0, R.id.root_view);
        MembersDetailsActivity details = Robolectric.buildActivity(MembersDetailsActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        pull(details);
        assertEquals("张三", details.nameTv.getText().toString());
        assertEquals("浙A12345", details.carNoTv.getText().toString());
        assertEquals("免费洗车", details.serviceTv.getText().toString());
        assertEquals("(1)条", details.numberTv.getText().toString());
    }

    @Test
    public void pickingAnotherCarListsItsRecordsFromTheFirstPage() {
        JsonObject car = backend.state().find("cars", "id", 1).deepCopy();
        // A copy of car 1 with a new id and plate, so the member has two cars to pick between.
        car.addProperty("id", backend.state().nextId("cars", "id"));
        car.addProperty("licensePlate", "浙B13579");
        backend.state().list("cars").add(car);
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            added.add(booking(3, day(-3)));
            added.get(i).addProperty("type", 0);
        }
        // Eleven of the twelve completed bookings stay on car 1 and one moves to the new car.
        // Paging car 1 and then switching must show exactly one record.
        added.get(0).addProperty("_carId", car.get("id").getAsInt());
        try {
            HomeActivity home = home();
            tap(home, R.id.members_button);
            pull(home.membersFragment);
            clickRow(home.membersFragment.getView().findViewById(R.id.recyclerView), 0, R.id.root_view);
            MembersDetailsActivity details = Robolectric.buildActivity(MembersDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            pull(details);
            assertEquals("浙A12345", details.carNoTv.getText().toString());
            // Loads a second page of car 1's records before the switch. If the switch appended to
            // this page instead of starting again from page one, the count would not be 1.
            details.onLoadMore(null);
            idle();
            tap(details, R.id.select_car_bt);
            clickRow(list(details.carPopup.getContentView()), 1, R.id.root_view);
            assertEquals("浙B13579", details.carNoTv.getText().toString());
            assertEquals("(1)条", details.numberTv.getText().toString());
        } finally {
            // Runs even when an assertion fails, because the extra car and bookings would
            // otherwise stay in the shared backend lists and change other tests' counts.
            backend.state().list("services").removeAll(added);
            backend.state().list("cars").remove(car);
        }
    }

    /** The first list found in a popup, e.g. a sort menu. */
    static RecyclerView list(View v) {
        // Depth-first search that returns the first RecyclerView in the view tree, or null if
        // there is none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void commissionFiltersBookingsByStatusTabAndSortsThem() {
        // late is open and 30 days ahead, and early is completed and 30 days back. Their
        // createTime values follow their dates.
        JsonObject late = booking(0, day(30)), early = booking(3, day(-30));
        CommissionActivity c = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        idle();
        // In the default order the earlier booking comes first. Sorting by the third menu item,
        // creation time, must put the later-created booking first.
        assertEquals(early.get("id").getAsInt(), c.dataList.get(0).getId());
        tap(c, R.id.sorting_bt);
        clickRow(list(c.popupWindow.getContentView()), 2, R.id.root_view);
        assertEquals("创建时间", c.sortingTv.getText().toString());
        assertEquals(late.get("id").getAsInt(), c.dataList.get(0).getId());
        tap(c, R.id.completed_bt);
        // The completed tab must show only state 3 bookings, and it must include the seeded
        // completed one.
        assertTrue(c.dataList.stream().allMatch(a -> a.getState() == 3));
        assertTrue(c.dataList.stream().anyMatch(a -> a.getId() == early.get("id").getAsInt()));
    }

    @Test
    public void rowActionsOnABookingThatEndedMeanwhileShowTheServersReason() {
        JsonObject s = booking(0, day(9));
        CommissionActivity c = Robolectric.buildActivity(CommissionActivity.class).setup().get();
        idle();
        // The list still shows the booking as open, but the backend now has it ended. Both row
        // actions must fail and show the backend's own reason as a toast.
        s.addProperty("state", 3);
        clickRow(c.recyclerView, 0, R.id.state_bt);
        assertEquals("该服务已被受理或已结束", toast());
        clickRow(c.recyclerView, 0, R.id.cancel_bt);
        assertEquals("该服务已结束，无法取消", toast());
    }

    @Test
    public void serviceListFiltersOnSiteServicesByStatusTab() {
        JsonObject onSite = booking(2, day(0));
        // Setting _reserve to false makes this an on-site service rather than a booking. It
        // belongs to the service list, where it comes first until the not-accepted tab filters it
        // out.
        onSite.addProperty("_reserve", false);
        SalesmanServiceActivity o = Robolectric.buildActivity(SalesmanServiceActivity.class).setup().get();
        idle();
        List<Appointment> items = ReflectionHelpers.getField(o, "items");
        assertEquals(onSite.get("id").getAsInt(), items.get(0).getId());
        tap(o, R.id.not_accepted_bt);
        assertTrue(items.stream().noneMatch(a -> a.getId() == onSite.get("id").getAsInt()));
    }

    @Test
    public void aServicePageThatFailedToLoadIsAskedForAgain() {
        List<JsonObject> added = new ArrayList<>();
        // Twenty-one on-site services, enough that some of them are reached only through
        // load-more.
        for (int i = 0; i < 21; i++) {
            added.add(booking(2, day(0)));
            added.get(i).addProperty("_reserve", false);
        }
        try {
            SalesmanServiceActivity o = Robolectric.buildActivity(SalesmanServiceActivity.class).setup().get();
            idle();
            List<Appointment> items = ReflectionHelpers.getField(o, "items");
            // The stored user's name field holds the backend token. Removing it from the token map
            // makes the next page request fail, and putting it back lets the retry succeed.
            String token = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getName();
            JsonObject staff = backend.state().tokens.remove(token);
            o.onLoadMore(null);
            idle();
            backend.state().tokens.put(token, staff);
            o.onLoadMore(null);
            idle();
            // Every added service must be in the list after the failure and the retry, so the
            // failed page was requested again and not skipped.
            assertTrue(added.stream().allMatch(s -> items.stream().anyMatch(a -> a.getId() == s.get("id").getAsInt())));
        } finally {
            backend.state().list("services").removeAll(added);
        }
    }

    @Test
    public void followUpAddedWithModeNoteAndPhotoAppearsInTheList() throws Exception {
        JsonObject s = booking(2, day(0));
        Intent from = new Intent().putExtra("name", "张三").putExtra("phone", MEMBER_PHONE).putExtra("time", "09:00")
                .putExtra("desc", "保养").putExtra("serviceId", s.get("id").getAsInt());
        FollowUpListActivity list = Robolectric.buildActivity(FollowUpListActivity.class, from).setup().get();
        pull(list);
        // There are no follow-ups yet, so the list's empty view shows.
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        tap(list, R.id.add_bt);
        FollowUpActivity add = follow(list, FollowUpActivity.class);
        tap(add, R.id.add_follow_up_bt);
        // The validation messages come in order: the contact method first, then the content.
        assertEquals("请选择沟通方式", toast());
        tap(add, R.id.selected_bt);
        // The diesel_bt option in the mode popup is the one the list later shows as 微信沟通.
        add.modePopup.getContentView().findViewById(R.id.diesel_bt).performClick();
        idle();
        tap(add, R.id.add_follow_up_bt);
        assertEquals("请添加跟进内容", toast());
        add.contentEt.setText("已电话回访");
        tap(add, R.id.img_bt);
        add.photoPopup.getContentView().findViewById(R.id.photo_bt).performClick();
        idle();
        // The result of the started picker activity is returned with a real PNG file, so the
        // follow-up uploads a photo.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        tap(add, R.id.add_follow_up_bt);
        idle();
        // A successful save finishes the add screen with result code 1701.
        assertEquals(1701, shadowOf(add).getResultCode());
        pull(list);
        assertEquals("内容：已电话回访", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.note_tv)).getText().toString());
        assertEquals("沟通方式：微信沟通", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.way_tv)).getText().toString());
        clickRow(list.recyclerView, 0, R.id.img);
        Intent picture = shadowOf(list).getNextStartedActivity();
        // The image row opens a URL that starts with the backend's base URL, and the rest of it
        // must be a key in the backend's stored files.
        assertTrue(backend.state().files.containsKey(picture.getStringExtra("url").substring(backend.url().length())));
    }

    /** A tap, then the main looper runs (Butterknife takes the next tap only after that). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void storeSettingsOpenStoreInfoOnlyWithThePermission() throws Exception {
        StoresSettingActivity settings = Robolectric.buildActivity(StoresSettingActivity.class).setup().get();
        tap(settings, R.id.information_bt);
        MyStoresActivity store = follow(settings, MyStoresActivity.class);
        pull(store);
        assertEquals("西湖汽车服务中心", ((TextView) store.findViewById(R.id.name_tv)).getText().toString());
        tap(store, R.id.details_bt);
        assertEquals("免费洗车每月一次", shadowOf(store).getNextStartedActivity().getStringExtra("data"));

        // Replacing the permission list with only qlService:list leaves out the management entry.
        // Its tap must start nothing and show the no-permission toast.
        settings.permissions = Arrays.asList("qlService:list");
        tap(settings, R.id.information_bt);
        tap(settings, R.id.management_bt);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("您没有访问权限", toast());
    }

    static File png() throws Exception {
        // An 8 by 8 ARGB image written as PNG to a temp file, used wherever a screen expects a
        // picked photo.
        File f = File.createTempFile("img", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
        return f;
    }

    @Test
    public void staffAddedWithJobsRolesAndIdCardJoinsTheStaffList() throws Exception {
        EmployeesActivity staff = Robolectric.buildActivity(EmployeesActivity.class).setup().get();
        pull(staff);
        int before = staff.getEmployees().size();
        clickRow(staff.recyclerView, 0, R.id.root_view);
        assertEquals("sales01", follow(staff, EmployessDetailsActivity.class).userNameTv.getText().toString());

        tap(staff, R.id.add_employees_bt);
        AddEmployeesActivity add = follow(staff, AddEmployeesActivity.class);
        tap(add, R.id.add_ey_bt);
        assertEquals("请填写用户名", toast());
        add.unameEt.setText("wash01");
        add.phoneEt.setText("13900000009");
        add.nickEt.setText("小洗");
        add.emailEt.setText("wash@example.com");
        add.radioGroup.check(R.id.radio_male);
        // Each pair is a button and the request code its result comes back under. SelectActivity's
        // second row is picked and confirmed, and its result intent is fed back to the add screen
        // by hand.
        for (int[] pick : new int[][]{{R.id.select_job, 10010}, {R.id.select_role, 10012}}) {
            tap(add, pick[0]);
            SelectActivity select = follow(add, SelectActivity.class);
            pull(select);
            clickRow(select.recyclerView, 1, R.id.root_view);
            tap(select, R.id.confirm_bt);
            shadowOf(add).receiveResult(select.getIntent(), pick[1], shadowOf(select).getResultIntent());
        }
        assertEquals("技师", add.jobTv.getText().toString());
        tap(add, R.id.photo_img);
        add.popupWindow.getContentView().findViewById(R.id.photo_bt).performClick();
        idle();
        File card = File.createTempFile("idcard", ".png");
        Files.write(card.toPath(), idCard());
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        idle();
        // The ID card photo from idCard() is read, and its recognised name fills the name field.
        assertEquals("陈静", add.nameEt.getText().toString());
        tap(add, R.id.add_ey_bt);
        // Saving finishes with result code 10014. The backend user gets role id 2, and the
        // refreshed staff list grows by one.
        assertEquals(10014, shadowOf(add).getResultCode());
        JsonObject u = backend.state().find("users", "username", "wash01");
        assertEquals(2, u.getAsJsonArray("roles").get(0).getAsJsonObject().get("id").getAsInt());
        pull(staff);
        assertEquals(before + 1, staff.getEmployees().size());
    }

    @Test
    public void myTabShowsTheSalesmanAndChangesTheAvatar() throws Exception {
        HomeActivity home = home();
        tap(home, R.id.s_my_button);
        MyFragment my = home.salesmanMyFragment;
        assertEquals("sales01", ((TextView) my.getView().findViewById(R.id.name_tv)).getText().toString());
        assertEquals("杭州市西湖区文三路100号", ((TextView) my.getView().findViewById(R.id.address_tv)).getText().toString());
        assertEquals("业务员", ((TextView) my.getView().findViewById(R.id.job_tv)).getText().toString());
        my.getView().findViewById(R.id.stores_bt).performClick();
        idle();
        assertEquals(StoresSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // as on a phone, only the activities the manifest declares can start
        shadowOf(home.getApplication()).checkActivities(true);
        my.getView().findViewById(R.id.head_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_bt).performClick();
        idle();
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The picker is given storage permission and built so that it can start. The result is
        // then delivered straight to the fragment with request code 188 and a cropped photo.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup();
        LocalMedia photo = new LocalMedia();
        photo.setCut(true);
        photo.setCutPath(png().getPath());
        my.onActivityResult(188, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(Arrays.asList(photo))));
        idle();
        String avatar = backend.state().find("users", "username", "sales01").get("avatarName").getAsString();
        assertTrue(backend.state().files.containsKey("avatar/" + avatar));
        // The avatar is uploaded under avatar/ in the backend's files, and the stored user's
        // avatar URL is rebuilt from the backend's base URL.
        assertEquals(backend.url() + "avatar/" + avatar, user().getAvatar());
    }

    @Test
    public void messageTabListsConversationsAndOpeningOneMarksItRead() throws Exception {
        JsonObject m = new JsonObject();
        m.addProperty("messageId", backend.state().nextId("messages", "messageId"));
        m.addProperty("sendUsername", MEMBER_PHONE);
        m.addProperty("accepterUsername", "sales01");
        m.addProperty("messageTxt", "在吗");
        m.addProperty("msgType", "MEMBER");
        m.addProperty("createTime", day(0) + " 10:00:00");
        m.addProperty("state", 0);
        backend.state().list("messages").add(m);
        HomeActivity home = home();
        // The socket is opened directly instead of through the service. The tab and the chat need
        // a connection before opening a conversation marks it read.
        WebSocketManager.getInstance().openConnection();
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        tap(home, R.id.s_message_button);
        RecyclerView list = home.salesmanMessageFragment.getView().findViewById(R.id.recyclerView);
        assertEquals("在吗", ((TextView) list.getChildAt(0).findViewById(R.id.message_tv)).getText().toString());
        clickRow(list, 0, R.id.root_view);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("salesman", chat.getStringExtra("source"));
        // Clicking the row starts the chat with source salesman, and the backend then has the
        // message's state set to 1.
        assertEquals(1, m.get("state").getAsInt());
        // The test opened the connection itself, so it closes it here.
        WebSocketManager.getInstance().close2();
    }
}
