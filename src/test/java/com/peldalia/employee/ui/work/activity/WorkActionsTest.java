package com.peldalia.employee.ui.work.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.toast;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The order actions started from the detail's buttons (J14, J15, J18, J20, J21, J23-J27), each on a seed
 * order whose state the backend lets the user act on, and the checks of their screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp") // a tall phone: the detail shows its newest flow entries under the header
public class WorkActionsTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void appointMainHandlerThenHelpers() { // J14, a charged order (eventType 2)
        // Order 2 is a charged order (eventType 2), so the main handler is chosen first, then the
        // helpers.
        Activity detail = detail("engineer", 2);
        tap(detail, "指派");
        Activity main = app.next(WorkStaffActivity.class);
        await(() -> rows(main) == 2 && shown(main).contains("选择主办人"));
        // The row text is matched exactly: a name, four spaces, then the phone number.
        tap(main, "王强    13800000013");
        tap(main, "下一步");
        Activity helpers = app.next(WorkStaffActivity.class);
        await(() -> rows(helpers) == 2 && shown(helpers).contains("选择协办人"));
        tap(helpers, "张伟    13800000011");
        submitted(helpers.findViewById(R.id.tv_sure));
        // The detail joins name and phone with two spaces, and puts a semicolon and a newline
        // between the roles.
        await(() -> shown(detail).contains("主办人:王强  13800000013;\n协办人:张伟  13800000011"));
    }

    @Test
    public void appointFollowerIgnoresNoChoiceAndSkipsTheSupervisor() { // J14, eventType 1
        Activity detail = detail("engineer", 1);
        tap(detail, "指派");
        Activity follower = app.next(WorkStaffActivity.class);
        await(() -> rows(follower) == 4 && shown(follower).contains("选择跟进人"));
        tap(follower, "下一步"); // nobody chosen: nothing happens
        assertSame(follower, app.top());
        tap(follower, "王强    13800000013");
        tap(follower, "下一步");
        Activity supervisor = app.next(WorkStaffActivity.class);
        await(() -> shown(supervisor).contains("选择监督人"));
        // tv_jump submits without a supervisor.
        submitted(supervisor.findViewById(R.id.tv_jump));
        await(() -> shown(detail).contains("跟进人:王强  13800000013\n"));
        // With no supervisor chosen, the detail has no supervisor line at all.
        assertFalse(shown(detail).contains("监督人:"));
    }

    @Test
    public void changeServiceTypeAfterAPull() { // J15
        Activity detail = detail("engineer", 1);
        tap(detail, "修改服务类型");
        Activity types = app.next(ServiceTypeListActivity.class);
        await(() -> rows(types) == 6);
        SmartRefreshLayout list = types.findViewById(R.id.refreshLayout);
        // autoRefresh returns true only when it starts a pull.
        assertTrue(list.autoRefresh());
        // A one-element array, so the lambda can keep a flag that stays true once a second pull
        // has been accepted.
        boolean[] taken = {false};
        await(() -> taken[0] |= list.autoRefresh()); // the pull's answer stopped its spinner: the next pull is taken
        // Still 6 after the second pull, so a refresh replaces the list rather than appending to
        // it.
        await(() -> rows(types) == 6);
        tap(types, R.id.tv_sure); // no type chosen: nothing happens
        assertSame(types, app.top());
        tap(types, "门窗维修");
        submitted(types.findViewById(R.id.tv_sure));
        await(() -> "门窗维修".contentEquals(((TextView) detail.findViewById(R.id.tv_report_type)).getText()));
    }

    @Test
    public void signInWithTextAndPhoto() { // J18
        Activity detail = act("engineer", 3, "拍照签到", WorkSigninActivity.class, "到达现场，开始检修", true);
        await(() -> shown(detail).contains("完成拍照签到:到达现场，开始检修") && shown(detail).contains("暂停"));
    }

    @Test
    public void rollBack() { // J20
        Activity detail = act("engineer", 3, "回退", WorkBackActivity.class, "不属于本人负责区域", false);
        await(() -> shown(detail).contains("待处理(遭回退)") && shown(detail).contains("回退工单: 不属于本人负责区域"));
    }

    @Test
    public void pause() { // J21
        Activity detail = act("engineer", 4, "暂停", WorkPauseActivity.class, "等待配件到货", false);
        await(() -> shown(detail).contains("处理中(暂停)") && shown(detail).contains("继续处理"));
    }

    @Test
    public void completeAnOrderOfAnyOtherTypeWithRemarkAndPhoto() { // J23: eventType 1 opens the standard screen
        Activity detail = act("engineer", 12, "完成", WorkCompleteActivity.class, "更换声控开关", true);
        await(() -> shown(detail).contains("已处理（待评价）") && shown(detail).contains("工单已处理:更换声控开关"));
    }

    @Test
    public void completeAChargedOrderWithFeeAndMaterials() { // J24: eventType 2 opens the charged screen
        Activity detail = detail("engineer", 4);
        tap(detail, "完成");
        Activity paid = app.next(WorkCompletePaidActivity.class);
        // Fragment 0 is the fee tab and fragment 1 the free-service tab, in the fragment manager's
        // order.
        View fee = page(paid, 0);
        ((EditText) fee.findViewById(R.id.edit_fee)).setText("120");
        tap(fee.findViewById(R.id.ly_add_cost));
        Activity cost = app.next(WorkAddCostActivity.class);
        material(cost, 0, "锁芯", "1");
        tap(cost, R.id.tv_sure);
        // Back on the same completion screen, so the fee view fetched before is still the live
        // one.
        app.next(WorkCompletePaidActivity.class);
        ((EditText) fee.findViewById(R.id.edit_msg)).setText("更换锁芯");
        tap(paid, "+"); // on the fee page
        // The photo picker hands its result back to the completion screen.
        assertSame(paid, app.pickPhoto());
        submitted(fee.findViewById(R.id.tv_sure));
        // 120 typed is shown with two decimals as 120.00元.
        await(() -> shown(detail).contains("工单已处理:更换锁芯\n工单总金额:120.00元\n材料清单:锁芯  ×1"));
    }

    @Test
    public void enterMaterialsNeedsNameAndCountOfEveryRow() { // J25
        detail("engineer", 4);
        tap(app.top(), "完成");
        Activity paid = app.next(WorkCompletePaidActivity.class);
        tap(page(paid, 0).findViewById(R.id.ly_add_cost));
        Activity cost = app.next(WorkAddCostActivity.class);
        assertEquals(1, rows(cost)); // one blank row to fill
        material(cost, 0, "锁芯", "1");
        // Removing the only row leaves one blank row behind.
        tap(row(cost, 0).findViewById(R.id.img_subtract)); // the last row is emptied, not removed
        // Waits out the item animation, so that row(cost, 0) finds the new view and not the fading
        // one.
        AppRule.wait(Duration.ofSeconds(1)); // its redraw fades in on another row view
        tap(cost, R.id.tv_sure);
        assertEquals("请补全材料信息", toast());
        material(cost, 0, "锁芯", "1");
        tap(cost, R.id.ly_add);
        // The name is given but the count is empty, which fails the same check as an empty row.
        material(cost, 1, "螺丝", "");
        tap(cost, R.id.tv_sure);
        assertEquals("请补全材料信息", toast());
        material(cost, 1, "螺丝", "4");
        tap(cost, R.id.tv_sure);
        app.next(WorkCompletePaidActivity.class);
        // Each row shows its name, then its count.
        assertTrue(shown(page(paid, 0)).contains("锁芯\n1\n螺丝\n4\n")); // the list the charged completion sends

        tap(page(paid, 0).findViewById(R.id.ly_add_cost)); // opens again with the list, rows removable
        Activity again = app.next(WorkAddCostActivity.class);
        assertEquals(2, rows(again));
        tap(again, R.id.ly_add);
        // Row 2 is the blank row just added.
        View blank = row(again, 2).findViewById(R.id.img_subtract);
        tap(blank);
        // The second tap lands while the row is animating out, so afterwards two rows remain.
        tap(blank); // again while its row leaves: nothing more goes
        AppRule.wait(Duration.ofSeconds(1));
        // Removes the 螺丝 row, leaving only 锁芯.
        tap(row(again, 1).findViewById(R.id.img_subtract));
        tap(again, R.id.tv_sure);
        app.next(WorkCompletePaidActivity.class);
        assertTrue(shown(page(paid, 0)).contains("锁芯\n1\n") && !shown(page(paid, 0)).contains("螺丝"));
    }

    @Test
    public void returnVisit() { // J26
        Activity detail = act("service", 10, "填写回访结果", WorkVisitActivity.class, "业主确认不再渗水", false);
        await(() -> shown(detail).contains("业主确认不再渗水") && !shown(detail).contains("填写回访结果"));
    }

    @Test
    public void rebut() { // J27
        Activity detail = act("service", 5, "驳回", WorkRebutActivity.class, "业主反馈仍有异响", false);
        await(() -> shown(detail).contains("驳回工单: 业主反馈仍有异响") && shown(detail).contains("处理中"));
    }

    /** Back, pause, return visit and rebut refuse an empty (blank) text with their toast and send nothing. */
    @Test
    public void textFormsNeedTheirText() {
        app.loggedIn("engineer");
        // toasts[i] belongs to screens[i]; both arrays must keep the same order and length.
        String[] toasts = {"请输入退回原因", "请输入暂停原因", "请输入回访结果", "请输入驳回原因"};
        Class<?>[] screens = {WorkBackActivity.class, WorkPauseActivity.class, WorkVisitActivity.class, WorkRebutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity form = form(screens[i], 4);
            // Spaces only, which the screen treats as empty.
            type(form, R.id.edit_msg, "   ");
            tap(form, R.id.tv_sure);
            assertEquals(toasts[i], toast()); // at once: no request went out
            assertSame(form, app.top());
            // Closes the form, so the next screen starts on its own.
            app.back();
        }
        // the return visit hands over to the rebut screen and is gone
        Activity visit = form(WorkVisitActivity.class, 4);
        tap(visit, R.id.tv_rebut);
        app.next(WorkRebutActivity.class);
        // The visit screen finished itself, and it was started alone, so nothing is left under the
        // rebut screen.
        assertSame(null, app.back());
        // the backend's refusal shows and the screen stays
        Activity pause = form(WorkPauseActivity.class, 9);
        type(pause, R.id.edit_msg, "等待配件到货");
        tap(pause, R.id.tv_sure);
        await(() -> "当前工单状态或您的角色不能进行此操作".equals(toast()));
        assertSame(pause, app.top());
    }

    /** Sign-in, standard and charged completion (both tabs) need their texts and a photo. */
    @Test
    public void photoFormsNeedTextAndPhoto() {
        app.loggedIn("engineer");
        // Both screens use the same view ids and the same text-then-photo order of checks.
        for (Class<?> screen : new Class<?>[]{WorkSigninActivity.class, WorkCompleteActivity.class}) {
            Activity form = form(screen, 3);
            tap(form, R.id.tv_sure);
            assertEquals(screen == WorkSigninActivity.class ? "请填写签到内容" : "请输入完成情况", toast());
            type(form, R.id.edit_msg, "已处理");
            tap(form, R.id.tv_sure);
            assertEquals("请添加图片", toast());
            assertSame(form, app.top());
            app.back();
        }
        // The charged screen checks the fee first, then the text, then the photo.
        Activity paid = form(WorkCompletePaidActivity.class, 4);
        View fee = page(paid, 0);
        tap(fee.findViewById(R.id.tv_sure));
        assertEquals("请输入收费金额", toast());
        ((EditText) fee.findViewById(R.id.edit_fee)).setText("120");
        tap(fee.findViewById(R.id.tv_sure));
        assertEquals("请输入完成情况", toast());
        ((EditText) fee.findViewById(R.id.edit_msg)).setText("更换锁芯");
        tap(fee.findViewById(R.id.tv_sure));
        assertEquals("请添加图片", toast());

        tap(paid, "无偿服务");
        View free = page(paid, 1);
        // The free page has no fee field, so its first check is the text.
        assertTrue(free.isShown() && !free.findViewById(R.id.ly_fee).isShown()); // no fee on a free service
        tap(free.findViewById(R.id.tv_sure));
        assertEquals("请输入完成情况", toast());
        assertSame(paid, app.top());
    }

    // ---- steps ----------------------------------------------------------------------------------------

    /** The order's detail, opened with the intent that a list row's tap sends, once its buttons show. */
    private Activity detail(String account, int id) {
        app.loggedIn(account);
        Activity detail = app.detail(id);
        // The buttons are added only after the order has loaded, so waiting for them waits for the
        // data.
        await(() -> ((ViewGroup) detail.findViewById(R.id.ly_buttons)).getChildCount() > 0);
        return detail;
    }

    /** From the order's detail: the action's button, its screen filled in and submitted; the detail afterwards. */
    private Activity act(String account, int id, String button, Class<? extends Activity> screen, String text, boolean photo) {
        Activity detail = detail(account, id);
        tap(detail, button);
        Activity form = app.next(screen);
        type(form, R.id.edit_msg, text);
        if (photo) {
            tap(form, "+");
            assertSame(form, app.pickPhoto());
        }
        submitted(form.findViewById(R.id.tv_sure));
        return detail;
    }

    /** An action screen for the order, opened by its own StartActivity(context, id), as the detail's button does. */
    private Activity form(Class<?> screen, int id) {
        return app.start(c -> {
            try {
                // Calls the screen's static StartActivity(Context, int) reflectively. A renamed
                // method or a changed signature fails here as an AssertionError at run time.
                screen.getMethod("StartActivity", Context.class, int.class).invoke(null, c, id);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Submits; the backend took it: the success toast, and the screen closes back to the detail. */
    private void submitted(View button) {
        tap(button);
        await(() -> "提交成功".equals(toast()));
        // The screen closes some time after the toast; the wait lets it close before checking
        // which screen is on top.
        AppRule.wait(Duration.ofMillis(1500));
        app.next(WorkDetailActivity.class);
    }

    private static View page(Activity paid, int i) {
        // Uses the fragment manager's order: 0 is the fee tab and 1 the free-service tab.
        return ((FragmentActivity) paid).getSupportFragmentManager().getFragments().get(i).getView();
    }

    private static View row(Activity a, int i) {
        // A child index among laid-out views, not an adapter position. It matches only while every
        // row fits on the tall screen.
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(i);
    }

    private static void material(Activity cost, int row, String name, String count) {
        ((EditText) row(cost, row).findViewById(R.id.edit_name)).setText(name);
        ((EditText) row(cost, row).findViewById(R.id.edit_count)).setText(count);
    }

    /** The texts that the screen shows, one per line. */
    private static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    private static String shown(View v) {
        // Hidden views and everything under them add nothing.
        if (!v.isShown()) return "";
        // EditTexts and buttons are TextViews too, so their texts are included.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }
}
