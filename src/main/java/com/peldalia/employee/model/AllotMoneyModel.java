/*
 * Read-only Serializable record of one person's share of a work-order fee: role, name, phone and
 * amount, all as strings.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 工单费用分配
 */
public class AllotMoneyModel implements Serializable {

    private String dwType; // 1 主办，其他 协办
    private String name;
    private String phone;
    /**
     * The amount is a String, so it must be parsed before any arithmetic.
     */
    private String money;

    public String getDwType() {
        return dwType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMoney() {
        return money;
    }
}
