/*
 * Drives the message center and the guest book through AppRule, with the field list holding
 * whichever list screen the current test started, so that tab, rows, show and dot all read that
 * screen's pager. The helpers build on each other: show taps a tab title and then waits on rows,
 * and rows reads the adapter of the RecyclerView that tab finds. replyTo is shared by the two
 * reply tests and leaves list pointing at the guest book, so they can count its rows afterwards.
 */
package com.peldalia.employee.ui.message;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.message.activity.GuestBookDetailActivity;
import com.peldalia.employee.ui.message.activity.GuestBookListActivity;
import com.peldalia.employee.ui.message.activity.MessageListActivity;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The message center's tabs (work order, guest book, door): a tap marks the message read and opens its screen.
 * The guest book's tabs (awaiting a reply, answered): a reply moves an entry over; an entry opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAndGuestBookTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set by each test or by replyTo before any helper runs; every helper dereferences it, so
     * calling one earlier throws NullPointerException.
     */
    private AppCompatActivity list;

    private RecyclerView tab(int i) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Takes page i's fragment from the FragmentStatePagerAdapter and calls requireView, which
        // throws IllegalStateException if that fragment has no view yet, so the tab must already
        // have been created.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).requireView().findViewById(R.id.recyclerview);
    }

    /** Rows of tab i; its list loads when the tab is first shown. */
    private int rows(int i) {
        // Returns -1 while the RecyclerView has no adapter, so a wait for a count such as 0 cannot
        // match before the list is bound; the cast assumes every tab uses a BaseQuickAdapter.
        return tab(i).getAdapter() == null ? -1 : ((BaseQuickAdapter<?, ?>) tab(i).getAdapter()).getData().size();
    }

    private void show(String title, int i, int rows) {
        tap(list, title);
        // Waiting for an exact count, for example 2 on the first tab, holds the test until both
        // rows have arrived, not only the first.
        await(() -> rows(i) == rows);
    }

    private int dot(int row) {
        // Reads only tab 0 and needs the row to be bound; findViewHolderForAdapterPosition returns
        // null for an unbound row, which fails here as a NullPointerException.
        return tab(0).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_red_point).getVisibility();
    }

    @Test
    public void workOrderMessageOpensTheOrderAndStaysRead() {
        app.loggedIn("engineer");
        list = app.start(MessageListActivity.class);
        show("工单", 0, 2);
        tap(list, "工单指派提醒"); // the older of two unread
        app.next(WorkDetailActivity.class);
        app.back();

        // A fresh screen reloads the list, so the dots checked below come from the reloaded data
        // rather than from the first screen's views.
        list = app.start(MessageListActivity.class); // opened again
        show("工单", 0, 2);
        // Row 0 is the unread message that was never tapped and keeps its dot; row 1, the older
        // one tapped above, is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, dot(0));
        assertEquals(View.INVISIBLE, dot(1));
    }

    @Test
    public void doorMessageStaysInTheListGuestBookMessageOpensTheGuestBook() {
        app.loggedIn("service");
        list = app.start(MessageListActivity.class);
        show("门禁", 2, 1);
        tap(list, "门禁人脸提醒");
        app.next(MessageListActivity.class);
        show("留言", 1, 1);
        tap(list, "新留言提醒");
        app.next(GuestBookListActivity.class);
    }

    private Dialog replyTo(String text) {
        app.loggedIn("service");
        list = app.start(GuestBookListActivity.class);
        show("待回复", 0, 2);
        tap(list, "回复"); // on the newest entry
        // The reply dialog is taken as the latest dialog Robolectric recorded, so it must be the
        // last dialog opened before this line.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_reply)).setText(text);
        tap(dialog.findViewById(R.id.tv_dialog_submit));
        return dialog;
    }

    @Test
    public void replyMovesTheEntryToAnsweredAndShowsInItsDetail() {
        replyTo("已报修，今晚更换灯泡");
        // The awaiting tab drops from 2 rows to 1 once the answered entry leaves it.
        await(() -> rows(0) == 1);
        assertEquals("提交成功", toast());
        show("已回复", 1, 2);

        tap(list, "我:  已报修，今晚更换灯泡");
        GuestBookDetailActivity detail = app.next(GuestBookDetailActivity.class);
        await(() -> "已报修，今晚更换灯泡".equals(text(detail, R.id.tv_reply_content))); // as the backend keeps it
        assertEquals("小区东门晚上路灯太暗，希望尽快维修", text(detail, R.id.tv_content));
    }

    @Test
    public void emptyReplyIsRefused() {
        Dialog dialog = replyTo("  ");
        assertEquals("内容不能为空", toast());
        // A blank reply keeps the dialog open and leaves the awaiting tab at its 2 rows, so no
        // entry moved.
        assertTrue(dialog.isShowing());
        assertEquals(2, rows(0));
    }
}
