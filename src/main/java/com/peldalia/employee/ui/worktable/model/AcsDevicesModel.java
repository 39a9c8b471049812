package com.peldalia.employee.ui.worktable.model;

/**
 * 门禁设备
 */
public class AcsDevicesModel {

    /**
     * Plain holder for one access control device. Unset strings stay null and unset ints stay 0.
     */
    private String accDoorNo;
    private String appEkey;
    private int cardAccMifareSection;
    private String cardMifareSecretKey;
    private String controlType;
    private String devMac;
    private String devSn;
    private String firmId;
    private String firmName;
    private int id;
    private String miniEkey;
    private String name;
    private String positionAddress;
    private int positionType;
    private String positionUuid;
    /**
     * Held as an int, while UserInfoManager hands out project ids as Strings, so comparing the two
     * needs a conversion.
     */
    private int projectId;
    private String qrTempCode;
    private String phoneNumber;
    private int validTime;
    /**
     * Starts false for every new instance; only setReadLoged changes it.
     */
    private boolean isReadLoged = false;

    public String getAccDoorNo() {
        return accDoorNo;
    }

    public void setAccDoorNo(String accDoorNo) {
        this.accDoorNo = accDoorNo;
    }

    public String getAppEkey() {
        return appEkey;
    }

    public void setAppEkey(String appEkey) {
        this.appEkey = appEkey;
    }

    public int getCardAccMifareSection() {
        return cardAccMifareSection;
    }

    public void setCardAccMifareSection(int cardAccMifareSection) {
        this.cardAccMifareSection = cardAccMifareSection;
    }

    public String getCardMifareSecretKey() {
        return cardMifareSecretKey;
    }

    public void setCardMifareSecretKey(String cardMifareSecretKey) {
        this.cardMifareSecretKey = cardMifareSecretKey;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public String getFirmId() {
        return firmId;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMiniEkey() {
        return miniEkey;
    }

    public void setMiniEkey(String miniEkey) {
        this.miniEkey = miniEkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionAddress() {
        return positionAddress;
    }

    public void setPositionAddress(String positionAddress) {
        this.positionAddress = positionAddress;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getPositionUuid() {
        return positionUuid;
    }

    public void setPositionUuid(String positionUuid) {
        this.positionUuid = positionUuid;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getQrTempCode() {
        return qrTempCode;
    }

    public void setQrTempCode(String qrTempCode) {
        this.qrTempCode = qrTempCode;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public boolean isReadLoged() {
        return isReadLoged;
    }

    /**
     * The setter drops the "is" prefix, so bean-style tools see a property named readLoged.
     */
    public void setReadLoged(boolean readLoged) {
        isReadLoged = readLoged;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
