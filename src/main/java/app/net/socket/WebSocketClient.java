package app.net.socket;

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
import util.log.LogUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import l.a0;
import l.c0;
import l.g0;
import l.h0;
import l.x;

import okio.ByteString;

public class WebSocketClient {
    private static volatile WebSocketClient instance;
    private g0 webSocket;
    private x client;
    private boolean connected;
    private OrderRecord user;
    private Timer heartbeatTimer;
    private TimerTask heartbeatTask;
    private Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            openSocket();
        }
    };
    private Gson gson = new Gson();

    public WebSocketClient() {
        x.b_2 clientBuilder = new x.b_2();
        clientBuilder.k(5, TimeUnit.SECONDS);
        clientBuilder.h(5, TimeUnit.SECONDS);
        clientBuilder.c(10, TimeUnit.SECONDS);
        clientBuilder.f(20, TimeUnit.SECONDS);
        clientBuilder.i(false);
        client = clientBuilder.b();
    }

    public static WebSocketClient getInstance() {
        if (instance == null) {
            synchronized (x.class) {
                if (instance == null) {
                    instance = new WebSocketClient();
                }
            }
        }
        return instance;
    }

    private h0 createListener() {
        h0 listener = new h0() {

            // 连接异常：关闭旧连接并重新连接
            @Override
            public void c(g0 wsInstance, Throwable t, c0 response) {
                super.c(wsInstance, t, response);
                LogUtil.debug("onClosed", "链接异常");
                if (webSocket != null) {
                    webSocket.close(4500, "CLOSEED");
                    webSocket = null;
                }
                stopHeartbeat();
                openSocket();
                connected = false;
            }

            // 关闭中
            @Override
            public void b(g0 webSocket, int code, String reason) {
                super.b(webSocket, code, reason);
                LogUtil.debug("onClosing", "链接关闭中");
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
            public void a(g0 webSocket, int code, String reason) {
                super.a(webSocket, code, reason);
                LogUtil.debug("onClosed", "链接关闭");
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
            public void d(g0 webSocket, String text) {
                super.d(webSocket, text);
                LogUtil.debug("onMessage", text);
                ApiResponse response = gson.fromJson(text, new TypeToken<ApiResponse>() {}.getType());
                switch (response.getMsgType()) {
                    case "LOCATION":
                        RxBus.getInstance().post(response);
                        break;
                }
            }

            @Override
            public void e(g0 webSocket, ByteString bytes) {
                super.e(webSocket, bytes);
            }

            @Override
            public void f(g0 wsInstance, c0 response) {
                super.f(wsInstance, response);
                LogUtil.info("onOpen", "链接成功");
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
        user = DatabaseManager.getInstance().
                getDatabase().getOrderRecordDao().loadById(1L);
        String wsUrl = ServerUrls.getMqttUrl();
        if(user != null) wsUrl = wsUrl + user.getName();

        a0.a_2 requestBuilder = new a0.a_2();
        requestBuilder.g(wsUrl);
        a0 request = requestBuilder.b();
        client.s(request, createListener());

    }

    // 启动心跳
    private String snid = "";
    private void startHeartbeat() {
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
        heartbeatTimer.schedule(heartbeatTask, 0,20000);
    }

    // 停止心跳
    private void stopHeartbeat() {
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
