/*
 * Serializable, mutable project id and name pair; the setters let one be built locally as well as
 * loaded.
 */
package com.peldalia.employee.model;

import java.io.Serializable;

/**
 * 项目
 */
public class ProModel implements Serializable {

    private String projectId;
    private String projectName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
