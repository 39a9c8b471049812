/*
 * Renders a work order's processing log as a vertical timeline, one ReportFlowModel per row.
 * convert gives the first data row a filled dot and blue title and hides the connector above it,
 * and hides the connector below the row judged last. It formats the process time into day and hour
 * text and shows attached images. It builds a title and body from the entry's log type code and
 * its detail object. The body then goes through setSpannableString, which uses getAllSatisfyStr to
 * find phone-like digit runs and makes each one a tappable span that dials it.
 */
package com.peldalia.employee.ui.work.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldalia.employee.R;
import com.peldalia.employee.model.ReportFlowDetailModel;
import com.peldalia.employee.model.ReportFlowModel;
import com.peldalia.employee.model.WorkCostInfoModel;
import com.peldalia.employee.model.WorkReplyModel;
import com.peldalia.employee.model.request.EvalModel;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkFlowAdapter extends BaseQuickAdapter<ReportFlowModel, BaseViewHolder> {
    /**
     * Event type code that changes wording. "2" uses grab-order wording and other role labels, "3"
     * forces the manual-assignment title in log type 40, and "4" drops the pending-evaluation
     * suffix in log type 120. While it is null, every comparison is false and the default wording
     * is used.
     */
    private String eventType;

    public WorkFlowAdapter() {
        super(R.layout.item_report_flow);
    }

    /**
     * Only stores the code; rows already bound keep their text until they are bound again.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportFlowModel item) {
        // Header rows are subtracted so the first data item gets 0; with one header, adapter
        // position 1 gives position 0 and that row is drawn as the first entry.
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        boolean isFirst = position == 0;
        // The row counts as last when its adapter position equals getItemCount() minus the header
        // count; only then is the bottom connector hidden.
        boolean isLast = holder.getAdapterPosition() == getItemCount() - getHeaderLayoutCount();

        View lineTop = holder.getView(R.id.line_top);
        View lineBottom = holder.getView(R.id.line_bottom);
        View ovalView = holder.getView(R.id.view_oval);
        TextView day = holder.getView(R.id.tv_day);
        TextView hour = holder.getView(R.id.tv_hour);
        // INVISIBLE rather than GONE keeps the connector's layout space, so the row does not
        // change size when a line is hidden.
        lineTop.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
        lineBottom.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        ovalView.setBackgroundResource(isFirst ? R.drawable.oval_blue : R.drawable.oval_white_stroke_blue);
        // Day and hour both come from the same processTime, formatted with two different TimeUtil
        // patterns.
        day.setText(TimeUtil.convertDate(item.getProcessTime(), TimeUtil.type5));
        hour.setText(TimeUtil.convertDate(item.getProcessTime(), TimeUtil.type6));

        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTitle = holder.getView(R.id.tv_title);
        BGANinePhotoLayout photoLayout = holder.getView(R.id.photo_view);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, isFirst ? R.color.def_text_blue : R.color.def_text_black));
        // descJo is read by every log type below without a null check, so each item must carry
        // one.
        ReportFlowDetailModel descJo = item.getDescJo();
        // The image grid is shown only when the list has at least one entry; otherwise GONE
        // removes it so it takes no space.
        if (descJo.getImgs() != null && descJo.getImgs().size() > 0) {
            photoLayout.setVisibility(View.VISIBLE);
            photoLayout.setData((ArrayList<String>) descJo.getImgs());
        } else {
            photoLayout.setVisibility(View.GONE);
        }

        // Both start empty, so a log type not listed in the switch leaves the title empty and the
        // body empty, and the body is then set as plain empty text.
        String content = "";
        String title = "";
        // Log type codes are compared as strings; each one picks a title and a body that starts
        // with a bracketed tag.
        switch (item.getLogType()) {
            case "10":
                title = "已创建";
                content = "2".equals(eventType) ? "[生成工单]: 工单已进入抢单池     " : "[生成工单]: 工单已生成    ";
                break;
            case "20":
                title = "2".equals(eventType) ? "抢单提醒" : "指派提醒";
                // noRecMinute is inserted as the number of minutes past the response time, with
                // the role wording chosen by eventType.
                content = "2".equals(eventType) ?
                        "[抢单提醒]: 超过响应时间" + descJo.getNoRecMinute() + "分钟，尚未接受工单" :
                        "[指派提醒]: 超过响应时间" + descJo.getNoRecMinute() + "分钟，尚未接受工单";
                break;
            case "30":
                title = "指派异常";
                content = "[指派异常]: 工单未找到对应的楼栋管家，上报客服负责人&项目负责人处理";
                break;
            case "40":
                StringBuilder toManageStr = new StringBuilder();
                // recType "1" takes the system-assignment branch, which names only the target
                // user; any other value takes the manual branch, which names the assigning user
                // and then the follower on a new line.
                if ("1".equals(descJo.getRecType())) {
                    title = "已指派(系统指派)";
                    // When rebackCount is above zero, the reassignment wording is used instead of
                    // the first-assignment wording.
                    toManageStr.append("[指派工单]: ").append(descJo.getRebackCount() > 0 ? "系统重新指派工单给" : "系统指派工单给")
                            .append(descJo.getToUserName())
                            .append("  ").append(descJo.getToUserPhone());
                } else {
                    // eventType "3" always gets the manual-assignment title; otherwise the title
                    // depends on whether rebackCount is above zero.
                    title = "3".equals(eventType)?"已指派(人工指派)": (descJo.getRebackCount() > 0 ? "指派他人" : "已指派");
                    toManageStr.append("[指派工单]: ")
                            .append(descJo.getUserName()).append("  ").append(descJo.getUserPhone()).append(descJo.getRebackCount() > 0 ? "重新指派工单" : "指派工单")
                            .append("\n").append("2".equals(eventType)?"主办人:":"跟进人:");
                    // When the target user name is empty, the assigning user's own name and phone
                    // are listed in the follower role.
                    if (!TextUtils.isEmpty(descJo.getToUserName())) {
                        toManageStr.append(descJo.getToUserName())
                                .append("  ").append(descJo.getToUserPhone());
                    } else {
                        toManageStr.append(descJo.getUserName())
                                .append("  ").append(descJo.getUserPhone());
                    }
                    // Helper users go on an extra line under a second role label and are joined by
                    // " , ", with no separator after the last one. For example, helpers A and B
                    // give "A  pA , B  pB".
                    if (descJo.getHelpUsers() != null && descJo.getHelpUsers().size() > 0) {
                        toManageStr.append(";\n").append("2".equals(eventType)?"协办人:":"监督人:");
                        for (int i = 0; i < descJo.getHelpUsers().size(); i++) {
                            toManageStr.append(descJo.getHelpUsers().get(i).getUserName())
                                    .append("  ").append(descJo.getHelpUsers().get(i).getUserPhone());

                            if (i < descJo.getHelpUsers().size() - 1) {
                                toManageStr.append(" , ");
                            }
                        }
                    }
                }
                content = toManageStr.toString();

                break;
            case "50":
                title = "已抢单";
                // Name and phone are joined with no space, so the phone digits follow the name
                // directly in the text that is later scanned for numbers.
                content = "[抢单]: " + descJo.getUserName() + descJo.getUserPhone() + " 已抢单";

                break;
            case "60":
                title = "取消抢单";
                content = "[取消抢单]: " + descJo.getUserName() + descJo.getUserPhone() + " 已取消抢单";

                break;
            case "70":
                title = "拍照签到";
                content = "[拍照签到]: " + descJo.getUserName() + descJo.getUserPhone() + " 完成拍照签到:" + descJo.getContent();

                break;
            case "80":
                title = "遭回退";
                content = "[回退工单]: " + descJo.getUserName() + descJo.getUserPhone() + " 回退工单: " + descJo.getContent();

                break;
            case "90":
                title = "处理中（暂停）";
                content = "[暂停工单]: " + descJo.getUserName() + descJo.getUserPhone() + " 暂停工单，原因：" + descJo.getContent();

                break;
            case "100":
                title = "处理中";
                content = "[处理中]: 工单由 " + descJo.getUserName() + descJo.getUserPhone() + " 处理中";

                break;
            case "110":
                title = "处理超时";
                content = "[处理超时]: 工单已由 " + descJo.getUserName() + descJo.getUserPhone() + " 处理超过" + descJo.getHours() + "小时，请跟进处理";

                break;
            case "120":
                title = "4".equals(eventType) ? "已处理" : "已处理(待评价)";

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("[完成工单]: ");
                stringBuilder.append("工单已处理");
                if (!TextUtils.isEmpty(descJo.getRepairRemark())) {
                    stringBuilder.append(":").append(descJo.getRepairRemark());
                }
                // The total amount line is added only when copeFee is non-empty and its parsed
                // value is above zero, so "0" or "0.00" adds nothing.
                if (!TextUtils.isEmpty(descJo.getCopeFee()) && Double.valueOf(descJo.getCopeFee()) > 0) {
                    stringBuilder.append("\n工单总金额:").append(descJo.getCopeFee()).append("元");
                }
                if (descJo.getCostInfo() != null && descJo.getCostInfo().size() > 0) {
                    stringBuilder.append("\n材料清单:");
                    for (int i = 0; i < descJo.getCostInfo().size(); i++) {
                        WorkCostInfoModel costInfoModel = descJo.getCostInfo().get(i);
                        stringBuilder.append(i == 0 ? "" : "\n").append(i == 0 ? "" : "　　　　").append(costInfoModel.getName())
                                .append("  ×").append(costInfoModel.getCount());
                    }
                }
                content = stringBuilder.toString().trim();

                break;
            case "130":
                title = "已完成（已评价）";
                StringBuilder evaStr = new StringBuilder();
                evaStr.append("[评价工单]: ");
                // isAuto "1" is reported as the system's automatic evaluation after 24 hours; any
                // other value, including null, is reported as a customer evaluation.
                evaStr.append("1".equals(descJo.getIsAuto()) ? "系统24小时自动评价" : "客户完成评价");
                evaStr.append("\n");
                if (descJo.getItems() != null) {
                    // Each rating goes on its own line as key, value and a star suffix, and each
                    // line ends with a newline.
                    for (EvalModel evalModel : descJo.getItems()) {
                        evaStr.append(evalModel.getKey()).append(":  ").append(evalModel.getValue()).append("星").append("\n");
                    }
                }
                if (!TextUtils.isEmpty(descJo.getContent())) {
                    evaStr.append("评价内容:").append(descJo.getContent());
                }

                // trim removes the newline left after the last rating when no evaluation text
                // follows.
                content = evaStr.toString().trim();

                break;
            case "140":
                title = "关闭工单";
                content = "[已结束]";

                break;
            case "150":
                title = "取消工单";
                content =
                        "1".equals(descJo.getCancelType()) ? "[已取消]: 客户取消工单" : "[已取消]: 员工取消工单";

                break;
            case "170":
                title = "沟通工单";
                StringBuilder communication = new StringBuilder();
                communication.append("[沟通工单]: ")
                        .append(descJo.getUserName()).append(descJo.getUserPhone())
                        .append("沟通内容:")
                        .append(descJo.getCommunicationContent());
                // Each reply is added on its own line after the communication content, in list
                // order, and carries its replier's name and phone.
                if (descJo.getReplyUser() != null && descJo.getReplyUser().size() > 0) {
                    for (WorkReplyModel workReplyModel : descJo.getReplyUser()) {
                        communication.append("\n").append("[回复工单]: ")
                                .append(workReplyModel.getUserName()).append(workReplyModel.getUserPhone())
                                .append("回复内容:").append(workReplyModel.getContent());
                    }
                }

                content = communication.toString().trim();

                break;
            case "180":
                title = "驳回工单";
                content = "[驳回工单]: " + descJo.getUserName() + descJo.getUserPhone() + " 驳回工单: " + descJo.getContent();

                break;
            case "190":
                title = "延期工单";
                // Values joined with + are inserted as they are, so a null delayContent or remark
                // appears as the text "null".
                content = "[延期工单]: " + descJo.getDelayContent() + " \n延期原因: " + descJo.getRemark();

                break;
        }

        tvTitle.setText(title);
        // The body is not set directly; it goes through phone detection so that numbers in it
        // become tappable.
        setSpannableString(content, tvContent);
    }

    /**
     * 设置可点击电话
     *
     * @param content
     * @param tv
     */
    public void setSpannableString(String content, TextView tv) {
        // With empty content (getAllSatisfyStr returns null) or no matches, the text is set
        // plainly and any earlier spannable text is replaced.
        List<PhoneModel> phoneModels = getAllSatisfyStr(content);
        if (phoneModels == null || phoneModels.size() == 0) {
            tv.setText(content);
            return;
        }
        SpannableString spannableString = new SpannableString(content);
        for (int j = 0; j < phoneModels.size(); j++) {
            PhoneModel phoneModel = phoneModels.get(j);
            // Each match gets its own ClickableSpan over [start, end), and the span captures that
            // loop's PhoneModel, so each one dials its own number.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // After the default link styling from super, the span's text is recoloured
                    // blue and its underline removed.
                    ds.setColor(ContextCompat.getColor(mContext, R.color.def_text_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Passes the matched text, including any hyphens, to JumpUtil.CallPhone.
                    JumpUtil.CallPhone(mContext, phoneModel.getContent());
                }
            }, phoneModel.getStart(), phoneModel.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        tv.setText(spannableString);
        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * Scans the content left to right with Matcher.find and records every non-overlapping match
     * with its offsets. It returns null for null or empty content and an empty list when nothing
     * matches.
     */
    private List<PhoneModel> getAllSatisfyStr(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<PhoneModel> list = new ArrayList<>();
        // At each position the alternatives are tried in order, so a plain run of 7 to 18 digits
        // is tried first. "010-8888888" fails that at its start, since only three digits come
        // before the hyphen, and matches the second alternative as a whole. Digit runs shorter
        // than 7 with no hyphen, such as minute counts, are not matched.
        String phoneLandlineRegex = "\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}";//匹配固定电话，如：010-8888888
        Pattern p_phone = Pattern.compile(phoneLandlineRegex);
        Matcher m_phone = p_phone.matcher(content);
        while (m_phone.find()) {
            list.add(new PhoneModel(m_phone.group(), m_phone.start(), m_phone.end()));
        }
        return list;
    }

    /**
     * Holds one match: the matched text, its start offset (inclusive) and its end offset
     * (exclusive), as reported by Matcher.
     */
    public class PhoneModel {
        private String content;
        private int start;
        private int end;

        public PhoneModel(String content, int start, int end) {
            this.content = content;
            this.start = start;
            this.end = end;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
