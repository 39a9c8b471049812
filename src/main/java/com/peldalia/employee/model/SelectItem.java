/*
 * Filter option pairing a value with a title to show. Both are fixed at construction, since there
 * are no setters.
 */
package com.peldalia.employee.model;

/**
 * 筛选项
 */
public class SelectItem {

    private String value;
    private String title;

    public SelectItem(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
