/*
 * Carries the fee split for one repair job: the job's repairId plus one Fee entry per user, each
 * holding a user id and an amount kept as text rather than a number.
 */
package com.peldalia.employee.model.request;

import java.util.List;

/**
 * 分配工单费用
 */
public class WorkAllotRequestModel {

    private int repairId;
    private List<Fee> fees;

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public void setFees(List<Fee> fees) {
        this.fees = fees;
    }

    /**
     * 每个人分配的费用
     */
    public static class Fee {

        private String userId;
        private String fee;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
