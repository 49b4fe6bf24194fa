/*
 * Keeps one OkHttp WebSocket open to ServerUrls.getMqttUrl() plus the stored user's name and
 * passes its lifecycle events and LOCATION messages to subscribers through RxBus. While the socket
 * is open, a Timer sends a JSON HEARTBEAT every 20 s, and a failure schedules a new attempt 5 s
 * later on the main looper. The fields webSocket, connected, user and the timer are shared between
 * OkHttp's callback thread, the application's fixed thread pool and that looper. Close code 4500
 * marks a close started by this class, and the closing callbacks post no events for it.
 */
package app.net.socket;

import android.os.Handler;
import android.os.Looper;

import com.car.club.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ServerUrls;
import app.ui.dialog.DatabaseManager;
import dto.OrderRecord;
import app.model.ApiResponse;
import app.model.ConnectionEvent;
import app.model.MessageInfo;
import h.e.a.rx.RxBus;
import app.model2.HeartbeatMessage;
import util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketClient {
    private static volatile WebSocketClient instance;
    private WebSocket webSocket;
    private OkHttpClient client;
    /**
     * Set true only in onOpen, and set false by the failure and close callbacks.
     */
    private boolean connected;
    /**
     * Loaded by openSocket and read on every heartbeat tick for the authorization field.
     */
    private OrderRecord user;
    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;
    /**
     * One shared runnable serves both connect() on the pool and the delayed retry, which runs
     * openSocket on the main thread.
     */
    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            openSocket();
        }
    };
    private Gson gson = new Gson();

    public WebSocketClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.writeTimeout(5, TimeUnit.SECONDS);
        clientBuilder.readTimeout(5, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        // OkHttp pings every 20 s and fails the socket if no pong comes back, so onFailure's retry
        // path takes over.
        clientBuilder.pingInterval(20, TimeUnit.SECONDS);
        // Connection failures are not retried inside OkHttp; they reach onFailure, which owns the
        // 5-second retry.
        clientBuilder.retryOnConnectionFailure(false);
        client = clientBuilder.build();
    }

    public static WebSocketClient getInstance() {
        if (instance == null) {
            synchronized (OkHttpClient.class) {
                if (instance == null) {
                    instance = new WebSocketClient();
                }
            }
        }
        return instance;
    }

    private WebSocketListener createListener() {
        WebSocketListener listener = new WebSocketListener() {

            // 连接异常：关闭旧连接并重新连接
            @Override
            public void onFailure(WebSocket wsInstance, Throwable t, Response response) {
                super.onFailure(wsInstance, t, response);
                LogUtil.log("onClosed", "链接异常");
                if (webSocket != null) {
                    // 4500 is the code that onClosing and onClosed skip, so this teardown sends
                    // out no disconnect events.
                    webSocket.close(4500, "CLOSEED");
                    webSocket = null;
                }
                stopHeartbeat();
                // 5 s apart, so an unreachable server is not retried in a tight loop
                new Handler(Looper.getMainLooper()).postDelayed(connectTask, 5000);
                connected = false;
            }

            // 关闭中
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtil.log("onClosing", "链接关闭中");
                // Any code other than 4500 posts a type-2 ConnectionEvent; 4000 and 4001 also post
                // ConnectionEvent(0), and other codes post a CLOSE message instead.
                if(code != 4500) {
                    ConnectionEvent connectionEvent = new ConnectionEvent();
                    connectionEvent.setType(2);
                    RxBus.getInstance().post(connectionEvent);
                    if (code == 4000) {
                        RxBus.getInstance().post(new ConnectionEvent(0));
                    } else if (code == 4001) {
                        RxBus.getInstance().post(new ConnectionEvent(0));
                    } else {
                        MessageInfo message = new MessageInfo();
                        message.setMsgType("CLOSE");
                        RxBus.getInstance().post(message);
                    }
                }
                stopHeartbeat();
                connected = false;
            }

            // 关闭后
            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtil.log("onClosed", "链接关闭");
                // If onClosed follows onClosing for a server close, subscribers receive the type-2
                // event a second time, together with a CLOSE message.
                if(code != 4500) {
                    ConnectionEvent connectionEvent = new ConnectionEvent();
                    connectionEvent.setType(2);
                    RxBus.getInstance().post(connectionEvent);
                    MessageInfo message = new MessageInfo();
                    message.setMsgType("CLOSE");
                    RxBus.getInstance().post(message);
                }
                stopHeartbeat();
                connected = false;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                LogUtil.log("onMessage", text);
                // The whole frame is parsed as an ApiResponse, and only msgType "LOCATION" is
                // posted; other types are dropped after logging.
                ApiResponse response = gson.fromJson(text, new TypeToken<ApiResponse>() {}.getType());
                switch (response.getMsgType()) {
                    case "LOCATION":
                        RxBus.getInstance().post(response);
                        break;
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onOpen(WebSocket wsInstance, Response response) {
                super.onOpen(wsInstance, response);
                LogUtil.log("onOpen", "链接成功");
                // The socket becomes reachable by send3 only here, and the heartbeat starts at
                // once.
                webSocket = wsInstance;
                connected = true;
                startHeartbeat();
            }
        };
        return listener;
    }

    public void close3() {
        BaseApplication.instance.fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (webSocket != null) {
                    // 4500 表示主动断开，关闭回调中不再发送断开事件
                    webSocket.close(4500,"CLOSEED");
                    webSocket = null;
                    stopHeartbeat();
                }
            }
        });
    }

    public void connect() {
        BaseApplication.instance.fixedThreadPool.execute(connectTask);
    }

    private void openSocket() {
        // Only skips when a socket is both stored and open.
        if (webSocket != null && connected) {
            return;
        }
        // The user row with key 1 supplies the URL suffix; without it the base URL is used alone,
        // so a base ending /ws/ and the name abc give /ws/abc.
        user = DatabaseManager.getInstance().
                getDatabase().getUserInfoDao().load(1L);
        String wsUrl = ServerUrls.getMqttUrl();
        if(user != null) wsUrl = wsUrl + user.getName();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(wsUrl);
        Request request = requestBuilder.build();
        // The returned socket is not kept; the field is filled when onOpen fires.
        client.newWebSocket(request, createListener());

    }

    // 启动心跳
    private String snid = "";
    private synchronized void startHeartbeat() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are cleared and
        // rebuilt to keep at most one running.
        stopHeartbeat();
        if (heartbeatTimer == null) {
            heartbeatTimer = new Timer();
        }
        if (heartbeatTask == null) {
            heartbeatTask = new TimerTask() {
                @Override
                public void run() {
                    HeartbeatMessage heartbeat = new HeartbeatMessage();
                    heartbeat.setMsgType("HEARTBEAT");
                    heartbeat.setActive(System.currentTimeMillis());
                    heartbeat.setAuthorization(user != null? user.getName():"");
                    heartbeat.setSnid(snid);
                    send3(gson.toJson(heartbeat));
                }
            };
        }
        // A delay of 0 and a period of 20000 ms send the first heartbeat at once and then one
        // every 20 s on the Timer's thread.
        heartbeatTimer.schedule(heartbeatTask, 0,20000);
    }

    // 停止心跳
    private synchronized void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    public void send3(final String message) {
        BaseApplication.instance.fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // If the socket is null when the pool runs this, the message is dropped; the
                // boolean that send returns is ignored.
                if (webSocket != null) {
                    webSocket.send(message);
                }
            }
        });
    }

    public void setSnid(String s) {
        this.snid = s;
    }

}
