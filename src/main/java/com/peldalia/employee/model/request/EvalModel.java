/*
 * Read-only Serializable evaluation item paired with its star rating, both as strings.
 */
package com.peldalia.employee.model.request;

import java.io.Serializable;

/**
 * 评价项
 */
public class EvalModel implements Serializable {

    private String key; // 评价项
    private String value; // 星级

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
