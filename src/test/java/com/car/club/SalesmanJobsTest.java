package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.car.club.acvtivity.follow_up_list.FollowUpListActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.members_details.MembersDetailsActivity;
import com.car.club.acvtivity.salesman_car_list.BelnoZoActivity;
import com.car.club.fragment.salesman.home.HomeFragment;

import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import io.dcloud.feature.sdk.DCUniMPSDK;

public class SalesmanJobsTest extends AppTestBase {

    @Before
    public void login() {
        loginAsSalesman();
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        idle();
        return home;
    }

    static String day(int plus) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
    }

    /** A booking of the seeded member's car at store 1, as the member's app would have made it. */
    static JsonObject booking(int state, String date) {
        JsonObject s = new JsonObject();
        long id = backend.state().nextId("services", "id");
        s.addProperty("id", id);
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
        return s;
    }

    static com.haibin.calendarview.Calendar calendarDay(String date) {
        String[] d = date.split("-");
        com.haibin.calendarview.Calendar c = new com.haibin.calendarview.Calendar();
        c.setYear(Integer.parseInt(d[0]));
        c.setMonth(Integer.parseInt(d[1]));
        c.setDay(Integer.parseInt(d[2]));
        return c;
    }

    /** Lays the list out and clicks a view of one row. */
    static void clickRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    static boolean loadMore(Object refreshLayout) {
        return ReflectionHelpers.getField(refreshLayout, "mEnableLoadMore");
    }

    static HomeFragment homeOn(String date) {
        HomeFragment f = home().salesmanHomeFragment;
        f.onCalendarSelect(calendarDay(date), true);
        idle();
        return f;
    }

    @Test
    public void homeShowsStoreMenuMonthDotsAndTheDaysAppointmentsThreeAPage() {
        for (int i = 0; i < 4; i++) booking(0, day(0));
        HomeFragment f = homeOn(day(0));
        assertEquals("西湖汽车服务中心", f.storesNameTv.getText().toString());
        assertEquals(4 + backend.state().list("staffMenu").size(), f.rvGrid.getAdapter().getItemCount());
        Map<String, ?> dots = ReflectionHelpers.getField(f.calendarView, "schemes");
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
        JsonObject a = booking(0, day(1)), b = booking(0, day(1));
        HomeFragment f = homeOn(day(1));
        clickRow(f.listView, 0, R.id.state_bt);
        assertEquals(2, b.get("state").getAsInt());
        clickRow(f.listView, 1, R.id.cancel_bt);
        assertEquals(1, a.get("state").getAsInt());
        clickRow(f.listView, 0, R.id.state_bt);
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FollowUpListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(b.get("id").getAsInt(), next.getIntExtra("serviceId", -1));
        assertEquals("保养" + b.get("id").getAsInt(), next.getStringExtra("desc"));
    }

    static JsonObject menu(int value, String secondValue) {
        JsonObject m = new JsonObject();
        m.addProperty("label", "cell" + value);
        m.addProperty("value", String.valueOf(value));
        m.addProperty("secondValue", secondValue);
        m.addProperty("enable", true);
        m.addProperty("dictBigImg", "files/cell.png");
        backend.state().list("staffMenu").add(m);
        return m;
    }

    @Test
    public void menuCellsOpenAWebPageOrFetchAndStartAMiniProgram() throws Exception {
        menu(-2, backend.url() + "article.html?id=1");
        menu(-3, "__UNI__CLUBMALL");
        backend.state().files.put("files/__UNI__CLUBMALL.wgt", new byte[]{1, 2, 3});
        HomeFragment f = home().salesmanHomeFragment;
        int n = f.rvGrid.getAdapter().getItemCount();
        clickRow(f.rvGrid, n - 2, R.id.root_view);
        Intent web = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(backend.url() + "article.html?id=1", web.getStringExtra("url"));
        clickRow(f.rvGrid, n - 1, R.id.root_view);
        waitFor(() -> "__UNI__CLUBMALL".equals(DCUniMPSDK.getInstance().getRunningApp()));
        assertEquals(user().getToken(), DCUniMPSDK.getInstance().getRunningArguments().getString("token"));
        clickRow(f.rvGrid, n - 1, R.id.refresh_bt);
        waitFor(() -> "刷新成功".equals(toast()));
        assertEquals("刷新成功", toast());
    }

    static OrderRecord user() {
        return DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
    }

    /** The pull-down the screen asks for with autoRefresh (whose animation does not run here). */
    static void pull(OnRefreshLoadMoreListener screen) {
        screen.onRefresh(null);
        idle();
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void membersTabListsTheStoresMembersAndOpensOne() {
        HomeActivity home = home();
        home.findViewById(R.id.members_button).performClick();
        pull(home.membersFragment);
        RecyclerView list = home.membersFragment.getView().findViewById(R.id.recyclerView);
        assertEquals(backend.state().list("members").size(), list.getAdapter().getItemCount());
        clickRow(list, 0, R.id.root_view);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("members", next.getStringExtra("source"));
        assertTrue(next.getStringExtra("member").contains(MEMBER_PHONE));
    }

    @Test
    public void memberCarsShowTheCountAndOpenTheCarsServiceRecords() {
        booking(3, day(-3)).addProperty("type", 0);
        BelnoZoActivity cars = Robolectric.buildActivity(BelnoZoActivity.class).setup().get();
        pull(cars);
        assertEquals("（" + backend.state().list("cars").size() + "辆）", cars.carNumTv.getText().toString());
        clickRow(cars.recyclerView, 0, R.id.root_view);
        MembersDetailsActivity details = Robolectric.buildActivity(MembersDetailsActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        pull(details);
        assertEquals("张三", details.nameTv.getText().toString());
        assertEquals("浙A12345", details.carNoTv.getText().toString());
        assertEquals("免费洗车", details.serviceTv.getText().toString());
        assertEquals("(1)条", details.numberTv.getText().toString());
    }
}
