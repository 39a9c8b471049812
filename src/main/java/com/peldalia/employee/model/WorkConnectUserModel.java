/*
 * Read-only contact candidate: id, name and phone number.
 */
package com.peldalia.employee.model;

/**
 * 可沟通人员
 */
public class WorkConnectUserModel {

    private String id;
    private String userName;
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
