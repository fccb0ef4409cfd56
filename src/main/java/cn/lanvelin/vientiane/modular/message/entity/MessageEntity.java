/*
 * Describes one message: its id, sender, HTML content, four time stamps, and four coded attributes
 * (send type, message type, status and read status), each held both as an int code and as a ready
 * display string. It is a plain mutable bean with a getter and setter per field and no logic of
 * its own.
 */
package cn.lanvelin.vientiane.modular.message.entity;

/**
 * 消息实体
 */

public class MessageEntity {

    /**
     * A primitive int, so an entity built without a value holds 0.
     */
    private int messageId;
    private String senderName;

    /**
     * Each int code has a matching *Str field; the two are set separately and nothing here checks
     * that they agree.
     */
    private int sendType;
    private String sendTypeStr;

    /**
     * Holds the same kind of value that MessageTypeEntity.getValue provides and that the list
     * request sends as messageType.
     */
    private int messageType;
    private String messageTypeStr;
    /**
     * May contain HTML markup; MessageContentAdapter renders it with Html.fromHtml, so plain text
     * with angle brackets would be read as tags.
     */
    private String messageContent;
    private int status;
    private String statusStr;

    /**
     * Kept as an int code with readStatusStr as its display form; no code in this class reads
     * either value.
     */
    private int readStatus;
    private String readStatusStr;

    /**
     * All four time fields are plain Strings kept in whatever format they arrive in; no parsing
     * happens here, and sendTime is the one shown in each list row.
     */
    private String sendTime;
    private String createTime;
    private String readTime;
    private String receiveTime;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getSendTypeStr() {
        return sendTypeStr;
    }

    public void setSendTypeStr(String sendTypeStr) {
        this.sendTypeStr = sendTypeStr;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageTypeStr() {
        return messageTypeStr;
    }

    public void setMessageTypeStr(String messageTypeStr) {
        this.messageTypeStr = messageTypeStr;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getReadStatusStr() {
        return readStatusStr;
    }

    public void setReadStatusStr(String readStatusStr) {
        this.readStatusStr = readStatusStr;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }
}
