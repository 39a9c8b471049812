/*
 * Checks the work-order detail and its direct actions against the seeded backend through AppRule.
 * Each test logs in with a role and opens an order by id. `open` waits until the buttons bar holds
 * exactly the expected texts in order, so every button set the server's codes produce is asserted
 * at once. Some tests change the order through the service API before or after the detail opens,
 * to reach a given state or to make the shown buttons stale. Confirmation dialogs are read and
 * answered through the latest dialog; `answer` idles after the tap so the status and bar can be
 * checked.
 */
package com.peldalia.employee.ui.work.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.api.RetrofitService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13 the work-order detail and its actions J16, J17, J19, J22, J28, J29; the action bar from the server's codes. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailActivityTest {
    /**
     * A fresh rule per test; its helpers and the service act on the state it holds.
     */
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void detailShowsTheOrderItsFlowAndActions() {
        app.loggedIn("engineer");
        // open also checks that the buttons are exactly these, in this order.
        Activity detail = open(4, "回退", "暂停", "完成", "沟通", "回复");
        assertEquals("BX20240004", text(detail, R.id.tv_report_id));
        assertEquals("处理中", text(detail, R.id.tv_status));
        assertEquals("阳光花园2栋201", text(detail, R.id.tv_address));
        assertEquals("周杰", text(detail, R.id.tv_name));
        assertEquals(1 + 4, rows(detail)); // the header and four flow entries
    }

    /** Codes 1, 2, 15 open their screens and 14 its confirmation; a role without the grab code gets no 抢单. */
    @Test
    public void buttonsFollowTheServersCodes() {
        app.loggedIn("service");
        // The same order shows 抢单 for the engineer in `grabFromTheDetail`, so the difference comes
        // from the role.
        open(2, "指派", "取消", "沟通");
        // Closes this detail before order 1 is opened.
        app.back();
        Activity detail = open(1, "指派", "修改服务类型", "取消", "沟通");
        tap(detail, "指派");
        app.next(WorkStaffActivity.class);
        app.back();
        tap(detail, "修改服务类型");
        app.next(ServiceTypeListActivity.class);
        app.back();
        tap(detail, "沟通");
        app.next(WorkConnectActivity.class);
        // Back returns to the same detail, so its buttons can be tapped again.
        assertEquals(detail, app.back());
        tap(detail, "取消");
        // Cancelling only asks for confirmation here and is never answered.
        assertEquals("确定取消该工单吗？", confirmation());
    }

    @Test
    public void grabFromTheDetail() {
        app.loggedIn("engineer");
        Activity detail = open(2, "指派", "抢单", "沟通");
        tap(detail, "抢单");
        // A grab rebuilds the bar, adds 取消抢单 and the working buttons, and sets the status to in
        // progress.
        shows(detail, "指派", "取消抢单", "拍照签到", "回退", "跳过下一步", "沟通");
        assertEquals("处理中", text(detail, R.id.tv_status));
    }

    @Test
    public void cancelGrabAfterConfirming() {
        app.loggedIn("engineer");
        // Grabbed through the API before the detail opens, so the detail starts in the grabbed
        // state; blockingFirst waits for the answer.
        service().grabWork(2).blockingFirst();
        Activity detail = open(2, "指派", "取消抢单", "拍照签到", "回退", "跳过下一步", "沟通");
        tap(detail, "取消抢单");
        assertEquals("确定取消抢单吗？", confirmation());
        answer(false);
        assertEquals("处理中", text(detail, R.id.tv_status)); // nothing sent

        tap(detail, "取消抢单");
        // Confirming restores the pre-grab bar and the pending status.
        answer(true);
        shows(detail, "指派", "抢单", "沟通");
        assertEquals("提交成功", toast());
        assertEquals("待处理", text(detail, R.id.tv_status));
    }

    @Test
    public void skipTheNextStep() {
        app.loggedIn("engineer");
        Activity detail = open(3, "指派", "拍照签到", "回退", "跳过下一步", "沟通");
        // Counted before the tap: skipping adds exactly one flow entry.
        int flow = rows(detail);
        tap(detail, "跳过下一步");
        shows(detail, "回退", "暂停", "完成", "沟通");
        assertEquals(flow + 1, rows(detail));
    }

    @Test
    public void continueAPausedOrder() {
        app.loggedIn("engineer");
        // Paused through the API first, so the detail opens with only continue, communicate and
        // reply.
        service().pauseWork(4, "等待配件").blockingFirst();
        Activity detail = open(4, "继续处理", "沟通", "回复");
        assertEquals("处理中(暂停)", text(detail, R.id.tv_status));
        tap(detail, "继续处理");
        shows(detail, "回退", "暂停", "完成", "沟通", "回复");
        assertEquals("处理中", text(detail, R.id.tv_status));
    }

    @Test
    public void cancelTheOrderAfterConfirming() {
        app.loggedIn("service");
        Activity detail = open(1, "指派", "修改服务类型", "取消", "沟通");
        tap(detail, "取消");
        answer(false);
        assertEquals("待处理", text(detail, R.id.tv_status));

        tap(detail, "取消");
        answer(true);
        // The status changes only after the request answers, so it is awaited.
        await(() -> "已取消".equals(text(detail, R.id.tv_status)));
        assertEquals("提交成功", toast());
        // A cancelled order shows no action bar at all.
        assertFalse(detail.findViewById(R.id.ly_buttons).isShown());
    }

    @Test
    public void closeTheOrderAfterConfirming() {
        app.loggedIn("service");
        Activity detail = open(5, "填写回访结果", "关闭工单", "沟通", "驳回");
        tap(detail, "关闭工单");
        assertEquals("确定关闭该工单吗？", confirmation());
        answer(true);
        await(() -> "已关闭".equals(text(detail, R.id.tv_status)));
        assertEquals("提交成功", toast());
        assertFalse(detail.findViewById(R.id.ly_buttons).isShown());
    }

    /** The order changed elsewhere after the detail was shown: the server refuses, the screen says why. */
    @Test
    public void refusedActionShowsTheServersMessage() {
        app.loggedIn("service");
        Activity detail = open(5, "填写回访结果", "关闭工单", "沟通", "驳回");
        // Closed behind the detail's back, so the shown 关闭工单 button is now stale and the server
        // refuses it.
        service().closeWork(5).blockingFirst();
        tap(detail, "关闭工单");
        answer(true);
        await(() -> "当前工单状态或您的角色不能进行此操作".equals(toast()));
        // The refusal leaves the status the detail already showed.
        assertEquals("已处理（待评价）", text(detail, R.id.tv_status));
    }

    /**
     * Does not log in; each caller logs in first.
     */
    private Activity open(int id, String... buttons) {
        Activity detail = app.detail(id);
        shows(detail, buttons);
        return detail;
    }

    private static RetrofitService service() {
        // The shared service from the singleton changes orders outside the UI.
        return RetrofitMannger.getInstance().getService();
    }

    /** The action bar reads these buttons, once the detail has answered. */
    private static void shows(Activity detail, String... buttons) {
        List<String> expected = Arrays.asList(buttons);
        try {
            // On timeout, the assertEquals that follows reports the expected and actual lists
            // instead of a bare await failure.
            await(() -> expected.equals(buttons(detail)));
        } catch (AssertionError e) {
            assertEquals(expected, buttons(detail));
        }
    }

    private static List<String> buttons(Activity detail) {
        ViewGroup bar = detail.findViewById(R.id.ly_buttons);
        List<String> texts = new ArrayList<>();
        // Every child of the bar is cast to TextView.
        for (int i = 0; i < bar.getChildCount(); i++) texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        return texts;
    }

    private static String confirmation() {
        // Only meaningful right after a tap that opened a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    private static void answer(boolean confirm) {
        tap(ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.tv_dialog_confirm : R.id.tv_dialog_cancel));
        // Lets the dialog's click and the request it starts run before the caller reads the
        // status.
        AppRule.idle();
    }
}
