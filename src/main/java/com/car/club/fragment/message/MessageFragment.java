/*
 * Shows a pull-to-refresh list of MessageInfo conversations inside HomeActivity and hands loading
 * and edits to a MessagePresenter. A refresh, started by the user or by onResume when
 * hasCachedUser holds, calls presenter.loadMessages. showMessages, finishRefresh and the
 * visibility setters are public hooks for updating the screen after a load. Tapping a row opens
 * ChatActivity, but only while the WebSocket is connected, and then asks the presenter to delete
 * that conversation's message ids. Long-pressing a row opens a popup to pin, unpin or delete it.
 */
package com.car.club.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.car.club.R;
import com.car.club.acvtivity.chat.ChatActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.MessageAdapter;
import app.adapter.MessagePopAdapter;
import app.model.MessageInfo;
import app.ui.BaseFragment;
import app.ui.dialog.DialogFactory;
import app.message.MessagePresenter;
import app.net.socket.WebSocketManager;

import util.LogUtil;
import app.common.android.util.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartrefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.reconnection_rl)
    public RelativeLayout reconnectionRl;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.empty_view)
    public TextView emptyView;

    /**
     * Assigned in onAttach by casting the context, so hosting this fragment in any other activity
     * throws ClassCastException there.
     */
    public HomeActivity activity;
    public MessagePresenter presenter;

    /**
     * Reused buffer, emptied at the start of each tap before the tapped conversation's ids are
     * collected.
     */
    public List<Long> messageIds = new ArrayList<>();

    /**
     * Holds the inner message list of the most recently tapped conversation, not the list shown in
     * the adapter.
     */
    public List<MessageInfo> messages;

    /**
     * Its labels are matched by exact text in the popup's switch, so the strings added in
     * showMessageMenu must stay identical to the case labels.
     */
    public List<String> menuItems = new ArrayList<>();

    /**
     * At most one popup is kept; showMessageMenu dismisses the old one before creating another.
     */
    public PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding has to come before initViews, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so activity is set by the time initViews builds the
        // layout manager with it.
        activity = (HomeActivity) context;
    }

    public final void initViews() {
        StatusBarUtil.fitStatusBar(topView);
        presenter = new MessagePresenter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        smartRefreshLayout.setOnRefreshListener(this);
        setTitle("加盟店消息");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh through the listener set in initViews, which calls
        // loadMessages.
        if (hasCachedUser()) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadMessages();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public MessagePresenter getPresenter() {
        return presenter;
    }

    /**
     * 自动刷新
     */
    public void autoRefresh() {
        // Guarded because outside callers may reach this when the view is not bound and the field
        // is null; in that case nothing happens.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 展示消息列表
     */
    public void showMessages(final List<MessageInfo> messages) {
        // A new adapter is built on every call, and both listeners capture this messages argument,
        // so positions index this list rather than any older one.
        MessageAdapter messageAdapter = new MessageAdapter(activity, messages);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (WebSocketManager.getInstance().isConnected()) {
                    //跳转聊天
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("source", "member");
                    // The cast requires MessageInfo to be Serializable; otherwise it throws here
                    // before the chat opens.
                    intent.putExtra("message", (Serializable) messages.get(position));
                    startActivity(intent);

                    if (messageIds.size() > 0) {
                        messageIds.clear();
                    }

                    // Example: a tapped conversation whose inner list has ids 11, 12 and 13 leaves
                    // messageIds as [11, 12, 13], which is sent to deleteMessages. An empty inner
                    // list skips the delete call.
                    MessageFragment.this.messages = messages.get(position).getMessageList();

                    for (int i = 0; i < MessageFragment.this.messages.size(); i++) {
                        messageIds.add(MessageFragment.this.messages.get(i).getMessageId());
                    }

                    if (messageIds.size() > 0) {
                        presenter.deleteMessages(messageIds);
                    }
                } else {
                    // With no connection, the tap only shows a toast; it does not navigate and
                    // does not delete.
                    showToast("正在尝试链接", Toast.LENGTH_SHORT, activity);
                }
            }
        });

        messageAdapter.setOnItemLongClickListener(new MessageAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View view) {
                showMessageMenu(messages.get(position), view);
                LogUtil.log("setOnItemLongClickListener", String.valueOf(position));
            }
        });
        recyclerView.setAdapter(messageAdapter);

    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setReconnectionVisibility(int visibility) {
        if (null != reconnectionRl) {
            reconnectionRl.setVisibility(visibility);
        }
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public final void showMessageMenu(final MessageInfo messageInfo, View v) {
        menuItems.clear();
        // A top value of 1 means the row is pinned, so the menu offers the unpin label; any other
        // value offers pin. Delete is added as the second item in both cases.
        if (messageInfo.getTop() == 1) {
            menuItems.add("取消置顶");
        } else {
            menuItems.add("设置置顶");
        }

        menuItems.add("删除");
        dismissPopup();
        popupWindow = DialogFactory.showMessagePopup(activity, menuItems,
                new MessagePopAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(String item) {

                        switch (item) {
                            case "删除":
                                // Deletion is keyed by the sender's username, while pinning and
                                // unpinning use the message id.
                                presenter.deleteMessage(messageInfo.getSendUsername());
                                break;
                            case "设置置顶":
                                presenter.setMessageTop(true, messageInfo.getMessageId());
                                break;
                            case "取消置顶":
                                presenter.setMessageTop(false, messageInfo.getMessageId());
                                break;
                        }

                        // Runs after every choice, including a label that matches no case, so the
                        // popup closes either way.
                        dismissPopup(); //关闭popup
                    }
                });

        // The horizontal offset is half the anchor's width: for a 200px row the menu drops down
        // 100px from its left edge.
        popupWindow.showAsDropDown(v, v.getWidth() / 2, 0);
    }

    /**
     * Can be called repeatedly; after the first call popupWindow is null and later calls do
     * nothing.
     */
    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
