/*
 * Text of a reply to a guest-book message. It is mutable, so a reply can be built locally and
 * attached with GuestBookModel.setReply.
 */
package com.peldalia.employee.model;

/**
 * 留言回复
 */
public class ReplyModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
