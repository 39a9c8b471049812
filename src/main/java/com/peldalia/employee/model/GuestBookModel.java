/*
 * One guest-book message: author, avatar, project, content, time and an optional reply. Only reply
 * has a setter, so a reply can be attached to or replaced on an already loaded message.
 */
package com.peldalia.employee.model;

/**
 * 留言
 */
public class GuestBookModel {

    private String bookId;
    private String name; // 留言人
    private String headIcon; // 留言人头像
    private String projectName;
    private String content;
    private String time;
    private ReplyModel reply; // 回复，未回复为空

    public String getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public ReplyModel getReply() {
        return reply;
    }

    /**
     * Passing null returns the message to the unanswered state, since an empty reply is what marks
     * it unanswered.
     */
    public void setReply(ReplyModel reply) {
        this.reply = reply;
    }
}
