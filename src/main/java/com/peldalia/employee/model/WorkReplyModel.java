/*
 * Read-only Serializable work-order reply: author name, phone and content.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 工单回复
 */
public class WorkReplyModel implements Serializable {

    private String userName;
    private String userPhone;
    private String content;

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getContent() {
        return content;
    }
}
