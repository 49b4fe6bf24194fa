/*
 * Keep-alive payload that WebSocketManager fills and sends as Gson JSON every 20 s, with msgType
 * "HEARTBEAT", active set to the send time in epoch milliseconds, and authorization set to the
 * stored user's name or an empty string. That sender never sets snid, so Gson leaves it out of the
 * JSON by default.
 */
package app.model2;

import java.io.Serializable;

public class HeartbeatMessage implements Serializable{

    private long active;
    private String authorization;
    private String msgType;
    private String snid;

    public long getActive() {
        return active;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSnid() {
        return snid;
    }

    public void setActive(long active) {
        this.active = active;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSnid(String snid) {
        this.snid = snid;
    }
}
