/*
 * Holds what is sent when a repair job is marked complete: the job id, the amount due and the cost
 * details as text, a remark, and a list of image strings.
 */
package com.peldalia.employee.model.request;

import java.util.List;

/**
 * 完成工单
 */
public class WorkCompleteRequestModel {

    private int repairId;
    private String copeFee; // 应收费用
    private String costInfo; // 材料明细
    private String repairRemark;
    /**
     * Image entries are plain strings; this class enforces no format on them.
     */
    private List<String> imgs;

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public void setCopeFee(String copeFee) {
        this.copeFee = copeFee;
    }

    public void setCostInfo(String costInfo) {
        this.costInfo = costInfo;
    }

    public void setRepairRemark(String repairRemark) {
        this.repairRemark = repairRemark;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
