/*
 * Carries a repair id, one target user id and a list of helper user ids, set and read through
 * plain accessors.
 */
package com.peldalia.employee.model.request;

import java.util.List;

public class WorkPointRequestModel {
    private int repairId;
    private String toUserId;
    private List<String> helpUserIds;

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public List<String> getHelpUserIds() {
        return helpUserIds;
    }

    /**
     * Keeps the list reference it is given, so later changes the caller makes to that list show
     * through the getter.
     */
    public void setHelpUserIds(List<String> helpUserIds) {
        this.helpUserIds = helpUserIds;
    }
}
