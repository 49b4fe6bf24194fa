/*
 * Keeps one WebSocket connection to the server alive and republishes its traffic on RxBus.
 * connectAsync runs openConnection on the app's thread pool; openConnection appends the stored
 * user's name to the socket URL and opens it with a new listener. onOpen stores the socket, marks
 * it connected and starts a heartbeat every 20 s; text frames are parsed into MessageInfo and
 * posted. Close and failure callbacks post ConnectionEvent and MessageInfo notices, stop the
 * heartbeat and in some cases reconnect, while close code 4500 marks a close made by this class,
 * which the close callbacks exclude from event posting. socket and connected are volatile because
 * callbacks, pool tasks and the timer thread all touch them; the timer fields are guarded by the
 * synchronized methods.
 */
package app.net.socket;

import android.os.Handler;
import android.os.Looper;

import com.car.club.BaseApplication;
import app.ServerUrls;
import dto.OrderRecord;
import app.model.ConnectionEvent;
import app.model.MessageInfo;
import app.model2.HeartbeatMessage;
import h.e.a.rx.RxBus;
import app.ui.dialog.DatabaseManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {


    /**
     * volatile so the double-checked lock in getInstance cannot hand another thread a partly built
     * instance.
     */
    public volatile static WebSocketManager instance;
    public OkHttpClient client;
    public volatile WebSocket socket;
    public WebSocketListener listener;
    public Timer heartbeatTimer;
    public TimerTask heartbeatTask;

    /**
     * Written on OkHttp callback and pool threads, read by isConnected from any thread.
     */
    public volatile boolean connected = false;

    /**
     * Shared by connectAsync and the delayed retry in onFailure, so both go through
     * openConnection.
     */
    public Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            openConnection();
        }
    };


    public Gson gson = new Gson();

    public WebSocketManager() {
        client = HttpClientHolder.getInstance().getBuilder().build();
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            // Locks on the OkHttpClient class object, so other code that locks that class contends
            // with this check.
            synchronized (OkHttpClient.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }


    public final WebSocketListener createListener() {

        WebSocketListener webSocketListener = new WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtil.log("onClosed", "");
                // socket is assigned only in onOpen, so callbacks from an older connection are
                // ignored here and cannot reset the current state.
                if (webSocket != socket) {
                    return;
                }
                // 4500 marks a close requested by this client
                if (code != 4500) {
                    ConnectionEvent connectionEvent = new ConnectionEvent();
                    connectionEvent.setType(2);
                    RxBus.getInstance().post(connectionEvent);
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setMsgType("CLOSE");
                    RxBus.getInstance().post(messageInfo);
                }
                cancelTimers();
                connected = false;
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtil.log("onClosing", code + "");
                if (code != 4500) {
                    ConnectionEvent connectionEvent = new ConnectionEvent();
                    connectionEvent.setType(2);
                    RxBus.getInstance().post(connectionEvent);
                    // Codes 4000 and 4001 post ConnectionEvent(0) and do not reconnect; every
                    // other code except 4500 posts CLOSE and reconnects at once.
                    if (code == 4000) {
                        RxBus.getInstance().post(new ConnectionEvent(0));

                    } else if (code == 4001) {
                        RxBus.getInstance().post(new ConnectionEvent(0));

                    } else {
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.setMsgType("CLOSE");
                        RxBus.getInstance().post(messageInfo);
                        if (socket != null) {
                            // Closed with 4500 so this socket's later callbacks skip event
                            // posting, and nulled so pending send2 calls drop their text instead
                            // of writing to it.
                            socket.close(4500, "CLOSEED");
                            socket = null;
                        }
                        // Reconnects straight from the callback thread, with no delay, unlike the
                        // 5 s wait in onFailure.
                        openConnection();
                    }


                }
                cancelTimers();
                connected = false;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
                super.onFailure(webSocket, throwable, response);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMsgType("FAILURE");
                RxBus.getInstance().post(messageInfo);
                ConnectionEvent connectionEvent = new ConnectionEvent();
                connectionEvent.setType(1);
                RxBus.getInstance().post(connectionEvent);
                // Same 4500 close as in onClosing, so the failed socket's own close callbacks do
                // not post again.
                if (socket != null) {
                    socket.close(4500, "CLOSEED");
                    socket = null;
                }
                cancelTimers();
                // 5 s apart, so an unreachable server is not retried in a tight loop
                new Handler(Looper.getMainLooper()).postDelayed(connectTask, 5000);
                LogUtil.error("onFailure", throwable.getMessage());
                connected = false;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                java.lang.reflect.Type messageType = new TypeToken<MessageInfo>() {
                }.getType();
                // Gson throws JsonSyntaxException on malformed text, in which case nothing is
                // posted for that frame.
                MessageInfo messageInfo = gson.fromJson(text, messageType);
                RxBus.getInstance().post(messageInfo);
                LogUtil.error("onMessage", text);

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // Binary frames are not forwarded anywhere.
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                ConnectionEvent connectionEvent = new ConnectionEvent();
                connectionEvent.setType(3);
                RxBus.getInstance().post(connectionEvent);
                // Until this runs the socket field stays null, so heartbeats and send2 calls made
                // before the connection opens are dropped.
                socket = webSocket;
                connected = true;
                // Started only after the socket and flag are set, so the first heartbeat, which
                // runs with no delay, has a socket to write to.
                scheduleHeartbeat();
                LogUtil.error("onOpen", "链接成功");
            }

        };

        return webSocketListener;
    }


    public final void openConnection() {
        // Refreshed on every connect; the heartbeat reads this field, so it carries the user
        // loaded at the last connect.
        currentUser = DatabaseManager.getInstance().getDatabase().getUserInfoDao().load(1L);
        String url = ServerUrls.getWebSocketUrl();
        if (currentUser != null) {
            // The name is joined directly onto the base URL with no separator or encoding.
            url = url + currentUser.getName();
        }
        Request request = new Request.Builder().url(url).build();
        listener = createListener();
        // The returned socket is not kept here; the field is filled only when onOpen fires.
        client.newWebSocket(request, listener);
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled to let
     * scheduleHeartbeat build fresh ones; synchronized so a cancel cannot interleave with a
     * reschedule.
     */
    public final synchronized void cancelTimers() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    /**
     * Filled by openConnection and read from the heartbeat's timer thread.
     */
    public OrderRecord currentUser;


    /**
     * Runs on the pool; if no socket is open it does nothing, and the 4500 code makes the close
     * callbacks skip event posting.
     */
    public void close2() {
        BaseApplication.instance.fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (socket != null) {
                    socket.close(4500, "CLOSEED");
                    socket = null;
                    connected = false;
                    cancelTimers();
                }
            }
        });
    }

    public void connectAsync() {
        // Runs openConnection off the calling thread, since it reads the database before opening
        // the socket.
        BaseApplication.instance.fixedThreadPool.execute(connectTask);
    }

    public boolean isConnected() {
        return this.connected;
    }

    public final synchronized void scheduleHeartbeat() {
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
        }
        if (heartbeatTask == null) {
            heartbeatTask = new TimerTask() {
                @Override
                public void run() {

                    HeartbeatMessage heartbeatMessage = new HeartbeatMessage();
                    heartbeatMessage.setMsgType("HEARTBEAT");
                    heartbeatMessage.setActive(System.currentTimeMillis());
                    // Sends an empty string when no user row was found at connect time.
                    heartbeatMessage.setAuthorization(currentUser != null ? currentUser.getName() : "");
                    LogUtil.error("sendHeartbeat", heartbeatMessage.getMsgType() + " " + heartbeatMessage.getActive());
                    send2(gson.toJson(heartbeatMessage));

                }
            };
        }
        // First run at once, then every 10 * 2000 = 20000 ms, that is 20 s.
        heartbeatTimer.schedule(heartbeatTask, 0, 10 * 2000);
    }


    /**
     * Sending is moved to the pool; text is silently dropped when no socket is open, and the
     * boolean result of send is ignored.
     */
    public void send2(final String str) {
        BaseApplication.instance.fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (socket != null) {
                    socket.send(str);
                }
            }
        });
    }
}
