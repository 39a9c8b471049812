/*
 * Mutable record of a project the user has access to: id, name and a selected flag. It has a
 * no-arg constructor and a constructor that sets all fields.
 */
package com.peldalia.employee.model;

/**
 * 用户有权限的项目，本地保存，isSelect 为 true 的是当前选中项目
 */
public class AuthProModel {

    private String id; // 项目id
    private String projectName;
    private boolean isSelect;

    /**
     * Using this constructor leaves id and projectName null and isSelect false.
     */
    public AuthProModel() {
    }

    public AuthProModel(String id, String projectName, boolean isSelect) {
        this.id = id;
        this.projectName = projectName;
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
