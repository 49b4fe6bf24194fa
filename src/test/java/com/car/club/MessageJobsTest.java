package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.net.socket.WebSocketManager;
import backend.State;
import com.car.club.acvtivity.chat.ChatActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.fragment.message.MessageFragment;
import com.car.club.service.WebSocketService;
import h.e.a.rx.RxBus;

public class MessageJobsTest extends AppTestBase {

    @After
    public void closeSocket() {
        WebSocketManager m = WebSocketManager.instance;
        if (m != null && m.socket != null) m.socket.close(4500, "test");
        if (m != null) m.cancelTimers();
        WebSocketManager.instance = null;
        RxBus.getInstance().reset();
    }

    /** The member's home on the message tab, as after a login. */
    private static HomeActivity memberMessages() {
        loginAsMember();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.message_button).performClick();
        idle();
        return home;
    }

    private static void connect() throws InterruptedException {
        Robolectric.buildService(WebSocketService.class).create();
        waitFor(() -> WebSocketManager.getInstance().isConnected());
        assertTrue(WebSocketManager.getInstance().isConnected());
    }

    private static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_content);
    }

    private static JsonObject seedMessage() {
        return backend.state().find("messages", "messageId", 1);
    }

    @Test
    public void messageTabListsTheConversations() throws Exception {
        MessageFragment tab = memberMessages().messageFragment;
        View r = row(tab.recyclerView, 0);
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("西湖汽车服务中心（sales01）", text(r, R.id.stores_tv));
        assertEquals("您的保养已完成，欢迎评价", text(r, R.id.message_tv));
        assertEquals(View.GONE, tab.emptyView.getVisibility());
    }

    @Test
    public void openingAConversationOpensTheChatAndMarksItRead() throws Exception {
        HomeActivity home = memberMessages();
        row(home.messageFragment.recyclerView, 0).performClick();
        assertEquals("正在尝试链接", toast());
        assertEquals(0, seedMessage().get("state").getAsInt());

        connect();
        row(home.messageFragment.recyclerView, 0).performClick();
        idle();
        ChatActivity chat = follow(home, ChatActivity.class);
        assertEquals("西湖汽车服务中心（sales01）", chat.titleTv.getText().toString());
        assertEquals("您的保养已完成，欢迎评价", text(row(chat.recyclerView, 0), R.id.other_message_tv));
        assertEquals(1, seedMessage().get("state").getAsInt());
    }

    private static void menu(MessageFragment tab, String item) {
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
        backend.state().list("messages").add(JsonParser.parseString("{messageId:90,sendUsername:tech01,accepterUsername:'" + MEMBER_PHONE
                + "',messageTxt:hi,msgType:ALLIANCE,allianceName:x,createTime:'2030-01-01 00:00:00',state:0,top:0}").getAsJsonObject());
        MessageFragment tab = memberMessages().messageFragment;
        menu(tab, "设置置顶");
        assertEquals("置顶成功", toast());
        assertEquals("[\"tech01\"]", backend.state().find("members", "phone", MEMBER_PHONE).get("_top").toString());
        menu(tab, "取消置顶");
        assertEquals("取消置顶成功", toast());
        assertEquals("[]", backend.state().find("members", "phone", MEMBER_PHONE).get("_top").toString());

        menu(tab, "删除");
        assertEquals("删除成功", toast());
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        assertEquals("西湖汽车服务中心（sales01）", text(row(tab.recyclerView, 0), R.id.stores_tv));
    }
}
