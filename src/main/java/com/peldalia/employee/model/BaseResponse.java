/*
 * Generic response envelope holding a status code, a message and a payload of type T. The code is
 * a String, so compare it as text, for example "200".equals(getCode()).
 */
package com.peldalia.employee.model;

/**
 * 接口返回数据外层 {code, msg, data}，code 200 成功，666 登录失效
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
