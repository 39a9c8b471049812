/*
 * Generic page of results of type T, with the current page index and the total row count across
 * all pages; only getters are provided.
 */
package com.peldalia.employee.model;

import java.util.List;

/**
 * 分页列表数据
 */
public class BaseListModel<T> {

    /**
     * Stays null if never assigned, so callers should check before iterating.
     */
    private List<T> list;
    private int pageIndex; // 当前页
    private int total; // 总条数

    public List<T> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }
}
