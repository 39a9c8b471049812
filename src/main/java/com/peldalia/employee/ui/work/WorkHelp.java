/*
 * Turns a work order's status code, together with whether the viewer is staff, into a display
 * label or an icon resource id, and maps a rating score string to a satisfaction label. All three
 * lookups are static and read only their arguments, so they need no instance; get() hands out one
 * shared instance held by a nested holder class.
 */
package com.peldalia.employee.ui.work;

import android.text.TextUtils;

import com.peldalia.employee.R;
import com.peldalia.employee.model.WorkModel;

public class WorkHelp {

    private WorkHelp() {
    }

    /**
     * Returns the single instance, created the first time SingletonHolder is loaded; the JVM
     * initializes that class once, so every call gets the same object.
     */
    public static WorkHelp get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static WorkHelp instance = new WorkHelp();
    }


    /**
     * 工单状态描述：10 待处理，20/30 处理中，35 处理中(暂停)，40 已处理，50 已完成，60 已关闭，70 已取消
     */
    public static String getStausString(WorkModel model, boolean isStaff) {
        // Starts empty so a missing status, or any code outside the cases below such as "80",
        // yields an empty label.
        String status = "";
        if (TextUtils.isEmpty(model.getWoStatus())) {
            return status;
        }

        switch (model.getWoStatus()) {
            // Example: status "10" with hadReback "1" gives the rebacked label only when isStaff
            // is true; a non-staff viewer sees the plain pending label.
            case "10":
                // 被回退
                if ("1".equals(model.getHadReback()) && isStaff) {
                    status = "待处理(遭回退)";
                } else {
                    status = "待处理";
                }
                break;
            // Codes 20 and 30 share one label, and code 35 shows the same label to non-staff
            // viewers.
            case "20":
            case "30":
                status = "处理中";
                break;
            case "35":
                // 暂停
                if (isStaff) {
                    status = "处理中(暂停)";
                } else {
                    status = "处理中";
                }
                break;
            case "40":
                // 事件类型 4 不显示待评价
                if (isStaff && !"4".equals(model.getEventType())) {
                    status = "已处理（待评价）";
                } else {
                    status = "已处理";
                }
                break;
            case "50":
                if (isStaff) {
                    status = "已完成(已评价)";
                } else {
                    status = "已完成";
                }
                break;
            case "60":
                status = "已关闭";
                break;
            case "70":
                status = "已取消";
                break;
        }
        return status;
    }

    /**
     * 工单状态图标，未知状态返回 0
     */
    public static int getStausImg(WorkModel model, boolean isStaff) {
        int stausImg = 0;
        if (TextUtils.isEmpty(model.getWoStatus())) {
            return stausImg;
        }
        // Follows the text mapping, except that code 40 uses one icon whatever isStaff or the
        // event type, and code 70 leaves the result at 0 like an unknown code.
        switch (model.getWoStatus()) {
            case "10":
                if ("1".equals(model.getHadReback()) && isStaff) {
                    stausImg = R.mipmap.ic_work_statu_return;
                } else {
                    stausImg = R.mipmap.ic_work_statu_wait_appoint;
                }
                break;
            case "20":
            case "30":
                stausImg = R.mipmap.ic_work_statu_progress;
                break;
            case "35":
                if (isStaff) {
                    stausImg = R.mipmap.ic_work_statu_suspend;
                } else {
                    stausImg = R.mipmap.ic_work_statu_progress;
                }
                break;
            case "40":
                stausImg = R.mipmap.ic_work_statu_progressed;
                break;
            case "50":
                stausImg = R.mipmap.ic_work_statu_complete;
                break;
            case "60":
                stausImg = R.mipmap.ic_work_statu_cloes;
                break;
            case "70":
                break;
        }
        return stausImg;
    }


    /**
     * 满意程度描述
     */
    public static String getRatingDes(String ratingScore) {
        String ratingDes = "";
        // A null or empty score returns an empty description without parsing.
        if (TextUtils.isEmpty(ratingScore)) {
            return ratingDes;
        }
        // Parsed with Double.valueOf, so a non-numeric string throws NumberFormatException here
        // instead of returning a label.
        double score = Double.valueOf(ratingScore);
        // Example: "3.5" counts as satisfied, like 4; only a score above 4 is very satisfied.
        if (score <= 3) {
            ratingDes = "不满意";
        } else if (score <= 4) {
            ratingDes = "满意";
        } else {
            ratingDes = "非常满意";
        }
        return ratingDes;
    }

}
