/*
 * Feedback request body with setters only: callers fill the fields and then send the object whole,
 * and any field left unset stays null.
 */
package com.peldalia.employee.model.request;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackRequestModel {

    private String content;
    private String source;
    private String userType;
    private List<String> imgs;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible here.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
