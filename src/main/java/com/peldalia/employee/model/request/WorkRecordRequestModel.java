/*
 * Holds the filters for a paged work-record query: a date range, month and time-slot strings, page
 * index and size, project, event type, order status, a type code and a communication flag. Callers
 * set what they need and read the values back; unset ints read as 0 and unset Strings as null.
 */
package com.peldalia.employee.model.request;

public class WorkRecordRequestModel {

    private String endDate;
    private String monthValue;
    private int pageIndex;
    private int pageSize;
    /**
     * Boxed so that "not set" can be told apart from 0: the getter returns null until the setter
     * runs.
     */
    private Integer eventType;
    private String projectId;
    private String souce;
    private String startDate;
    private String sw;
    private String timeSlotValue;

    /**
     * Plain int, so an unset type reads as 0 and cannot be told apart from a type of 0.
     */
    private int type;
    private String woStatus;

    private int isCommunicate; //是否有沟通

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getEventType() {
        return eventType;
    }

    /**
     * Takes a primitive int, so once it is called the field can never go back to null through this
     * class.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getMonthValue() {
        return monthValue;
    }

    public void setMonthValue(String monthValue) {
        this.monthValue = monthValue;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSouce() {
        return souce;
    }

    public void setSouce(String souce) {
        this.souce = souce;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getTimeSlotValue() {
        return timeSlotValue;
    }

    public void setTimeSlotValue(String timeSlotValue) {
        this.timeSlotValue = timeSlotValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWoStatus() {
        return woStatus;
    }

    public void setWoStatus(String woStatus) {
        this.woStatus = woStatus;
    }

    public int getIsCommunicate() {
        return isCommunicate;
    }

    public void setIsCommunicate(int isCommunicate) {
        this.isCommunicate = isCommunicate;
    }
}
