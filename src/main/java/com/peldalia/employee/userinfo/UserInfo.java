/*
 * Holds the signed-in user's profile as parsed from JSON and stored locally, with a fixed key that
 * keeps a single stored row.
 */
package com.peldalia.employee.userinfo;

/**
 * 当前登录用户信息，本地只保存一条（id 固定为 1）
 */
public class UserInfo {

    /**
     * The initializer runs for the no-argument constructor, so any instance built that way,
     * including by a JSON parser that calls it, has key 1.
     */
    private transient Long id = 1L; // 本地数据库主键（只存一条），不参与 json 解析
    private String userName;
    private String phonenumber;
    /**
     * Stored as a string code rather than a number, so comparisons must use the string values "1"
     * and "2".
     */
    private String sex; // 1 男，2 女
    private String avatar; // 头像
    private String orgName; // 公司
    private String department; // 部门

    public UserInfo() {
    }

    /**
     * Sets every field directly, including id, so any id passed here replaces the default of 1.
     */
    public UserInfo(Long id, String userName, String phonenumber, String sex, String avatar, String orgName, String department) {
        this.id = id;
        this.userName = userName;
        this.phonenumber = phonenumber;
        this.sex = sex;
        this.avatar = avatar;
        this.orgName = orgName;
        this.department = department;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
