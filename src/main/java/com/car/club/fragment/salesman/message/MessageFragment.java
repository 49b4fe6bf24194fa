/*
 * Shows the salesman's chat conversations in a pull-to-refresh list and opens a chat when one is
 * tapped. Each resume starts a refresh, whose callback asks the presenter to load messages. The
 * public setters, such as updateConversations, refreshAdapter, finishRefresh and the visibility
 * setters, let outside code push results back into the views. The conversations list is shared
 * with the adapter, so it is refilled in place and then announced with refreshAdapter. Views are
 * bound in onCreateView before initView runs, because initView uses them.
 */
package com.car.club.fragment.salesman.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.car.club.R;
import com.car.club.acvtivity.chat.ChatActivity;
import com.car.club.acvtivity.home.HomeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adapter.MessageAdapter;
import app.model.MessageInfo;
import app.net.socket.WebSocketManager;
import app.ui.BaseFragment;
import app.presenter.message.MessagePresenter;
import app.common.android.util.StatusBarUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.reconnection_rl)
    RelativeLayout reconnectionRl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    public HomeActivity homeActivity;
    private MessagePresenter presenter;
    private MessageAdapter adapter;
    /**
     * Reused on every tap: it is cleared, then filled with the ids of the tapped conversation's
     * messages before being passed to the presenter.
     */
    private List<Long> selectedMessageIds = new ArrayList<>();
    /**
     * This is the same list object given to the adapter in initAdapter, so it must be changed in
     * place; reassigning the field would not change the list the adapter was given.
     */
    private List<MessageInfo> conversations = new ArrayList<>();
    private List<MessageInfo> messages;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a HomeActivity; homeActivity serves as the
        // Context for the layout manager, adapter, intents and toasts.
        homeActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salesman_message, container, false);
        // Binding fills the @BindView fields and must come before initView, which uses them.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        StatusBarUtil.fitStatusBar(topView);
        presenter = new MessagePresenter(this);
        smartRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(homeActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        initAdapter();
        setTitle("会员消息");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ChatActivity reloads the list; the layout then
        // calls onRefresh, which starts the load.
        smartRefreshLayout.autoRefresh();
    }

    public void initAdapter() {
        adapter = new MessageAdapter(homeActivity, conversations);
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The chat opens only while the socket is connected; otherwise a toast is shown
                // and nothing is deleted.
                if (WebSocketManager.getInstance().isConnected()) {
                    Intent intent = new Intent(homeActivity, ChatActivity.class);
                    intent.putExtra("source", "salesman");
                    // The conversation is passed through Java serialization, so the cast fails at
                    // runtime unless MessageInfo is Serializable.
                    intent.putExtra("message", (Serializable) conversations.get(index));
                    startActivity(intent);
                    if (selectedMessageIds.size() > 0) {
                        selectedMessageIds.clear();
                    }
                    // After the chat starts, the id of every message in this conversation is
                    // collected, so messages 7 and 9 yield [7, 9]; deleteMessages is called only
                    // when at least one id was found.
                    messages = conversations.get(index).getMessageList();
                    for (int i = 0; i < messages.size(); i++) {
                        selectedMessageIds.add(messages.get(i).getMessageId());
                    }
                    if (selectedMessageIds.size() > 0)
                        presenter.deleteMessages(selectedMessageIds);
                } else {
                    showToast("正在尝试链接", Toast.LENGTH_SHORT, homeActivity);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void requestData() {
        presenter.loadManagerMessages();
    }

    public void autoRefresh() {
        // The layout field is null before binding and after the binding's unbind clears it, so a
        // call arriving then is ignored.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts the same load as requestData; finishRefresh is what stops the refresh indicator
        // started here.
        presenter.loadManagerMessages();
    }

    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    public void updateConversations(List<MessageInfo> messages) {
        // Replaces the contents in place; the list on screen does not change until refreshAdapter
        // notifies the adapter.
        conversations.clear();
        conversations.addAll(messages);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void setReconnectionVisibility(int visibility) {
        // Null-checked like autoRefresh, because the view may already be unbound when this is
        // called.
        if (reconnectionRl != null)
            reconnectionRl.setVisibility(visibility);
    }

    public void setTitle(String text) {
        titleTv.setText(text);
    }
}
