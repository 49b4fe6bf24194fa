/*
 * Serializable message bean with sender and receiver names, alliance id and name, text, type
 * fields, state and a top value. It can nest further MessageInfo objects in messageList, forming a
 * tree of messages. All setters assign directly with no validation.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class MessageInfo implements Serializable {
    private String accepterUsername;
    private String allianceId;
    private String allianceName;
    private String createTime;
    private String header;
    /**
     * Defaults to -1 rather than 0, so a record whose id was never set can be told apart from one
     * with id 0.
     */
    private long messageId = -1;
    /**
     * Elements are of this same class, so nesting can go to any depth. Serializing the object also
     * serializes every nested message, and the list implementation must itself be serializable.
     */
    private List<MessageInfo> messageList;
    private String messageTxt;
    /**
     * msgType is a String, separate from the int type field below.
     */
    private String msgType;
    private String sendUsername;
    /**
     * state, top and type are plain ints with no values defined here; each reads 0 when unset.
     */
    private int state;
    private int top;
    private int type;

    public String getAccepterUsername() {
        return accepterUsername;
    }

    public String getAllianceId() {
        return allianceId;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeader() {
        return header;
    }

    public long getMessageId() {
        return messageId;
    }

    public List<MessageInfo> getMessageList() {
        return messageList;
    }

    public String getMessageTxt() {
        return messageTxt;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSendUsername() {
        return sendUsername;
    }

    public int getState() {
        return state;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public void setAccepterUsername(String accepterUsername) {
        this.accepterUsername = accepterUsername;
    }

    public void setAllianceId(String allianceId) {
        this.allianceId = allianceId;
    }

    public void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }

    public void setMessageTxt(String messageTxt) {
        this.messageTxt = messageTxt;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSendUsername(String sendUsername) {
        this.sendUsername = sendUsername;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }
}
