/*
 * Read-only Serializable name and phone of an assisting handler.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 协办人
 */
public class HelpUserModel implements Serializable {

    private String userName;
    private String userPhone;

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
