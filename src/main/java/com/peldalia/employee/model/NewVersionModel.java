/*
 * Carries six text fields through plain getters and setters. Every value, including apkSize and
 * both version fields, is a String, and nothing here parses sizes or compares currVersion with
 * newVersion. Any code doing that must handle null and non-numeric text itself.
 */
package com.peldalia.employee.model;

public class NewVersionModel {

    private String apkSize;
    private String appUrl;
    private String currVersion;
    private String dwType;
    private String newVersion;
    private String remark;

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getCurrVersion() {
        return currVersion;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

    public String getDwType() {
        return dwType;
    }

    public void setDwType(String dwType) {
        this.dwType = dwType;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
