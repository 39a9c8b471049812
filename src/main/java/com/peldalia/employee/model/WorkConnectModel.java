/*
 * Read-only work-order communication entry: author, creation time as a string, and content.
 */
package com.peldalia.employee.model;

/**
 * 工单沟通内容
 */
public class WorkConnectModel {

    private String userName;
    private String createTime;
    private String communicationContent;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommunicationContent() {
        return communicationContent;
    }
}
