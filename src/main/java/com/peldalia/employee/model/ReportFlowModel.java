/*
 * Pairs the processTime and logType text of one entry with the ReportFlowDetailModel that holds
 * its details.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

public class ReportFlowModel implements Serializable {

    private String processTime;
    private String logType;
    private ReportFlowDetailModel descJo;

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public ReportFlowDetailModel getDescJo() {
        // Never returns null: an unset descJo yields a new empty detail on each call, and it is
        // not stored, so values set on that fallback are lost.
        return descJo == null ? new ReportFlowDetailModel() : descJo;
    }

    public void setDescJo(ReportFlowDetailModel descJo) {
        this.descJo = descJo;
    }


}
