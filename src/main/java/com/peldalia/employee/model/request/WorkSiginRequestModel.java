/*
 * Holds a repair job sign-in: the job id, free text content and a list of image strings; of these,
 * only the id can be read back.
 */
package com.peldalia.employee.model.request;

import java.util.List;

/**
 * 工单签到
 */
public class WorkSiginRequestModel {

    private int repairId;
    private String content;
    private List<String> imgs;

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
