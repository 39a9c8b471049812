/*
 * Walks an engineer from Home into the grab list, narrows it by search, grabs the one matching
 * order and walks back. orders reads the HomeWorkAdapter's data, so every await waits on loaded
 * rows rather than on views. search sets the text, fires the search action and lets queued work
 * run. The order of steps matters: the grab changes the order's state, so the grab list and Home's
 * count checked afterwards must both reflect it.
 */
package com.peldalia.employee.ui.work.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: the grab list from Home, its search, and a grab from a row. */
@RunWith(RobolectricTestRunner.class)
public class WorkGrabListActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void searchAndGrabFromTheList() {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        // The count is awaited as shown here because the last step expects it hidden once nothing
        // is left to grab.
        await(() -> main.findViewById(R.id.tv_grabwork_count).isShown());
        tap(main, R.id.ly_grab);
        Activity grab = app.next(WorkGrabListActivity.class);
        await(() -> orders(grab) == 1);

        // A key that matches nothing empties the list and shows the empty description, and a
        // matching key brings the single order back.
        search(grab, "没有这个工单");
        await(() -> orders(grab) == 0);
        assertTrue(grab.findViewById(R.id.tv_empty_des).isShown());
        search(grab, "电梯");
        await(() -> orders(grab) == 1);
        assertEquals("工单编号:BX20240002", AppRule.text(grab, R.id.tv_id));

        RecyclerView list = grab.findViewById(R.id.recyclerview);
        // After the search the list holds one order, so adapter position 0 is that order's row.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accept)); // 我要抢单
        await(() -> app.top() instanceof WorkDetailActivity);
        Activity detail = app.top();
        await(() -> "处理中".equals(AppRule.text(detail, R.id.tv_status)));

        assertEquals(grab, app.back());
        // Checked without waiting: the list must already be empty when the grab screen is back on
        // top.
        assertEquals(0, orders(grab));
        assertEquals(main, app.back());
        await(() -> !main.findViewById(R.id.tv_grabwork_count).isShown()); // Home counts again: none left
    }

    /**
     * The adapter must already be set, since getData is read from it directly.
     */
    private static int orders(Activity grab) {
        return ((HomeWorkAdapter) ((RecyclerView) grab.findViewById(R.id.recyclerview)).getAdapter()).getData().size();
    }

    private static void search(Activity grab, String key) {
        EditText box = grab.findViewById(R.id.edit_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRule.idle();
    }
}
