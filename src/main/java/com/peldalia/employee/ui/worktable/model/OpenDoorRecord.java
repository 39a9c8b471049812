package com.peldalia.employee.ui.worktable.model;

import com.peldalia.employee.utils.StringUtil;

/**
 * One door opening event, filled either through the full constructor or through the setters.
 */
public class OpenDoorRecord {

    private String date; // 开门时间
    private String result;// 开门结果
    private String serialNumber; // 序列号
    private String floorPermissions; // 楼层权限
    private String userIdentity; // 用户身份
    private String type; // 开门类型
    private String cardno; // 卡号
    private String devSn;// 设备SN
    private String firmId;

    /**
     * Leaves every field null; toJsonString still writes empty strings for them.
     */
    public OpenDoorRecord() {
    }

    public OpenDoorRecord(String date, String result, String serialNumber, String floorPermissions, String userIdentity, String type, String cardno, String devSn, String firmId) {
        this.date = date;
        this.result = result;
        this.serialNumber = serialNumber;
        this.floorPermissions = floorPermissions;
        this.userIdentity = userIdentity;
        this.type = type;
        this.cardno = cardno;
        this.devSn = devSn;
        this.firmId = firmId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFloorPermissions() {
        return floorPermissions;
    }

    public void setFloorPermissions(String floorPermissions) {
        this.floorPermissions = floorPermissions;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    /**
     * 手动组装json字符串，空值输出为空字符串
     */
    public String toJsonString(){
        // Writes only seven fields, in this fixed order; serialNumber and floorPermissions are
        // left out. For example, an all-null record gives
        // {"date":"","result":"","userIdentity":"","type":"","cardno":"","devSn":"","firmId":""}.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"").append("date\":").append("\"").append(StringUtil.getNotNullString(date)).append("\",");
        builder.append("\"").append("result\":").append("\"").append(StringUtil.getNotNullString(result)).append("\",");
        builder.append("\"").append("userIdentity\":").append("\"").append(StringUtil.getNotNullString(userIdentity)).append("\",");
        builder.append("\"").append("type\":").append("\"").append(StringUtil.getNotNullString(type)).append("\",");
        builder.append("\"").append("cardno\":").append("\"").append(StringUtil.getNotNullString(cardno)).append("\",");
        builder.append("\"").append("devSn\":").append("\"").append(StringUtil.getNotNullString(devSn)).append("\",");
        // The last pair has no trailing comma, so the object stays valid JSON.
        builder.append("\"").append("firmId\":").append("\"").append(StringUtil.getNotNullString(firmId)).append("\"");
        builder.append("}");
        return builder.toString();
    }
}
