/*
 * Mutable record of a user's role in one project: project id and name, numeric role id, job name
 * and job type. UserRoleModelDao persists it, using the five-argument constructor and the setters
 * in this field order.
 */
package com.peldalia.employee.model;

/**
 * 用户在项目下的角色（角色说明见 RoleHelp）
 */
public class UserRoleModel {

    private String proId; // 项目id
    private String proName;
    /**
     * A primitive int stored in a NOT NULL column, so an unset role is saved and read back as 0.
     */
    private int roleId;
    private String jobName; // 岗位
    private String jobType; // Y 主部门，其他 兼职

    /**
     * Leaves every field null or 0; UserRoleModelDao's setter-based readEntity can then fill it.
     */
    public UserRoleModel() {
    }

    /**
     * UserRoleModelDao.readEntity depends on this argument order. Swapping two of the four String
     * parameters still compiles but stores values in the wrong columns.
     */
    public UserRoleModel(String proId, String proName, int roleId, String jobName, String jobType) {
        this.proId = proId;
        this.proName = proName;
        this.roleId = roleId;
        this.jobName = jobName;
        this.jobType = jobType;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }
}
