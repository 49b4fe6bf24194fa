/*
 * Shows one chat conversation: it fills a list with the messages carried by the launching intent,
 * adds messages pushed through RxBus, and sends typed text as JSON over the websocket. The list is
 * kept newest-first through addFirst, and the reversed layout manager draws index 0 at the bottom,
 * so scrolling to position 0 shows the latest message. Pull-to-refresh asks the presenter for
 * another page, picking history or new messages by the "source" extra. addMessages,
 * finishRefreshing and setHistoryText let callers such as the presenter, which is built with this
 * activity, update the screen. initViews must run after ButterKnife.bind because it uses the bound
 * views, and onDestroy releases the RxBus subscription.
 */
package com.car.club.acvtivity.chat;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.car.club.R;
import com.car.club.acvtivity.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.android.util.StatusBarUtil;
import app.common.android.util.KeyboardUtils;
import h.e.a.b.chat.ChatPresenter;
import app.adapter.ChatAdapter;
import dto.OrderRecord;
import app.model.MessageInfo;
import app.net.socket.WebSocketManager;
import h.e.a.rx.RxBus;
import app.ui.dialog.DatabaseManager;
import app.ui.dialog.DateUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

public class ChatActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.input_et)
    public EditText inputEt;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.top_view)
    public View topView;
    @BindView(R.id.root_view)
    public ConstraintLayout rooView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loading_img)
    public ImageView loadingImg;
    @BindView(R.id.history_tv)
    public TextView historyTv;
    /**
     * Row with id 1 read from the local database in initViews; getQuantity picks member (0) or
     * branch (1) when sending, and getDescription becomes the header of outgoing messages.
     */
    public OrderRecord currentUser;
    /**
     * The conversation passed in the intent; its usernames filter incoming messages and fill the
     * addressing of sent ones.
     */
    public MessageInfo message;
    /**
     * Newest message first; the adapter reads this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    public LinkedList<MessageInfo> messageList = new LinkedList<>();
    public LinearLayoutManager layoutManager;
    public ChatAdapter adapter;
    public Gson gson = new Gson();
    public CompositeDisposable disposables = new CompositeDisposable();
    public Disposable messageSubscription;
    /**
     * Page requested by the next pull-to-refresh; it starts at 0 and moves up by one for each
     * refresh.
     */
    public int pageIndex = 0;
    public int pageSize = 10;
    public ChatPresenter presenter;
    public String source;

    /**
     * Appends at the tail, which the reversed layout draws at the top, so older pages appear above
     * the messages already shown.
     */
    public void addMessages(List<MessageInfo> messages) {
        messageList.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    public void finishRefreshing() {
        smartRefreshLayout.finishRefresh();
    }

    public boolean isRefreshing() {
        return smartRefreshLayout.isRefreshing();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only source "member" loads history; any other value, null included, loads the
        // new-messages page.
        if (TextUtils.equals("member", source)) {
            presenter.loadHistory(pageIndex, pageSize);
        } else {
            presenter.loadNewMessagesPage(pageIndex, pageSize);
        }
        // Incremented right after the request, whatever its outcome: the first pull asks for page
        // 0, the third for page 2.
        pageIndex++;
    }

    public String getInputText() {
        return inputEt.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initViews();
    }

    public MessageInfo getMessage() {
        return this.message;
    }

    /**
     * Called from onCreate after ButterKnife.bind, since every view field it touches is null
     * before that.
     */
    public final void initViews() {
        StatusBarUtil.fitStatusBar(topView);
        presenter = new ChatPresenter(this);
        source = getIntent().getStringExtra("source");
        message = (MessageInfo) getIntent().getSerializableExtra("message");

        //获取当前用户信息
        currentUser = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        // Multi-line text class, at most 5 visible lines, and wrapping instead of horizontal
        // scrolling, so long input grows the box up to 5 lines.
        inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEt.setMaxLines(5);
        inputEt.setHorizontallyScrolling(false);
        //倒序显示，最新消息在底部
        layoutManager = new LinearLayoutManager(this);
        // With reverse layout on and stack-from-end off, item 0 sits at the bottom of the list and
        // later items stack upward.
        layoutManager.setStackFromEnd(false);
        layoutManager.setReverseLayout(true);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //刷新加载组件
        smartRefreshLayout.setOnRefreshListener(this);
        //点击输入框后才显示光标
        inputEt.setCursorVisible(false);
        // Plays the GIF in the loading image shown by the refresh header.
        Glide.with(this).asGif()
                .load(R.mipmap.chat_history)
                .into(loadingImg);
        //添加当前消息
        if (message != null) {
            //来源为 member 时，标题显示格式：分会名称（发送者用户名）
            if (TextUtils.equals("member", source)) {
                showTitle(message.getAllianceName() + "（" + message.getSendUsername() + "）");
            } else {
                showTitle(message.getSendUsername());
            }
            // Seeds the list before initAdapter runs, so the adapter shows these messages on its
            // first layout.
            messageList.addAll(message.getMessageList());
            layoutManager.scrollToPosition(0);
        }
        // Adapter first, then the subscription, so incoming messages always find an adapter to
        // notify.
        initAdapter();
        subscribeMessages();
        // Fires whenever the keyboard height changes, including when the keyboard closes.
        KeyboardUtils.registerKeyboardListener(this,
                new KeyboardUtils.KeyboardListener() {
                    @Override
                    public void onKeyboardHeightChanged(int keyboardHeight) {
                        // New full-size params whose bottom margin equals the keyboard height lift
                        // the whole screen above the keyboard; a height of 0 restores full height.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        params.bottomMargin = keyboardHeight;
                        rooView.setLayoutParams(params);
                        // Keeps the newest message visible after the resize.
                        if (messageList != null && messageList.size() > 0) {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                }
        );
    }

    public final void subscribeMessages() {
        // Stored both in messageSubscription and in disposables; onDestroy releases it through
        // each.
        Disposable disposable = messageSubscription = RxBus.getInstance().toObservable(MessageInfo.class).
                subscribe(new Consumer<MessageInfo>() {
                    @Override
                    public void accept(final MessageInfo message) throws Exception {
                        // The handler changes the list, the adapter and the layout, so it is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (message.getMsgType()) {
                                    case "MEMBER":
                                        // A member message is shown only when its accepter matches
                                        // the accepter of the opened conversation; messages for
                                        // other chats are dropped.
                                        if (TextUtils.equals(message.getAccepterUsername(), ChatActivity.this.message.getAccepterUsername())) {
                                            messageList.addFirst(message);
                                            adapter.notifyDataSetChanged();
                                            if (messageList != null && messageList.size() > 0) {
                                                layoutManager.scrollToPosition(0);
                                            }
                                        }
                                        break;

                                    case "ALLIANCE":
                                        // A branch message is matched on the sender instead, so
                                        // only the opened branch's messages appear.
                                        if (TextUtils.equals(message.getSendUsername(), ChatActivity.this.message.getSendUsername())) {
                                            messageList.addFirst(message);
                                            adapter.notifyDataSetChanged();
                                            if (messageList != null && messageList.size() > 0) {
                                                layoutManager.scrollToPosition(0);
                                            }
                                        }
                                        break;

                                    case "BROADCAST":
                                    case "BROADCAST_PAY_SUCCESS":
                                    case "SERVICE":
                                    case "SYSTEM":
                                        // These types are shown only when getCurrentUserId returns
                                        // 0 or 1; any other value drops them.
                                        if (getCurrentUserId() == 0) {
                                            messageList.addFirst(message);
                                            adapter.notifyDataSetChanged();
                                            if (messageList != null && messageList.size() > 0) {
                                                layoutManager.scrollToPosition(0);
                                            }
                                        } else if (getCurrentUserId() == 1) {
                                            messageList.addFirst(message);
                                            adapter.notifyDataSetChanged();
                                            if (messageList != null && messageList.size() > 0) {
                                                layoutManager.scrollToPosition(0);
                                            }
                                        }
                                        break;

                                    //关闭当前Activity
                                    case "FAILURE":
                                    case "CLOSE":
                                        finish();
                                        break;
                                }
                            }
                        });
                    }
                });
        disposables.add(disposable);
    }

    public void initAdapter() {
        // The adapter gets the live messageList rather than a copy of it.
        adapter = new ChatAdapter(this, messageList);
        recyclerView.setAdapter(adapter);
    }

    public void setHistoryText(String text) {
        historyTv.setText(text);
    }

    @OnClick({R.id.back_bt, R.id.send_bt, R.id.input_et})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                finish();
                break;

            // The cursor stays hidden until the first tap on the field; the tap also scrolls to
            // the newest message.
            case R.id.input_et:
                inputEt.setCursorVisible(true);
                if (messageList != null && messageList.size() > 0) {
                    layoutManager.scrollToPosition(0);
                }
                break;

            case R.id.send_bt:
                //获取输入框内容
                if (!TextUtils.isEmpty(getInputText())) {
                    MessageInfo info = new MessageInfo();
                    //发送者信息
                    if (currentUser != null) {
                        //会员
                        if (currentUser.getQuantity() == 0) {
                            info.setType(2);
                            info.setMsgType("MEMBER");
                            //分会
                        } else if (currentUser.getQuantity() == 1) {
                            info.setType(1);
                            info.setMsgType("ALLIANCE");
                        }
                        info.setHeader(currentUser.getDescription());
                    } else {
                        info.setHeader("");
                    }
                    info.setMessageTxt(getInputText());
                    //分会信息
                    info.setAllianceId(message.getAllianceId());
                    info.setAllianceName(message.getAllianceName());
                    //接收者与发送者对调
                    info.setAccepterUsername(message.getSendUsername());
                    info.setSendUsername(message.getAccepterUsername());
                    info.setCreateTime(DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
                    //显示消息
                    messageList.addFirst(info);
                    adapter.notifyDataSetChanged();
                    layoutManager.scrollToPosition(0);
                    //发送消息
                    WebSocketManager.getInstance().send2(gson.toJson(info));
                    // Clearing the field only after building the JSON keeps getInputText valid for
                    // both uses above.
                    setInputText("");
                }
                break;
        }
    }

    public void setInputText(String text) {
        inputEt.setText(text);
    }

    /**
     * Returns false so the RecyclerView still gets the touch and scrolls after the keyboard is
     * hidden.
     */
    @OnTouch(R.id.recyclerView)
    public boolean onTouch() {
        hideKeyboard();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageSubscription != null) {
            messageSubscription.dispose();
            messageSubscription = null;
        }
        // Cleared and disposed only once; a second call finds it disposed and skips both.
        if (disposables != null) {
            if (!disposables.isDisposed()) {
                disposables.clear();
                disposables.dispose();
            }
        }
    }

    public void showTitle(String title) {
        // A marquee scrolls only on a single-line view that is selected, so all these settings are
        // needed for long titles to scroll.
        titleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleTv.setSingleLine(true);
        titleTv.setSelected(true);
        titleTv.setFocusable(true);
        titleTv.setFocusableInTouchMode(true);
        titleTv.setText(title);
    }
}
