/*
 * Drives the member and salesman screens through Robolectric against a backend whose state the
 * tests read and change directly. The screens covered are bookings, service orders, the
 * more-services catalogue, the service editor and membership payment. Helpers open each screen
 * with the intent extras its callers pass, and tap list rows by binding a view holder. They also
 * play the outside parties: the salesman's acceptance over HTTP, the push message, and the payment
 * channel's report. Each test logs in first where it needs a user. Bookings and orders made in one
 * test stay in the shared backend state that later lookups read.
 */
package com.car.club;

import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.model.Alliance;
import app.model.CurrentLocation;
import app.model.OrderDetail;
import app.net.socket.WebSocketManager;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.SpUtils;
import backend.State;
import cn.jpush.android.api.CustomMessage;
import com.car.club.acvtivity.destination.DestinationActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.more_service.MoreServiceActivity;
import com.car.club.acvtivity.more_service_editor.MoreServiceEditorActivity;
import com.car.club.acvtivity.ordered.OrderedActivity;
import com.car.club.acvtivity.ordered_details.OrderedDetailsActivity;
import com.car.club.acvtivity.ordered_record.OrderedRecordActivity;
import com.car.club.acvtivity.pay.PayActivity;
import com.car.club.acvtivity.service.ServiceActivity;
import com.car.club.acvtivity.service_details.ServiceDetailsActivity;
import com.car.club.acvtivity.service_record.ServiceRecordActivity;
import com.car.club.acvtivity.webview.WebViewActivity;
import com.car.club.receiver.JiGuangReceiver;
import com.car.club.service.WebSocketService;
import com.car.club.view.PaintView;
import io.dcloud.feature.sdk.DCUniMPSDK;

public class ServiceJobsTest extends AppTestBase {

    private static JsonObject row(String table, long id) {
        // Stores are keyed by allianceId and every other table by id, so row("stores", 1) finds
        // the store whose allianceId is 1, while row("services", 1) matches id 1.
        return backend.state().find(table, table.equals("stores") ? "allianceId" : "id", id);
    }

    private static Alliance store() {
        // Gson maps the store's JSON row onto Alliance so it can ride in an intent as the "stores"
        // extra, as the booking, service and pay screens expect.
        return new Gson().fromJson(row("stores", 1), Alliance.class);
    }

    /** Binds row pos of the list as the screen would and taps the view id in it. */
    private static void tap(RecyclerView list, int pos, int id) {
        // Uses the raw Adapter type so it works for any list's adapter without knowing its holder
        // type.
        RecyclerView.Adapter a = list.getAdapter();
        // A fresh holder is created and bound instead of looking up an on-screen child, so the tap
        // works even when the list has not laid that row out; click listeners set during binding
        // still fire.
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        h.itemView.findViewById(id).performClick();
        // Lets work posted by the click, such as requests and their callbacks, finish before the
        // caller asserts.
        idle();
    }

    private static RecyclerView popupList(PopupWindow p) {
        // Car pickers and filters show their choices in a popup whose content view holds a
        // recycler_view; that list is what tap() binds rows from.
        return p.getContentView().findViewById(R.id.recycler_view);
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static OrderedActivity bookingScreen(int type) {
        OrderedActivity book = Robolectric.buildActivity(OrderedActivity.class,
                new Intent().putExtra("stores", store()).putExtra("orderedType", type)).setup().get();
        // Idles so the screen's day list and car list are loaded before callers tap rows in them.
        idle();
        return book;
    }

    /** Picks a morning (a day per type, so no morning fills up) and the member's car, fills the form and submits; returns the Home intent of the result dialog. */
    private static Intent book(OrderedActivity book) {
        // With the seven-day list, orderedType % 7 maps type 6 to row 6 and types 0, 3 and 5 to
        // rows 0, 3 and 5.
        tap(book.recyclerView, book.orderedType % 7, R.id.morning_ll);
        click(book, R.id.select_car_bt);
        // Opening the car picker and binding its row 0 selects the member's first car.
        tap(popupList(book.carPopupWindow), 0, R.id.root_view);
        book.contactsEd.setText("张三");
        book.phoneEd.setText(MEMBER_PHONE);
        book.explainEd.setText("年检");
        // Zeroed before every submit click in this file, including the retries in the validation
        // loop.
        book.lastSubmitTime = 0;
        click(book, R.id.submit_bt);
        // The submit result is a dialog; its right button leads on to Home, carrying the source
        // and the new booking id.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_bt).performClick();
        Intent home = shadowOf(book).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** Draws a stroke on the pad and grants the given permissions on a mounted storage. */
    private static void sign(PaintView pad, String... granted) {
        // ACTION_DOWN, ACTION_MOVE and ACTION_UP are 0, 2 and 1, so the points are (10,10),
        // (50,50) and (30,30): a stroke with real movement, which the pad needs to count as a
        // signature.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action * 20, 10 + action * 20, 0));
        // Only the listed permissions are granted, so a caller can pass just one of them to reach
        // the screen's missing-permission branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The store's salesman accepts the service, as the salesman screens do. */
    private static void accept(int id) throws Exception {
        // Sends a PUT to api/qlService/apply with sales01's token and a body such as {"id":7}. The
        // response is closed without checking its status, so a failure only shows in the state
        // asserts that follow.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "api/qlService/apply").header("Authorization", backend.tokenFor("sales01"))
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"id\":" + id + "}")).build()).execute().close();
    }

    @Test
    public void bookingTakesADayAndACarAndShowsInMyBookingsAndItsDetails() throws Exception {
        loginAsMember();
        OrderedActivity screen = bookingScreen(6);
        // The booking screen offers seven days, which is why book() takes the row index modulo 7.
        assertEquals(7, screen.recyclerView.getAdapter().getItemCount());
        Intent home = book(screen);
        assertEquals("浙A12345", screen.carNoTv.getText().toString());
        assertEquals("orderedSubmit", home.getStringExtra("source"));
        int id = home.getIntExtra("orderedId", -1);
        // The stored service keeps the booking's orderedType as its type.
        assertEquals(6, row("services", id).get("type").getAsInt());

        OrderedRecordActivity mine = Robolectric.buildActivity(OrderedRecordActivity.class, new Intent().putExtra("orderedId", id)).setup().get();
        idle();
        // The record list holds as many rows as the backend has service rows flagged _reserve.
        assertEquals(backend.state().where("services", x -> x.get("_reserve").getAsBoolean()).size(), mine.recyclerView.getAdapter().getItemCount());
        OrderedDetailsActivity details = follow(mine, OrderedDetailsActivity.class);
        idle();
        assertEquals("预约：代办年检", text(details, R.id.type_tv));
        // The details screen shows the dial button for this fresh booking.
        assertEquals(View.VISIBLE, details.dialBt.getVisibility());
    }

    @Test
    public void bookingChecksItsFormAndShowsTheServerRejections() throws Exception {
        loginAsMember();
        OrderedActivity screen = bookingScreen(3);
        // Each pass fills one more field than the last, so the i-th submit fails at the i-th
        // check. With nothing filled, the time prompt shows; after the afternoon of row 0 is
        // tapped, the car prompt shows; and so on.
        String[] toasts = {"请选择预约时间", "请选择需要服务的车辆", "请填写联系人", "请填写联系电话", "请填写预约说明"};
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) tap(screen.recyclerView, 0, R.id.afternoon_ll);
            // Assigns the presenter's first car directly instead of going through the popup.
            if (i == 2) screen.selectedCar = screen.presenter.cars.get(0);
            if (i == 3) screen.contactsEd.setText("张三");
            if (i == 4) screen.phoneEd.setText(MEMBER_PHONE);
            screen.lastSubmitTime = 0;
            click(screen, R.id.submit_bt);
            assertEquals(toasts[i], toast());
        }
        // book() then taps row 3's morning, picks the car and fills the last field, so this submit
        // passes.
        assertEquals("orderedSubmit", book(screen).getStringExtra("source"));
        // the server's 602: an unfinished booking of that type
        assertEquals("orderedSubmitFail", book(bookingScreen(3)).getStringExtra("source"));
        // The server's rejection text reaches the user in the result dialog's content.
        assertEquals("该车辆已有未完成的同类服务", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv)).getText().toString());
    }

    @Test
    public void serviceOrderTakesCarContactAndDestinationAndShowsInMyServicesAndItsDetails() throws Exception {
        loginAsMember();
        // The current location goes in as an extra, so the screen needs no location service.
        CurrentLocation here = new CurrentLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setAddress("文三路100号");
        ServiceActivity order = Robolectric.buildActivity(ServiceActivity.class, new Intent().putExtra("city", "杭州市")
                .putExtra("stores", store()).putExtra("currentLocation", here).putExtra("serviceType", 1)).setup().get();
        idle();
        click(order, R.id.select_car_bt);
        tap(popupList(order.popupWindow), 0, R.id.root_view);
        order.contactsEd.setText("张三");
        order.phoneEd.setText(MEMBER_PHONE);
        order.explainEd.setText("爆胎");
        click(order, R.id.submit_bt);
        // Car, contact, phone and explanation are filled, so the missing destination is the first
        // check that fails.
        assertEquals("请选择目的地", toast());
        click(order, R.id.destination_ed);
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds back the picker's answer under request code 1101 as JSON with an address and a pt
        // of latitude and longitude; the stored qlGpsLog endAddress below shows it was read.
        shadowOf(order).receiveResult(pick, 1101, new Intent().putExtra("json",
                "{\"address\":\"杭州东站\",\"pt\":{\"latitude\":30.29,\"longitude\":120.21}}"));
        order.lastSubmitTime = 0;
        click(order, R.id.submit_bt);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_bt).performClick();
        Intent home = shadowOf(order).getNextStartedActivity();
        assertEquals("serviceSubmit", home.getStringExtra("source"));
        int id = home.getIntExtra("serviceId", -1);
        assertEquals("杭州东站", row("services", id).getAsJsonObject("qlGpsLog").get("endAddress").getAsString());
        // After the salesman accepts, the service's state is 2, as asserted further on.
        accept(id);

        ServiceRecordActivity mine = Robolectric.buildActivity(ServiceRecordActivity.class, new Intent().putExtra("serviceId", id)).setup().get();
        idle();
        // Opened with this serviceId, the record screen lists exactly one row.
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());
        ServiceDetailsActivity details = follow(mine, ServiceDetailsActivity.class);
        idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.sign_view).getVisibility());
        click(details, R.id.alarm_bt);
        // The alarm button dials 110 and the phone field dials the store number, both as tel: URIs
        // the application starts.
        assertEquals("tel:110", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        click(details, R.id.phone_tv);
        assertEquals("tel:0571-80000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());

        // accepted: the member's cancel is refused
        tap(mine.recyclerView, 0, R.id.cancel_bt);
        assertEquals("服务已受理或已结束，无法取消", toast());
        // The refused cancel leaves the accepted state 2 in place.
        assertEquals(2, row("services", id).get("state").getAsInt());
        click(details, R.id.see_tv);
        assertTrue(details.popupWindow.isShowing());
        details.popupWindow.dismiss();

        // Grants every storage permission the details screen asks for, so signing can be saved and
        // uploaded.
        sign(details.paintView, details.storagePermissions);
        click(details, R.id.submit_bt);
        // Submitting the signature moves the service to state 3.
        assertEquals(3, row("services", id).get("state").getAsInt());
        // A new details screen loads the finished service, which shows the rating form.
        ServiceDetailsActivity done = Robolectric.buildActivity(ServiceDetailsActivity.class, new Intent().putExtra("serviceId", id)).setup().get();
        idle();
        done.ratingBar.setRating(5);
        done.evaluateEt.setText("很快");
        click(done, R.id.evaluate_submit_bt);
        // The rating is stored as fstarts inside the service's _feedback object.
        assertEquals(5, row("services", id).getAsJsonObject("_feedback").get("fstarts").getAsInt());
        assertEquals(View.GONE, done.evaluateSubmitBt.getVisibility());
    }

    @Test
    public void myBookingsCancelsARowAndFiltersByState() throws Exception {
        loginAsMember();
        // Type 5 books row 5's morning, so no day this file uses twice fills up.
        int id = book(bookingScreen(5)).getIntExtra("orderedId", -1);
        OrderedRecordActivity mine = Robolectric.buildActivity(OrderedRecordActivity.class).setup().get();
        idle();
        tap(mine.recyclerView, 0, R.id.cancel_bt);
        // Cancelling on the row sets the backend state to 1, and the presenter's list shows the
        // same state without a reload.
        assertEquals(1, row("services", id).get("state").getAsInt());
        assertEquals(1, mine.presenter.vehicleConditions.get(0).getState());
        click(mine, R.id.select_car_bt);
        tap(popupList(mine.carSelectPopup), 0, R.id.root_view);
        assertEquals("浙A12345", mine.carTv.getText().toString());
        click(mine, R.id.cancel_bt);
        // After the car filter, the list leads with the booking just cancelled, and every shown
        // entry is in state 1.
        assertEquals(id, mine.presenter.vehicleConditions.get(0).getId());
        for (OrderDetail d : mine.presenter.vehicleConditions) assertEquals(1, d.getState());
    }

    @Test
    public void aDoneBookingTakesOneRatingAndAnAcceptedOneASignature() throws Exception {
        loginAsMember();
        // Booking 1 is a row already in the backend whose details screen offers the rating button.
        OrderedDetailsActivity done = Robolectric.buildActivity(OrderedDetailsActivity.class, new Intent().putExtra("orderedId", 1)).setup().get();
        idle();
        assertEquals(View.VISIBLE, done.evaluateSubmitBt.getVisibility());
        // Rating and description are checked in that order: first with no stars, then with stars
        // but no text.
        click(done, R.id.evaluate_submit_bt);
        assertEquals("请选择评级", toast());
        done.ratingBar.setRating(4);
        click(done, R.id.evaluate_submit_bt);
        assertEquals("请填写评价描述", toast());
        done.evaluateEt.setText("很好");
        click(done, R.id.evaluate_submit_bt);
        assertEquals(4, row("services", 1).getAsJsonObject("_feedback").get("fstarts").getAsInt());
        // Once rated, the submit button is hidden, so a booking takes a single rating.
        assertEquals(View.GONE, done.evaluateSubmitBt.getVisibility());

        int id = book(bookingScreen(0)).getIntExtra("orderedId", -1);
        OrderedDetailsActivity sign = Robolectric.buildActivity(OrderedDetailsActivity.class, new Intent().putExtra("orderedId", id)).setup().get();
        idle();
        // Before acceptance the signature area is hidden.
        assertEquals(View.GONE, sign.signView.getVisibility());
        accept(id);
        // the push the store's acceptance sends
        CustomMessage push = new CustomMessage();
        // The push payload names the message type and the service id; the receiver is given the
        // open details screen as its context and, after idle, the signature area shows.
        push.message = "{\"messageType\":\"SERVICE\",\"serviceId\":" + id + "}";
        new JiGuangReceiver().onMessage(sign, push);
        idle();
        assertEquals(View.VISIBLE, sign.signView.getVisibility());

        click(sign, R.id.submit_bt);
        assertEquals("请签写你的名字", toast());
        // Grants only the first permission, so the upload is refused and the state stays at 2.
        sign(sign.paintView, sign.permissions[0]);
        click(sign, R.id.submit_bt);
        assertEquals("需要授权内存读写权限", toast());
        assertEquals(2, row("services", id).get("state").getAsInt());
        sign(sign.paintView, sign.permissions);
        click(sign, R.id.submit_bt);
        assertEquals(3, row("services", id).get("state").getAsInt());
        assertTrue(sign.isFinishing());
        // Exactly one uploaded file starts with files/sign-<id>-, so one signature was uploaded
        // for this booking.
        assertEquals(1, backend.state().files.keySet().stream().filter(f -> f.startsWith("files/sign-" + id + "-")).count());
    }

    @Test
    public void moreServicesListsEachCatalogueSearchesAndOpensEachKind() throws Exception {
        loginAsMember();
        MoreServiceActivity more = Robolectric.buildActivity(MoreServiceActivity.class).setup().get();
        idle();
        // The default catalogue holds one entry per backend serviceTypes row.
        assertEquals(backend.state().list("serviceTypes").size(), more.services.size());
        click(more, R.id.three_service_bt);
        assertEquals("违章查询", more.services.get(0).getLabel());
        tap(more.allServiceRl, 0, R.id.root_view);
        Intent web = shadowOf(more).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A web-type entry opens WebViewActivity with its secondValue as the url.
        assertEquals(more.services.get(0).getSecondValue(), web.getStringExtra("url"));
        click(more, R.id.uni_bt);
        tap(more.allServiceRl, 0, R.id.root_view);
        // The mini-program starts off the main thread, so the test polls until the SDK reports a
        // running app.
        waitFor(() -> DCUniMPSDK.getInstance().getRunningApp() != null);
        assertEquals("__UNI__CLUBMALL", DCUniMPSDK.getInstance().getRunningApp());
        // The mini-program gets the login token stored for user 1 in the local database.
        assertEquals(DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L).getToken(), DCUniMPSDK.getInstance().getRunningArguments().getString("token"));
        tap(more.allServiceRl, 0, R.id.refresh_bt);
        // The refresh answers asynchronously; the wait ends only on the expected toast, not on an
        // older one.
        waitFor(() -> ShadowToast.getLatestToast() != null && "刷新成功".equals(toast()));
        assertEquals("刷新成功", toast());

        more.editText.setText("无此服务");
        idle();
        // A keyword with no match leaves the catalogue in place and shows a toast.
        assertEquals("未搜索到该关键字相关的服务", toast());
        more.editText.setText("救援");
        idle();
        assertEquals(View.GONE, more.allServiceLl.getVisibility());
        // A matching keyword hides the catalogue and leaves one search result.
        assertEquals(1, more.searchResults.size());
        tap(more.searchRv, 0, R.id.root_view);
        Intent home = shadowOf(more).getNextStartedActivity();
        assertEquals("moreService", home.getStringExtra("source"));
        assertTrue(home.getStringExtra("json").contains("拖车救援"));
        // Picking a result returns to Home with its JSON and closes this screen.
        assertTrue(more.isFinishing());
    }

    @Test
    public void theServiceEditorKeepsAtMostSevenAndSavesThem() throws Exception {
        MoreServiceEditorActivity editor = Robolectric.buildActivity(MoreServiceEditorActivity.class).setup().get();
        idle();
        // The top list picks from every service and the recent list holds the chosen ones; each
        // row's delete_bt adds or removes.
        RecyclerView all = editor.findViewById(R.id.all_service_rl), recent = editor.findViewById(R.id.recently_rl);
        int had = recent.getAdapter().getItemCount();
        // Adds from the top list until seven are chosen; if four were saved, this taps three
        // times.
        for (int i = had; i < 7; i++) tap(all, 0, R.id.delete_bt);
        assertEquals(7, recent.getAdapter().getItemCount());
        // An eighth addition is refused with a toast and the count stays at 7.
        tap(all, 1, R.id.delete_bt);
        assertEquals("只能添加7个定制服务", toast());
        tap(recent, 0, R.id.delete_bt);
        click(editor, R.id.complete_bt);
        // Removing one and completing saves the six left as a JSON array under recentlyService.
        assertEquals(6, new Gson().fromJson(SpUtils.get(editor, "recentlyService", "").toString(), Object[].class).length);
        assertTrue(editor.isFinishing());
    }

    /** The pay screen as its callers open it, with the car's JSON. */
    private static PayActivity payScreen() {
        // The copy keeps the added qlAlliance out of the backend's own car row.
        JsonObject car = row("cars", 1).deepCopy();
        car.add("qlAlliance", row("stores", 1));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("json", car.toString())).setup().get();
        idle();
        return pay;
    }

    private static List<JsonObject> orders(String channel) {
        // Orders are told apart by the _channel recorded when each was created, one per payment
        // channel config.
        return backend.state().where("orders", o -> o.get("_channel").getAsString().equals(channel));
    }

    /** What the payment channel would report to the server: the order is paid, the car becomes a member car, and the member and store staff get BROADCAST_PAY_SUCCESS. */
    private static void paySucceeded(String outTradeNo) {
        State st = backend.state();
        // Holds the state's lock so the order, car and notices change as one step for any code
        // that also locks it.
        synchronized (st) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonObject o = st.find("orders", "outTradeNo", outTradeNo);
            o.addProperty("payState", 1);
            o.addProperty("payTime", f.format(new Date()));
            o.addProperty("tradeNo", "T" + System.currentTimeMillis());
            JsonObject car = st.find("cars", "id", o.get("_carId"));
            car.addProperty("active", true);
            car.addProperty("startTime", f.format(new Date()));
            // 365 × 86,400,000 ms is 31,536,000,000, beyond int range, so the L keeps the product
            // in long and the end date one year ahead.
            car.addProperty("endTime", f.format(new Date(System.currentTimeMillis() + 365L * 86400000)));
            JsonObject m = st.find("members", "id", car.get("_memberId"));
            JsonObject store = st.find("stores", "allianceId", car.get("_allianceId"));
            String plate = car.get("licensePlate").getAsString();
            // The member hears from the store's staff name, and each user of the store hears from
            // the member's phone below.
            backend.notice(backend.staffName(store), m, "BROADCAST_PAY_SUCCESS", "会员开通成功：" + plate, store);
            for (JsonObject u : st.where("users", u -> store.get("allianceId").equals(u.get("_allianceId"))))
                backend.notice(m.get("phone").getAsString(), u, "BROADCAST_PAY_SUCCESS", "会员缴费成功：" + plate, store);
        }
    }

    @Test
    public void aMemberPaysByAlipayOrIsToldWeChatIsMissing() throws Exception {
        loginAsMember();
        int wx = orders("qlWeixinConfig").size(), ali = orders("alipayConfig").size();
        PayActivity pay = payScreen();
        // The pay screen offers two channels, WeChat in row 0 and Alipay in row 1.
        assertEquals(2, pay.recyclerView.getAdapter().getItemCount());
        assertEquals("会员车辆  [ 浙A12345 ]", pay.carNoTv.getText().toString());
        assertEquals(row("cars", 1).get("endTime").getAsString(), pay.endTv.getText().toString());
        click(pay, R.id.pay_bt);
        assertEquals("请阅读并同意勾选支付协议", toast());
        click(pay, R.id.agreement_bt);
        assertTrue(shadowOf(pay).getNextStartedActivity().getStringExtra("url").endsWith("agreement.html?param=getMemberAgreement"));

        pay.checkbox.setChecked(true);
        click(pay, R.id.pay_bt);
        // WeChat is the default channel; with no WeChat app the screen only warns and creates no
        // order.
        assertEquals(pay.getString(R.string.not_installed_wx), toast());
        assertEquals(wx, orders("qlWeixinConfig").size());

        tap(pay.recyclerView, 1, R.id.root_view);
        click(pay, R.id.pay_bt);
        waitFor(() -> toast().startsWith("支付宝："));
        // Choosing Alipay and paying creates exactly one new Alipay order and leaves the screen
        // open.
        assertEquals(ali + 1, orders("alipayConfig").size());
        assertTrue(!pay.isFinishing());
        // the answer the Alipay app gives once paid
        pay.payPresenter.handler.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        idle();
        assertEquals("支付宝：支付成功", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theSalesmanShowsPayCodesAndHearsThePaymentOnTheSocket() throws Exception {
        loginAsSalesman();
        int wx = orders("qlWeixinConfig").size(), ali = orders("alipayConfig").size();
        WebSocketService socket = Robolectric.buildService(WebSocketService.class).create().get();
        PayActivity pay = payScreen();
        // For a salesman there is no pay button; opening the screen creates a WeChat order at once
        // and shows its code.
        assertEquals(View.GONE, pay.payBt.getVisibility());
        assertEquals(wx + 1, orders("qlWeixinConfig").size());
        assertTrue(pay.codeBitmap != null);
        tap(pay.recyclerView, 1, R.id.root_view);
        // Switching to Alipay creates an Alipay order and a new code.
        assertEquals(ali + 1, orders("alipayConfig").size());
        assertTrue(pay.codeBitmap != null);
        // Waits for the socket so the notice sent by paySucceeded reaches this service and opens
        // the success dialog.
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        paySucceeded(orders("alipayConfig").get(ali).get("outTradeNo").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("支付成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        // Destroys the service so its socket does not carry over into later tests.
        socket.onDestroy();
    }
}
