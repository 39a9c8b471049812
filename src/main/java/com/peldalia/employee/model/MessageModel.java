/*
 * One notification: id, type code, related business id, title, content, preformatted creation time
 * and read status. The codes are Strings, so compare them as text, for example
 * "1".equals(getMsgType()).
 */
package com.peldalia.employee.model;

/**
 * 消息
 */
public class MessageModel {

    private String id;
    private String msgType; // 1 工单，2 留言，3 门禁
    private String businessId; // 消息对应的业务id，如工单id
    private String msgTitle;
    private String msgContent;
    /**
     * A preformatted string that is not parsed here, so it cannot be compared as a time.
     */
    private String createTimeString;
    private String readStatus; // 1 未读，2 已读

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public String getReadStatus() {
        return readStatus;
    }

    /**
     * The only mutable field, so an item can be marked read locally; it expects the same string
     * codes, for example "2".
     */
    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
