/*
 * Login session data: access and refresh tokens, numeric user id, encrypted user name, login
 * account and an optionally saved password, plus an id used as the local storage key. The setters
 * and full constructor let a storage layer rebuild the object field by field. The no-arg
 * constructor keeps id at 1, so every saved copy targets the same single row.
 */
package com.peldalia.employee.model;

/**
 * 登录信息，本地只保存一条（id 固定为 1）
 */
public class LoginedModel {

    /**
     * The initializer runs for both constructors, but the full constructor then overwrites id with
     * its argument, so passing null there drops the fixed key.
     */
    private transient Long id = 1L; // 本地数据库主键（只存一条），不参与 json 解析
    private String accessToken;
    private String refreshToken;
    /**
     * A primitive int, so an absent value becomes 0, not null.
     */
    private int userId;
    private String encryptionUserName; // 加密后的用户名，打开第三方网页时使用
    private String userName; // 登录账号
    private String password; // 记住密码时保存

    public LoginedModel() {
    }

    /**
     * Takes arguments in field order; the five String parameters can be swapped by mistake without
     * a compile error.
     */
    public LoginedModel(Long id, String accessToken, String refreshToken, int userId, String encryptionUserName, String userName, String password) {
        this.id = id;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.encryptionUserName = encryptionUserName;
        this.userName = userName;
        this.password = password;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEncryptionUserName() {
        return encryptionUserName;
    }

    public void setEncryptionUserName(String encryptionUserName) {
        this.encryptionUserName = encryptionUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
