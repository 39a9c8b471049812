/*
 * A person sharing the fee when a work order closes: id, name, phone, role code and fee. Only the
 * fee is settable, so the amount can be edited while the other fields stay as loaded.
 */
package com.peldalia.employee.model;

/**
 * 工单关闭时参与分配费用的人员
 */
public class WorkCloseStaffModel {

    private String userId;
    private String userName;
    private String phone;
    private String dealType; // 1 主办，其他 协办
    /**
     * Held as a double that defaults to 0.0, unlike AllotMoneyModel, which keeps its amount as a
     * String.
     */
    private double fee;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDealType() {
        return dealType;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }
}
