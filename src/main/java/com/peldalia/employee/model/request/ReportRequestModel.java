/*
 * Request body for submitting a report, with setters only: project, room, address, service type,
 * description, contact name and phone, and image list. Any field left unset stays null.
 */
package com.peldalia.employee.model.request;

import java.util.List;

/**
 * 提交报事
 */
public class ReportRequestModel {

    private String projectId;
    private String roomId;
    private String addr; // 报事地址
    private String serviceId; // 服务类型
    private String description; // 报事内容
    private String contactName;
    private String contactTel;
    private List<String> imgs;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * Stores the caller's list reference itself, so changes made to that list before sending are
     * visible here.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
