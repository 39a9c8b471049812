/*
 * Describes one worktable entry: its title, icon resource, the screen or web page it opens, and a
 * badge count.
 */
package com.peldalia.employee.ui.worktable.model;

/**
 * 工作台功能项
 */
public class WorkTableModel {

    private String title;
    private int imgSource; // 图标
    /**
     * Null unless set; per the field comments, it and url are alternative targets for a tap.
     */
    private Class<?> activity; // 点击打开的页面
    private String url; // 没有页面时打开的网页
    /**
     * Defaults to 0 when never set.
     */
    private int unreadCount; // 角标数字

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgSource() {
        return imgSource;
    }

    public void setImgSource(int imgSource) {
        this.imgSource = imgSource;
    }

    public Class<?> getActivity() {
        return activity;
    }

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
