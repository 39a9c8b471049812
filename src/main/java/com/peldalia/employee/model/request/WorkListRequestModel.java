/*
 * Holds the query parameters for a paged work-record list: the caller fills the page size and
 * index, the project id, the filter strings and an int deal type through setters, and the request
 * code reads them back through the matching getters. It implements Serializable, so an instance
 * can travel wherever serialized objects are expected.
 */
package com.peldalia.employee.model.request;

import java.io.Serializable;

/**
 * 工作记录请求参数
 */
public class WorkListRequestModel implements Serializable{

    /**
     * Int fields start at 0 and String fields at null until set; nothing here checks ranges or
     * emptiness.
     */
    private int pageSize;
    private int pageIndex;
    private String projectId;
    private String eventType;
    private String tempStatus;
    private int dealType;

    public int getDealType() {
        return dealType;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    /**
     * These two fields sit between accessor pairs but are plain fields like the rest, with their
     * own accessors further down.
     */
    private String souce;
    private String sw;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSouce() {
        return souce;
    }

    public void setSouce(String souce) {
        this.souce = souce;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getTempStatus() {
        return tempStatus;
    }

    public void setTempStatus(String tempStatus) {
        this.tempStatus = tempStatus;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
