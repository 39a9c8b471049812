/*
 * Holds two paged lists of work orders, those handled and those assisted, each as a RecordPage. It
 * also carries two ints, type and eventType, that can be set after the response arrives so
 * consumers can tell which request it answers.
 */
package com.peldalia.employee.model;

import java.util.List;

/**
 * 我的工单记录：我处理的、我协办的两个分页列表
 */
public class WorkRecordResponse {

    /**
     * Either page stays null if never assigned, so check before use.
     */
    private RecordPage myDealList;
    private RecordPage myHelpList;

    /**
     * 查询时的类型，请求返回后由 WorkViewModel 写入，用来区分是哪个列表的结果
     */
    private int type;
    /**
     * Has a setter like type, so it can be tagged after receipt; it defaults to 0.
     */
    private int eventType;

    public RecordPage getMyDealList() {
        return myDealList;
    }

    public RecordPage getMyHelpList() {
        return myHelpList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * 分页数据 {records, current, total}
     */
    public static class RecordPage {

        /**
         * Stays null if never assigned.
         */
        private List<WorkModel> records;
        private int current; // 当前页
        private int total; // 总条数

        public List<WorkModel> getRecords() {
            return records;
        }

        public int getCurrent() {
            return current;
        }

        /**
         * Compared with the page number, this tells whether more pages remain. For example, with
         * 10 records per page and a total of 25, page 3 is the last.
         */
        public int getTotal() {
            return total;
        }
    }
}
