package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
import com.car.club.fragment.salesman.home.HomeFragment;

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
        assertEquals(8, f.rvGrid.getAdapter().getItemCount());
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
}
