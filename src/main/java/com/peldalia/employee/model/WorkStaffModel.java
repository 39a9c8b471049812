/*
 * Read-only Serializable staff member who can be assigned a work order, with a count of unfinished
 * orders and a work status.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 可指派人员
 */
public class WorkStaffModel implements Serializable {

    private String userId;
    private String name;
    private String phone;
    private int noFinishCount; // 未完成工单数
    /**
     * The status is a String, so compare it with "0", not the number 0.
     */
    private String workStatus; // 0 休息

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getNoFinishCount() {
        return noFinishCount;
    }

    public String getWorkStatus() {
        return workStatus;
    }
}
