/*
 * Holds one record as a Serializable bean: text fields for address, codes, status, contacts and
 * return-visit data, the int id and owner, and lists of images, buttons, money entries and
 * ReportFlowModel entries. Apart from plain getters and setters, the only logic is getSourcString,
 * which turns the code in souce into a display label. Because it is Serializable, an instance can
 * be passed whole, together with its nested flows and their detail objects.
 */
package com.peldalia.employee.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization also writes the lists. ReportFlowModel and its detail are Serializable, and the
 * other element types must be as well for writing to succeed.
 */
public class WorkModel implements Serializable {

    private String addr;
    /**
     * Read by getSourcString, which recognises only the codes "1" to "6". souceName below is a
     * separate field that getSourcString never reads.
     */
    private String souce;
    private String businessName;
    private String createTime;
    private String souceName; // 单据来源
    private String woCode;
    private String woStatus;
    private String description;
    private String projectId;
    private String eventType;

    /**
     * owner and id are primitive ints, so an absent value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int owner;
    private String dealType;
    /**
     * hadReback, like canReVisit, isFee and isGrabbing, is kept as a String with no conversion, so
     * callers compare text and must handle null.
     */
    private String hadReback;
    private int id;
    private String allotMoney;
    private String matterId;
    private String serviceId;
    private String canReVisit;
    private String returnVisit;
    private String returnVisitByName;
    private String returnVisitByPhone;
    private String isFee;
    private String copeFee;
    private String contactName;
    private String contactTel;
    /**
     * Raw Integer codes with no mapping in this class; the list is null until set.
     */
    private List<Integer> buttons;
    private String isGrabbing;

    /**
     * The three overdue fields are plain strings; nothing here parses them as dates or compares
     * them with the current time.
     */
    private String overdueResponseDate; // 响应超时
    private String overdueCompleteDate; // 完工超时
    private String overdueReturnVisitDate; // 回访超时

    private List<AllotMoneyModel> moneys;

    private List<String> imgs;
    private List<ReportFlowModel> flows;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    /**
     * Returns "" for a null, empty or unrecognised code, so the caller always gets a displayable
     * string. Example: souce "4" takes case "4" and returns "回访"; souce "7" falls to default and
     * returns "".
     */
    public String getSourcString() {

        // Needed before the switch, because switching on a null String throws
        // NullPointerException; TextUtils.isEmpty catches both null and "".
        if (TextUtils.isEmpty(souce)) {
            return "";
        }

        // Matches exact text only, so " 1" or "01" fall through to the default.
        switch (souce) {
            case "1":
                return "客户报事";
            case "2":
                return "员工报事";
            case "3":
                return "代客报事";
            case "4":
                return "回访";
            case "5":
                return "巡查";
            case "6":
                return "质检";
            default:
                return "";
        }
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWoCode() {
        return woCode;
    }

    public void setWoCode(String woCode) {
        this.woCode = woCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getWoStatus() {
        return woStatus;
    }

    public void setWoStatus(String woStatus) {
        this.woStatus = woStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getSouce() {
        return souce;
    }

    public void setSouce(String souce) {
        this.souce = souce;
    }

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getHadReback() {
        return hadReback;
    }

    public void setHadReback(String hadReback) {
        this.hadReback = hadReback;
    }

    public String getAllotMoney() {
        return allotMoney;
    }

    public void setAllotMoney(String allotMoney) {
        this.allotMoney = allotMoney;
    }

    public String getReturnVisit() {
        return returnVisit;
    }

    public void setReturnVisit(String returnVisit) {
        this.returnVisit = returnVisit;
    }

    public String getReturnVisitByName() {
        return returnVisitByName;
    }

    public void setReturnVisitByName(String returnVisitByName) {
        this.returnVisitByName = returnVisitByName;
    }

    public String getReturnVisitByPhone() {
        return returnVisitByPhone;
    }

    public void setReturnVisitByPhone(String returnVisitByPhone) {
        this.returnVisitByPhone = returnVisitByPhone;
    }

    /**
     * Lists are returned as stored, not copied, so a caller that adds to or sorts the returned
     * list changes this object.
     */
    public List<ReportFlowModel> getFlows() {
        return flows;
    }

    public void setFlows(List<ReportFlowModel> flows) {
        this.flows = flows;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getIsFee() {
        return isFee;
    }

    public void setIsFee(String isFee) {
        this.isFee = isFee;
    }

    public String getCopeFee() {
        return copeFee;
    }

    public void setCopeFee(String copeFee) {
        this.copeFee = copeFee;
    }

    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getCanReVisit() {
        return canReVisit;
    }

    public void setCanReVisit(String canReVisit) {
        this.canReVisit = canReVisit;
    }

    /**
     * May be null if never set; this getter has no empty fallback, unlike
     * ReportFlowModel.getDescJo.
     */
    public List<AllotMoneyModel> getMoneys() {
        return moneys;
    }

    public void setMoneys(List<AllotMoneyModel> moneys) {
        this.moneys = moneys;
    }

    /**
     * Independent of souce: setting one does not update the other, so the two can disagree.
     */
    public String getSouceName() {
        return souceName;
    }

    public void setSouceName(String souceName) {
        this.souceName = souceName;
    }

    public List<Integer> getButtons() {
        return buttons;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }

    public String getIsGrabbing() {
        return isGrabbing;
    }

    public void setIsGrabbing(String isGrabbing) {
        this.isGrabbing = isGrabbing;
    }

    public String getOverdueResponseDate() {
        return overdueResponseDate;
    }

    public void setOverdueResponseDate(String overdueResponseDate) {
        this.overdueResponseDate = overdueResponseDate;
    }

    public String getOverdueCompleteDate() {
        return overdueCompleteDate;
    }

    public void setOverdueCompleteDate(String overdueCompleteDate) {
        this.overdueCompleteDate = overdueCompleteDate;
    }

    public String getOverdueReturnVisitDate() {
        return overdueReturnVisitDate;
    }

    public void setOverdueReturnVisitDate(String overdueReturnVisitDate) {
        this.overdueReturnVisitDate = overdueReturnVisitDate;
    }
}
