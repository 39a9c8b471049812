/*
 * Tests the engineer's actions on an order's detail through AppRule: splitting a finished order's
 * fee between handler and helper, messaging a colleague, and replying to a communication. Each
 * flow opens the detail, taps a button and waits for the action screen. It fills the screen's
 * fields, then checks either the screen's own refusal toast or the backend's success followed by
 * the detail's redrawn data. Private helpers share the waiting rules: the buttons bar shown means
 * the detail loaded, searches need a typing pause, and the timeline is scrolled before it is
 * searched.
 */
package com.peldalia.employee.ui.work.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.model.WorkModel;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The engineer's actions from the buttons of an order's detail: J30 allotting the fee of seed order 5 (charged,
 * finished, 120.00, handled by him and helped by 王强), J31 communicating with a colleague and J32 replying on seed
 * order 4 (in progress, handled by him, with 李娜's unanswered communication to him).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkAllotConnectReplyTest {
    /**
     * A fresh rule per test; its helpers and backend service act on the state it holds.
     */
    @Rule
    public final AppRule app = new AppRule();

    private Activity detail(int id) {
        // Logs in again on each call, so every test reaches the detail as the engineer.
        app.loggedIn("engineer");
        Activity detail = app.detail(id);
        // The bar of buttons appears only once the detail's data has come back, so tapping earlier
        // could miss.
        await(() -> detail.findViewById(R.id.ly_buttons).isShown());
        return detail;
    }

    private Activity contacts() {
        tap(detail(4), "沟通");
        Activity connect = app.next(WorkConnectActivity.class);
        // Later searches are compared against this full count of four.
        await(() -> rows(connect) == 4); // everyone who shares a project with the engineer
        return connect;
    }

    private static void search(Activity connect, String key) {
        type(connect, R.id.edit_search, key);
        // Callers count rows right after this, so without the wait they would see the unfiltered
        // list.
        AppRule.wait(Duration.ofMillis(500)); // the search waits for typing to pause
    }

    /** Whether the detail's newest timeline entry, scrolled into view, contains this part. */
    private static boolean timelineShows(Activity detail, String part) {
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // Position 0 is the detail's header, so 1 is the first timeline entry. idle lets the list
        // lay it out before its texts are read.
        list.scrollToPosition(1);
        AppRule.idle();
        return shows(list, part);
    }

    /** Whether a shown text of the view contains this part. */
    private static boolean shows(View v, String part) {
        // A hidden view hides its whole subtree. The search is depth-first and stops at the first
        // text that contains the part.
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    /** Order 5's 金额分配: the allotment screen lists its handler and helper. */
    private Activity allotScreen() {
        tap(detail(5), "金额分配");
        Activity allot = app.next(WorkAllotMoneyActivity.class);
        await(() -> rows(allot) == 2);
        // The screen shows the total with one decimal, "120.0", although the order holds 120.00.
        assertEquals("120.0", text(allot, R.id.tv_all_amount));
        return allot;
    }

    private static void fee(Activity allot, int row, String amount) {
        RecyclerView list = allot.findViewById(R.id.recyclerview);
        EditText field = list.getChildAt(row).findViewById(R.id.edit_amount);
        // Clearing first makes the append replace the old value rather than extend it. An empty
        // amount just leaves the field empty.
        field.setText("");
        field.append(amount); // typed: through the amount filter
    }

    @Test
    public void splitThatAddsUpToTheTotalIsSavedOnTheOrder() {
        Activity allot = allotScreen();
        // 99.99 + 20.01 = 120.00, exactly the total, so the backend accepts the split.
        fee(allot, 0, "99.99");
        fee(allot, 1, "20.01");
        tap(allot, R.id.tv_sure);
        await(() -> "提交成功".equals(toast()));
        // Time for the screen to close after the success toast, so the detail is on top.
        AppRule.wait(Duration.ofMillis(1500));
        Activity detail = app.next(WorkDetailActivity.class);
        await(() -> detail.findViewById(R.id.ly_allot).isShown());
        // The detail shows each saved share with ¥ and two decimals.
        assertEquals("¥99.99", text(detail, R.id.tv_allot_money_1));
        assertEquals("¥20.01", text(detail, R.id.tv_allot_money_2));

        // Reopening with the total passed as text shows that the first row is prefilled from the
        // saved split.
        Activity again = app.start(c -> WorkAllotMoneyActivity.StartActivity(c, 5, "120.00")); // as its button does
        await(() -> rows(again) == 2);
        RecyclerView list = again.findViewById(R.id.recyclerview);
        assertEquals("99.99", ((EditText) list.getChildAt(0).findViewById(R.id.edit_amount)).getText().toString());
    }

    @Test
    public void splitThatIsEmptyOrDoesNotAddUpIsNotSent() {
        Activity allot = allotScreen();
        // No amounts at all: refused before any request.
        tap(allot, R.id.tv_sure);
        assertEquals("请输入金额", toast());

        // 100 + 10 = 110, not 120, so the sum check refuses it.
        fee(allot, 0, "100");
        fee(allot, 1, "10");
        tap(allot, R.id.tv_sure);
        assertEquals("各工作人员金额之和应等于总金额", toast());

        fee(allot, 0, ""); // cleared fields count as nothing
        fee(allot, 1, "");
        tap(allot, R.id.tv_sure);
        assertEquals("请输入金额", toast());

        // After two seconds the allot screen is still on top.
        AppRule.wait(Duration.ofSeconds(2));
        app.next(WorkAllotMoneyActivity.class);
        // The backend's own answer shows an empty list of shares, so none of the three taps sent
        // anything.
        WorkModel order = RetrofitMannger.getInstance().getService().getWorkDetail(5).blockingFirst().getData();
        assertTrue(order.getMoneys().isEmpty());
    }

    @Test
    public void communicatesWithTheColleagueChosenFromTheList() {
        Activity connect = contacts();
        // "王" matches a single contact; the dialog's hint then names the chosen colleague.
        search(connect, "王");
        assertEquals(1, rows(connect));
        // Tapping a row opens the message dialog, which is then read as the latest dialog.
        tap(((ViewGroup) connect.findViewById(R.id.recyclerview)).getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText message = dialog.findViewById(R.id.edit_dialog_reply);
        assertEquals("沟通王强", message.getHint().toString());
        message.setText("请带上水泵扳手");
        tap(connect, "发送");
        await(() -> "提交成功".equals(toast()));
        // Lets the connect screen close after success, so the detail is on top.
        AppRule.wait(Duration.ofSeconds(1));
        Activity detail = app.next(WorkDetailActivity.class);
        await(() -> timelineShows(detail, "沟通内容:请带上水泵扳手"));
    }

    @Test
    public void contactsFilterByNameOrPhoneAndAnEmptyMessageIsNotSent() {
        Activity connect = contacts();
        // Search also matches phone numbers: "0015" picks out one of them. A name with no match
        // empties the list, and an empty key restores all four.
        search(connect, "0015");
        assertEquals(1, rows(connect)); // 陈刚 13800000015
        search(connect, "刘");
        assertEquals(0, rows(connect));
        search(connect, "");
        assertEquals(4, rows(connect));

        tap(((ViewGroup) connect.findViewById(R.id.recyclerview)).getChildAt(0));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_reply)).setText("  ");
        tap(connect, "发送");
        assertEquals("内容不能为空", toast());
        // The refused dialog stays open so the text can be fixed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppRule.wait(Duration.ofSeconds(2));
        app.next(WorkConnectActivity.class);
    }

    @Test
    public void repliesToTheCommunicationAddressedToMe() {
        Activity detail = detail(4);
        tap(detail, "回复");
        Activity reply = app.next(WorkReplayActivity.class);
        // The sender's name is the sign that the communication has loaded; its content is then
        // read.
        await(() -> "李娜".equals(text(reply, R.id.tv_user_name)));
        assertEquals("业主下午三点后在家，请届时上门", text(reply, R.id.tv_content));
        type(reply, R.id.edit_msg, "好的，三点上门");
        tap(reply, R.id.tv_sure);
        await(() -> "提交成功".equals(toast()));
        AppRule.wait(Duration.ofMillis(1500));
        // The same detail instance comes back, not a new one.
        assertEquals(detail, app.next(WorkDetailActivity.class));
        await(() -> timelineShows(detail, "回复内容:好的，三点上门"));
        // Once answered, the reply button is gone from the bar.
        assertFalse(shows(detail.findViewById(R.id.ly_buttons), "回复")); // nothing left to answer
    }

    @Test
    public void emptyReplyIsRefusedByTheScreenAndBlankOneByTheServer() {
        tap(detail(4), "回复");
        Activity reply = app.next(WorkReplayActivity.class);
        // An untouched field is refused on the screen itself.
        tap(reply, R.id.tv_sure);
        assertEquals("请输入回复内容", toast());

        // Both refusals show the same text, so the toast count tells the server's answer apart
        // from the earlier local one.
        int toasts = ShadowToast.shownToastCount();
        type(reply, R.id.edit_msg, "   "); // not trimmed by the screen: the server answers
        tap(reply, R.id.tv_sure);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请输入回复内容", toast());
        AppRule.wait(Duration.ofSeconds(2));
        // After either refusal the reply screen stays on top.
        assertEquals(reply, app.next(WorkReplayActivity.class));
    }
}
