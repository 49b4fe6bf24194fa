package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.Alliance;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.ordered.OrderedActivity;
import com.car.club.acvtivity.ordered_details.OrderedDetailsActivity;
import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;

public class ServiceJobsTest extends AppTestBase {

    private static JsonObject row(String table, long id) {
        return backend.state().find(table, table.equals("stores") ? "allianceId" : "id", id);
    }

    private static Alliance store() {
        return new Gson().fromJson(row("stores", 1), Alliance.class);
    }

    /** Binds row pos of the list as the screen would and taps the view id in it. */
    private static void tap(RecyclerView list, int pos, int id) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        h.itemView.findViewById(id).performClick();
        idle();
    }

    private static RecyclerView popupList(android.widget.PopupWindow p) {
        return p.getContentView().findViewById(R.id.recycler_view);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookingTakesADayAndACarAndShowsInMyBookingsAndItsDetails() throws Exception {
        loginAsMember();
        OrderedActivity book = Robolectric.buildActivity(OrderedActivity.class,
                new Intent().putExtra("stores", store()).putExtra("orderedType", 6)).setup().get();
        idle();
        assertEquals(7, book.recyclerView.getAdapter().getItemCount());
        tap(book.recyclerView, 1, R.id.morning_ll);
        click(book, R.id.select_car_bt);
        tap(popupList(book.carPopupWindow), 0, R.id.root_view);
        assertEquals("浙A12345", book.carNoTv.getText().toString());
        book.contactsEd.setText("张三");
        book.phoneEd.setText(MEMBER_PHONE);
        book.explainEd.setText("年检");
        click(book, R.id.submit_bt);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_bt).performClick();
        Intent home = shadowOf(book).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("orderedSubmit", home.getStringExtra("source"));
        int id = home.getIntExtra("orderedId", -1);
        assertEquals(6, row("services", id).get("type").getAsInt());

        OrderedRecordActivity mine = Robolectric.buildActivity(OrderedRecordActivity.class, new Intent().putExtra("orderedId", id)).setup().get();
        idle();
        assertEquals(2, mine.recyclerView.getAdapter().getItemCount());
        OrderedDetailsActivity details = follow(mine, OrderedDetailsActivity.class);
        idle();
        assertEquals("预约：代办年检", text(details, R.id.type_tv));
        assertEquals(View.VISIBLE, details.dialBt.getVisibility());
    }
}
