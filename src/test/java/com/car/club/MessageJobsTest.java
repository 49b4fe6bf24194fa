/*
 * Drives the message, chat and push features end to end in Robolectric against the test backend.
 * It covers the member and salesman conversation lists, paging, sending and live messages in the
 * chat screen, the WebSocketService heartbeat, reconnect and shutdown, and JiGuangReceiver's
 * handling of custom pushes and opened notifications. Tests seed messages straight into
 * backend.state(), click rows through a helper that first lays out the RecyclerView, and use
 * waitFor for socket traffic that arrives off the main thread. WebSocketManager and
 * MediaPlayerUtil are static singletons that outlive a test, so the @After step closes the socket
 * and clears both.
 */
package com.car.club;

import org.junit.Before;
import org.junit.After;
import android.widget.TextView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.model.MessageInfo;
import app.net.socket.WebSocketManager;
import app.ui.dialog.DatabaseManager;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import com.car.club.acvtivity.chat.ChatActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.ordered_details.OrderedDetailsActivity;
import com.car.club.acvtivity.service_details.ServiceDetailsActivity;
import com.car.club.fragment.message.MessageFragment;
import com.car.club.receiver.JiGuangReceiver;
import com.car.club.service.WebSocketService;
import com.car.club.util.MediaPlayerUtil;
import h.e.a.rx.RxBus;
import okhttp3.WebSocket;

/** Message, chat and push jobs: the message tabs, the chat screen, the chat socket and its events, JPush. */
public class MessageJobsTest extends AppTestBase {

    @Before
    public void playableSound() {
        // Any data source gets a 60-second duration and no preparation delay, so the shadow media
        // player can start the new-message sound; the home test later asserts that the player is
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(d -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void closeSocket() {
        // Pending main-looper work runs first, so callbacks still queued from the test do not act
        // on a manager that is being torn down.
        idle();
        WebSocketManager m = WebSocketManager.instance;
        // The socket is closed with a code and reason, and the manager's timers are cancelled.
        // This stops any heartbeat or reconnect from firing into the next test.
        if (m != null && m.socket != null) m.socket.close(4500, "test");
        if (m != null) m.cancelTimers();
        // Clearing both singletons makes the next test's getInstance build a fresh manager and
        // player instead of inheriting this test's state.
        WebSocketManager.instance = null;
        MediaPlayerUtil.instance = null;
    }

    /** The member's home on the message tab, as after a login. */
    private static HomeActivity memberMessages() {
        // Logging in comes before the activity is built, so HomeActivity starts with a member
        // already stored and the message button opens the member's tab.
        loginAsMember();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.message_button).performClick();
        idle();
        return home;
    }

    private static void connect() throws InterruptedException {
        // Creating the service starts the socket connection. waitFor polls until the manager
        // reports connected, and the assertion after it turns a timeout into a failure.
        Robolectric.buildService(WebSocketService.class).create();
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        assertTrue(WebSocketManager.getInstance().isConnected());
    }

    private static View row(RecyclerView list, int i) {
        // measure(0, 0) passes UNSPECIFIED specs, and the 1000 by 2000 layout then creates view
        // holders for the rows that fit. Without a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }


    private static JsonObject json(String json) {
        // Gson's JsonParser.parseString is lenient, which lets the test JSON use unquoted keys and
        // values such as messageTxt:m5 or msgType:ALLIANCE.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /** An unread message in the stand-in, dated in the given (future) year so that its conversation comes first. */
    private static JsonObject stored(String from, String to, int year) {
        // The id comes from the backend's next free messageId. It also forms the text, so stored
        // messages are told apart by their text: id 5 gives "m5".
        long id = backend.state().nextId("messages", "messageId");
        // The type follows the recipient: a message to MEMBER_PHONE is ALLIANCE, and any other
        // recipient gets MEMBER. For example, stored("sales01", MEMBER_PHONE, 2091) gives an
        // ALLIANCE message dated 2091-01-01 with state 0.
        JsonObject m = json("{messageId:" + id + ",sendUsername:'" + from + "',accepterUsername:'" + to + "',messageTxt:m" + id + ",msgType:"
                + (to.equals(MEMBER_PHONE) ? "ALLIANCE" : "MEMBER") + ",allianceName:西湖汽车服务中心,createTime:'" + year + "-01-01 00:00:00',state:0,top:0}");
        backend.state().list("messages").add(m);
        // The same object that was added to the backend list is returned, so tests can read a
        // field such as state after the app has acted on the message.
        return m;
    }

    @Test
    public void messageTabListsTheConversations() throws Exception {
        MessageFragment tab = memberMessages().messageFragment;
        View r = row(tab.recyclerView, 0);
        // The member starts with a single conversation, and its row shows the store name followed
        // by the salesman's username in full-width brackets.
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("西湖汽车服务中心（sales01）", text(r, R.id.stores_tv));
        assertEquals(View.GONE, tab.emptyView.getVisibility());
    }

    @Test
    public void openingAConversationOpensTheChatAndMarksItRead() throws Exception {
        JsonObject m = stored("sales01", MEMBER_PHONE, 2091);
        HomeActivity home = memberMessages();
        row(home.messageFragment.recyclerView, 0).performClick();
        // A click made before the socket is up only shows a connecting toast. The message's state
        // stays 0, so nothing is marked read until a chat actually opens.
        assertEquals("正在尝试链接", toast());
        assertEquals(0, m.get("state").getAsInt());

        connect();
        row(home.messageFragment.recyclerView, 0).performClick();
        idle();
        // The second click, made with the socket connected, opens ChatActivity. Marking the
        // message read sets its state in the backend to 1.
        ChatActivity chat = follow(home, ChatActivity.class);
        assertEquals("西湖汽车服务中心（sales01）", chat.titleTv.getText().toString());
        assertEquals(m.get("messageTxt").getAsString(), text(row(chat.recyclerView, 0), R.id.other_message_tv));
        assertEquals(1, m.get("state").getAsInt());
    }

    private static void menu(MessageFragment tab, String item) {
        // A long click on the first row opens the popup menu. Every item whose text matches is
        // clicked, and idle() then lets the request and its toast finish.
        row(tab.recyclerView, 0).performLongClick();
        RecyclerView items = tab.popupWindow.getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View v = row(items, i);
            if (text(v, R.id.text).equals(item)) v.performClick();
        }
        idle();
    }

    @Test
    public void aConversationIsPinnedUnpinnedAndDeleted() throws Exception {
        // Dated 2093, so the tech01 conversation sorts to row 0 and receives the menu actions,
        // while the seeded sales01 conversation stays below it.
        stored("tech01", MEMBER_PHONE, 2093);
        MessageFragment tab = memberMessages().messageFragment;
        menu(tab, "设置置顶");
        assertEquals("置顶成功", toast());
        // Pinning is kept in the member's _top array in the backend, so the test checks that array
        // directly: one username after pinning, empty after unpinning.
        assertEquals("[\"tech01\"]", backend.state().find("members", "phone", MEMBER_PHONE).get("_top").toString());
        menu(tab, "取消置顶");
        assertEquals("取消置顶成功", toast());
        assertEquals("[]", backend.state().find("members", "phone", MEMBER_PHONE).get("_top").toString());

        menu(tab, "删除");
        assertEquals("删除成功", toast());
        // After the delete only the sales01 conversation remains, which shows that the tech01 row
        // was the one removed.
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("西湖汽车服务中心（sales01）", text(row(tab.recyclerView, 0), R.id.stores_tv));
    }

    /** The member's chat with the store, opened from the message tab with the socket up. */
    private static ChatActivity memberChat() throws Exception {
        HomeActivity home = memberMessages();
        connect();
        // This opens whichever conversation is first on the tab. In these tests that is the seeded
        // sales01 chat.
        row(home.messageFragment.recyclerView, 0).performClick();
        return follow(home, ChatActivity.class);
    }

    @Test
    public void pullingTheMemberChatLoadsOlderMessages() throws Exception {
        ChatActivity chat = memberChat();
        int shown = chat.messageList.size();
        pull(chat.smartRefreshLayout);
        assertEquals("无更多历史记录", chat.historyTv.getText().toString());
        // After one pull the list must have grown by the full number of stored messages between
        // the member and sales01, with pageIndex at 1 and the no-more-history text shown.
        assertEquals(shown + talk(MEMBER_PHONE, "sales01"), chat.messageList.size());
        assertEquals(1, chat.pageIndex);
        assertTrue(!chat.smartRefreshLayout.isRefreshing());
    }

    /** Pulls the list down as a finger would (the layout's own animation), and lets it settle. */
    private static void pull(SmartRefreshLayout layout) {
        // autoRefresh runs the layout's own pull animation. Moving the main looper's clock on by 2
        // seconds lets the animation finish and the refresh callback and its response run.
        layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int talk(String a, String b) {
        // Counts the messages between a and b in either direction: a to b, or b to a.
        return backend.state().where("messages", m -> a.equals(m.get("accepterUsername").getAsString()) && b.equals(m.get("sendUsername").getAsString())
                || b.equals(m.get("accepterUsername").getAsString()) && a.equals(m.get("sendUsername").getAsString())).size();
    }

    @Test
    public void theMemberSendsATextThatTheServerRelaysAndKeeps() throws Exception {
        ChatActivity chat = memberChat();
        int before = talk(MEMBER_PHONE, "sales01");
        chat.findViewById(R.id.send_bt).performClick();
        idle();
        // Sending with an empty input must not store a message, so the count stays at its earlier
        // value.
        assertEquals(before, talk(MEMBER_PHONE, "sales01"));
        chat.inputEt.setText("明天上午到店");
        chat.findViewById(R.id.send_bt).performClick();
        // The relay goes through the socket off the main thread, so the test waits for the
        // backend's count to rise before reading the stored message.
        waitFor(() -> talk(MEMBER_PHONE, "sales01") > before);
        JsonObject sent = backend.state().find("messages", "messageTxt", "明天上午到店");
        assertEquals(MEMBER_PHONE, sent.get("sendUsername").getAsString());
        assertEquals("sales01", sent.get("accepterUsername").getAsString());
        assertEquals("MEMBER", sent.get("msgType").getAsString());
        assertEquals(before + 1, talk(MEMBER_PHONE, "sales01"));
        assertEquals("", chat.inputEt.getText().toString());
        // The newest message is at adapter position 0, and the member's own text uses the
        // own-message view.
        assertEquals("明天上午到店", text(row(chat.recyclerView, 0), R.id.own_message_tv));
    }

    @Test
    public void liveMessagesOfThisChatShowAndAClosedSocketClosesIt() throws Exception {
        ChatActivity chat = memberChat();
        int shown = chat.messageList.size();
        backend.push(MEMBER_PHONE, json("{msgType:ALLIANCE,sendUsername:sales01,accepterUsername:'" + MEMBER_PHONE + "',messageTxt:已安排}"));
        backend.push(MEMBER_PHONE, json("{msgType:ALLIANCE,sendUsername:tech01,accepterUsername:'" + MEMBER_PHONE + "',messageTxt:别处}"));
        // Two messages are pushed, but only the sales01 one belongs to this chat. idle() after the
        // wait gives the tech01 one time to arrive too, so the assertion below catches it if it
        // were wrongly added.
        waitFor(() -> chat.messageList.size() > shown);
        idle();
        assertEquals(shown + 1, chat.messageList.size());
        assertEquals("已安排", text(row(chat.recyclerView, 0), R.id.other_message_tv));

        // Closing the member's socket from the backend with code 1001 must finish the chat screen.
        backend.kick(MEMBER_PHONE, 1001);
        waitFor(chat::isFinishing);
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theSocketServiceBeatsReconnectsAndClosesOnStop() throws Exception {
        loginAsMember();
        List<String> got = new ArrayList<>();
        // Every MessageInfo the RxBus carries is recorded by type, so heartbeats and close events
        // can be checked without any screen.
        RxBus.getInstance().toObservable(MessageInfo.class).subscribe(m -> got.add(m.getMsgType()));
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        waitFor(() -> got.contains("HEARTBEAT"));
        assertTrue(got.contains("HEARTBEAT"));

        WebSocket first = WebSocketManager.getInstance().socket;
        backend.kick(MEMBER_PHONE, 1001);
        // the socket is null from the close until the new one opens
        waitFor(() -> WebSocketManager.getInstance().isConnected() && WebSocketManager.getInstance().socket != null && WebSocketManager.getInstance().socket != first);
        assertTrue(got.contains("CLOSE"));
        // backend.push returns how many sockets the message was delivered to: 1 while the service
        // runs, and 0 once destroying the service has closed the socket.
        assertEquals(1, backend.push(MEMBER_PHONE, new JsonObject()));

        service.destroy();
        waitFor(() -> backend.push(MEMBER_PHONE, new JsonObject()) == 0);
        assertEquals(0, backend.push(MEMBER_PHONE, new JsonObject()));
    }

    @Test
    public void homeShowsSocketEventsAndLogsOutWhenTheServerEndsTheSession() throws Exception {
        // The activity is built before the login, so the login reaches it through onNewIntent with
        // source Login. That call sets the JPush alias and starts the socket service.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        loginAsMember();
        home.onNewIntent(new Intent(home, HomeActivity.class).putExtra("source", "Login"));
        assertEquals("member1", alias());
        assertEquals(WebSocketService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        connect();

        JsonObject m = stored("sales01", MEMBER_PHONE, 2090);
        // A future-dated stored message is pushed live. The home screen must show its red dot and
        // play the sound, and after 2 seconds the tab's first row shows the message text.
        backend.push(MEMBER_PHONE, m);
        waitFor(() -> home.redPoint.getVisibility() == View.VISIBLE);
        assertTrue(MediaPlayerUtil.instance.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(m.get("messageTxt").getAsString(), text(row(home.messageFragment.recyclerView, 0), R.id.message_tv));

        // Code 4001 ends the session. The tab shows its reconnection bar and an intent with source
        // "out" is started, which clears the stored user and the alias and returns to the home
        // fragment.
        backend.kick(MEMBER_PHONE, 4001);
        waitFor(() -> home.messageFragment.reconnectionRl.getVisibility() == View.VISIBLE);
        Intent out = shadowOf(home).getNextStartedActivity();
        assertEquals("out", out.getStringExtra("source"));
        home.onNewIntent(out);
        assertNull(DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L));
        assertNull(alias());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_fragment).getVisibility());
    }

    private static String alias() {
        // Mode 0 is Context.MODE_PRIVATE. The alias is null once logout has removed it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", null);
    }

    @Test
    public void aCustomPushShowsTheSystemNoticeAndReloadsItsOrder() throws Exception {
        loginAsMember();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CustomMessage notice = new CustomMessage();
        notice.message = "{\"messageType\":\"SYSTEM\",\"title\":\"系统通知\",\"message\":\"今晚维护\"}";
        new JiGuangReceiver().onMessage(home, notice);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("系统通知", text(d.getWindow().getDecorView(), R.id.title_tv));
        assertEquals("今晚维护", text(d.getWindow().getDecorView(), R.id.content_tv));

        // The order screen loads before the backend's endTime is changed, so the new end time can
        // only appear if the SERVICE push for that serviceId triggers a reload.
        OrderedDetailsActivity order = Robolectric.buildActivity(OrderedDetailsActivity.class, new Intent().putExtra("orderedId", 1)).setup().get();
        idle();
        backend.state().find("services", "id", 1).addProperty("endTime", "2024-06-01 12:00:00");
        CustomMessage changed = new CustomMessage();
        changed.message = "{\"messageType\":\"SERVICE\",\"serviceId\":1}";
        new JiGuangReceiver().onMessage(home, changed);
        idle();
        assertEquals("结束时间：2024-06-01 12:00:00", order.endTimerTv.getText().toString());
    }

    @Test
    public void anOpenedNotificationOpensTheServiceOrTheOrder() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage n = new NotificationMessage();
        n.notificationExtras = "{\"messageType\":\"SERVICE\",\"isReserve\":false,\"serviceId\":7}";
        // The notification is opened against the application context. isReserve false leads to
        // ServiceDetailsActivity with the serviceId, and true leads to OrderedDetailsActivity with
        // the id under orderedId.
        new JiGuangReceiver().onNotifyMessageOpened(app, n);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("serviceId", -1));
        // The activity is started from the application and not from an activity, so
        // FLAG_ACTIVITY_NEW_TASK must be set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        n.notificationExtras = "{\"messageType\":\"SERVICE\",\"isReserve\":true,\"serviceId\":8}";
        new JiGuangReceiver().onNotifyMessageOpened(app, n);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderedDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8, next.getIntExtra("orderedId", -1));
    }

    @Test
    public void theSalesmanChatLoadsOlderMessagesSendsAndReceives() throws Exception {
        // A MEMBER-type message from the member to sales01, dated 2092 so it opens the salesman's
        // first conversation.
        JsonObject m = stored(MEMBER_PHONE, "sales01", 2092);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        loginAsSalesman();
        // The ywLogin source switches the home screen to the salesman's layout and sets the JPush
        // alias to the salesman.
        home.onNewIntent(new Intent(home, HomeActivity.class).putExtra("source", "ywLogin"));
        idle();
        assertEquals("salesman1", alias());
        home.findViewById(R.id.s_message_button).performClick();
        idle();
        connect();
        row(home.salesmanMessageFragment.getView().findViewById(R.id.recyclerView), 0).performClick();
        ChatActivity chat = follow(home, ChatActivity.class);
        assertEquals(MEMBER_PHONE, chat.titleTv.getText().toString());
        assertEquals(m.get("messageTxt").getAsString(), text(row(chat.recyclerView, 0), R.id.other_message_tv));
        assertEquals(1, m.get("state").getAsInt());

        int shown = chat.messageList.size();
        pull(chat.smartRefreshLayout);
        assertEquals(shown + talk(MEMBER_PHONE, "sales01"), chat.messageList.size());
        assertEquals("无更多历史记录", chat.historyTv.getText().toString());

        int before = talk(MEMBER_PHONE, "sales01");
        chat.inputEt.setText("今天下午可以");
        chat.findViewById(R.id.send_bt).performClick();
        waitFor(() -> talk(MEMBER_PHONE, "sales01") > before);
        JsonObject sent = backend.state().find("messages", "messageTxt", "今天下午可以");
        assertEquals("sales01", sent.get("sendUsername").getAsString());
        assertEquals(MEMBER_PHONE, sent.get("accepterUsername").getAsString());
        // A message sent by the salesman is stored as ALLIANCE from sales01 to the member, the
        // reverse of the member's send.
        assertEquals("ALLIANCE", sent.get("msgType").getAsString());

        backend.push("sales01", json("{msgType:MEMBER,sendUsername:'" + MEMBER_PHONE + "',accepterUsername:sales01,messageTxt:几点}"));
        // A live message from the member must both light the salesman tab's red dot and appear at
        // the top of the open chat.
        waitFor(() -> home.redPoint1.getVisibility() == View.VISIBLE);
        assertEquals("几点", text(row(chat.recyclerView, 0), R.id.other_message_tv));

        // Code 4000 makes the home screen start an intent. Delivering that intent clears the
        // stored user and brings back the member navigator.
        backend.kick("sales01", 4000);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        home.onNewIntent(shadowOf(home).getNextStartedActivity());
        idle();
        assertNull(DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L));
        assertEquals(View.VISIBLE, home.findViewById(R.id.members_navigator).getVisibility());
    }

    @Test
    public void aFailedSocketClosesTheChatAndReconnects() throws Exception {
        ChatActivity chat = memberChat();
        WebSocket first = WebSocketManager.getInstance().socket;
        // cancel() drops the connection at once without a close handshake. The manager must treat
        // this as a failure and finish the open chat.
        first.cancel();
        waitFor(() -> chat.isFinishing());
        assertTrue(chat.isFinishing());
        // the reconnect waits 5 s
        Thread.sleep(1000);
        idle();
        assertFalse(WebSocketManager.getInstance().isConnected());
        // Moving the main looper's clock on by 5 seconds lets the delayed reconnect fire. The
        // manager must then be connected on a new socket.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        assertTrue(WebSocketManager.getInstance().isConnected() && WebSocketManager.getInstance().socket != first);
    }
}
