package com.peldalia.employee.config;

/**
 * 接口地址配置，UrlSetActivity 可在正式/测试环境间切换
 */
public class ApiConfig {

    /**
     * 服务器地址，默认正式环境
     */
    public static String URL = "http://community.app.example:1000";
}
