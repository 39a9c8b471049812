/*
 * Holds one device record as a plain mutable bean: ten private fields, each read and written only
 * through its own getter and setter. No accessor checks, converts or copies anything, so a String
 * field stays null until its setter runs and the three int fields start at 0.
 */
package com.peldalia.employee.model;

public class BlueToothDevicesModel {

    private String accDoorNo;
    private String appEkey;
    /**
     * Kept as a raw int with no named constants in this class; an unset value reads as 0, which
     * callers cannot tell apart from an explicit 0.
     */
    private int controlType;
    private String devKey;
    private String devMac;
    private String devSn;
    private int id;
    /**
     * Also a raw int rather than a boolean, so any value passes through unchanged and callers
     * decide what each number means.
     */
    private int isOpen;
    private String miniEkey;
    private String name;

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

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public String getDevKey() {
        return devKey;
    }

    public void setDevKey(String devKey) {
        this.devKey = devKey;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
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
}
