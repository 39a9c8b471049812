/*
 * Stores the detail object that ReportFlowModel carries in its descJo field: status fields,
 * handler and assignee names and phones, free text, image lists and nested model lists. It is a
 * Serializable bean of private fields with accessors. The only logic is in four getters (userName,
 * userPhone, toUserName, toUserPhone), which return an empty string instead of null; every other
 * getter returns its field as stored, null included.
 */
package com.peldalia.employee.model;

import com.peldalia.employee.model.request.EvalModel;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can travel inside ReportFlowModel and WorkModel; Java serialization also
 * writes the contents of the list fields, so their element types must be Serializable too or
 * writing fails with NotSerializableException.
 */
public class ReportFlowDetailModel implements Serializable {

    private String fromStatus;
    private String toStatus;
    private String userId; // 处理人id
    private String userName;
    private String userPhone;

    public String getFromStatus() {
        return fromStatus;
    }

    public void setFromStatus(String fromStatus) {
        this.fromStatus = fromStatus;
    }

    public String getToStatus() {
        return toStatus;
    }

    public void setToStatus(String toStatus) {
        this.toStatus = toStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        // Null becomes "", so callers can display or concatenate it directly; an empty name set
        // through setUserName reads the same as no name at all.
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone == null ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }


    /**
     * Stored as text; no getter converts it to a number, so callers parsing it must handle null
     * and non-numeric values.
     */
    private String noRecMinute;

    public String getNoRecMinute() {
        return noRecMinute;
    }

    public void setNoRecMinute(String noRecMinute) {
        this.noRecMinute = noRecMinute;
    }

    private String toUserName;  // 派单到用户
    private String toUserPhone;

    public String getToUserName() {
        // Same null-to-empty rule as getUserName, unlike the pName and pPhone getters below, which
        // can return null.
        return toUserName == null ? "" : toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserPhone() {
        return toUserPhone == null ? "" : toUserPhone;
    }

    public void setToUserPhone(String toUserPhone) {
        this.toUserPhone = toUserPhone;
    }


    private String hours;
    private String isAuto;

    /**
     * pUserId, pName and pPhone each get two accessor pairs (getPUserId and getpUserId, and so on)
     * that read and write the same field, so either spelling sees the other's writes.
     */
    private String pUserId;
    private String content;
    private String pName;
    private String pPhone;
    private List<String> imgs;
    private List<EvalModel> items;

    private String delayContent;

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    private String recType;

    /**
     * Capitalised pair for pUserId; getpUserId further down returns the same field.
     */
    public String getPUserId() {
        return pUserId;
    }

    public void setPUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getPPhone() {
        return pPhone;
    }

    public void setPPhone(String pPhone) {
        this.pPhone = pPhone;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * Lowercase-p twin of getPUserId; a value set through either setter is returned by both
     * getters.
     */
    public String getpUserId() {
        return pUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getpPhone() {
        return pPhone;
    }

    public void setpPhone(String pPhone) {
        this.pPhone = pPhone;
    }

    public List<EvalModel> getItems() {
        return items;
    }

    public void setItems(List<EvalModel> items) {
        this.items = items;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }


    private String cancelType;

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    private String closeType;
    private String addType;

    public String getCloseType() {
        return closeType;
    }

    public void setCloseType(String closeType) {
        this.closeType = closeType;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int rebackCount;

    public int getRebackCount() {
        return rebackCount;
    }

    public void setRebackCount(int rebackCount) {
        this.rebackCount = rebackCount;
    }

    private String repairRemark;

    public String getRepairRemark() {
        return repairRemark;
    }

    public void setRepairRemark(String repairRemark) {
        this.repairRemark = repairRemark;
    }


    /**
     * List fields are stored and returned as given, without copying, so changes a caller makes to
     * a returned list show up in this object.
     */
    private List<HelpUserModel> helpUsers;
    private String copeFee; // 处置费用

    public List<HelpUserModel> getHelpUsers() {
        return helpUsers;
    }

    public void setHelpUsers(List<HelpUserModel> helpUsers) {
        this.helpUsers = helpUsers;
    }

    public String getCopeFee() {
        return copeFee;
    }

    public void setCopeFee(String copeFee) {
        this.copeFee = copeFee;
    }

    private String communicationContent;
    private List<WorkReplyModel> replyUser;

    public String getCommunicationContent() {
        return communicationContent;
    }

    public void setCommunicationContent(String communicationContent) {
        this.communicationContent = communicationContent;
    }

    public List<WorkReplyModel> getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(List<WorkReplyModel> replyUser) {
        this.replyUser = replyUser;
    }


    /**
     * Like the other list fields, null until set; callers iterating it need a null check.
     */
    private List<WorkCostInfoModel> costInfo;

    public List<WorkCostInfoModel> getCostInfo() {
        return costInfo;
    }

    public void setCostInfo(List<WorkCostInfoModel> costInfo) {
        this.costInfo = costInfo;
    }

    public String getDelayContent() {
        return delayContent;
    }

    public void setDelayContent(String delayContent) {
        this.delayContent = delayContent;
    }

    /**
     * remark, like content and delayContent, has no null fallback, unlike the four name and phone
     * getters.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
