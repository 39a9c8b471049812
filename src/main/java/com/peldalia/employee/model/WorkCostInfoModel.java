/*
 * Serializable, mutable line of material used on a work order, holding a name and a quantity.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 工单材料费用明细
 */
public class WorkCostInfoModel implements Serializable {

    private String name; // 材料名称
    /**
     * The quantity is a String, so a value such as "2" must be parsed before any arithmetic.
     */
    private String count; // 数量

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
