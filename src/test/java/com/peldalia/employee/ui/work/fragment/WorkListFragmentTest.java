/*
 * Exercises the three Home work-list tabs through the ViewPager. It checks which orders each tab
 * shows per account, grabbing from a row, search, the status filter, paging, and a row's state
 * after returning from the detail. page takes the fragment of the pager's current tab, and list,
 * codes and search all act on that fragment's view, so swipeTo must come first to aim them at
 * another tab. shows polls codes until they equal the expected order codes in order, and a call
 * with no codes expects an empty list.
 */
package com.peldalia.employee.ui.work.fragment;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.model.request.ReportRequestModel;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.ui.work.adapter.HomeWorkAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J11: the Home tab's work lists (pending / in progress / all), their search, filter and paging. */
@RunWith(RobolectricTestRunner.class)
public class WorkListFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void engineerSeesHisListsAndGrabsFromARow() {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        // The pending tab holds one order for the engineer before the grab.
        shows(main, "BX20240002");
        tap(list(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accept)); // 抢单
        await(() -> app.top() instanceof WorkDetailActivity);
        assertEquals(main, app.back());
        shows(main); // grabbed: no longer pending
        // Tab 1 lists the orders in progress and tab 2 lists all of them.
        swipeTo(main, 1);
        shows(main, "BX20240002", "BX20240003", "BX20240004");
        swipeTo(main, 2);
        shows(main, "BX20240002", "BX20240003", "BX20240004", "BX20240005");
    }

    @Test
    public void searchAndFilterNarrowTheList() {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        swipeTo(main, 2);
        shows(main, "BX20240002", "BX20240003", "BX20240004", "BX20240005");

        search(main, "门锁");
        shows(main, "BX20240004");
        search(main, "没有这个工单");
        shows(main);
        // An empty key clears the search and brings back all four.
        search(main, "");
        shows(main, "BX20240002", "BX20240003", "BX20240004", "BX20240005");

        View page = page(main).getView();
        tap(page.findViewById(R.id.tv_select));
        View filter = page.findViewById(R.id.select_view);
        tap(item(filter, R.id.recyclerview_status, 5)); // 已处理(待评价)
        tap(filter.findViewById(R.id.tv_sure));
        // The status filter leaves one order of the four.
        shows(main, "BX20240005");
    }

    @Test
    public void loadMoreBringsTheNextPage() {
        app.loggedIn("service");
        report("东门路灯不亮"); // with the seed's ten orders of the project: two pages
        Activity main = app.start(MainActivity.class);
        swipeTo(main, 2);
        // The first page holds ten; autoLoadMore asks for the next, which holds the eleventh.
        await(() -> codes(main).size() == 10);
        ((SmartRefreshLayout) page(main).getView().findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> codes(main).size() == 11);
        assertEquals("BX20240009", codes(main).get(10)); // the oldest order comes last
    }

    /** Issue 10, fix 1: two changes in one visit of the detail; back on Home the list shows the newest state. */
    @Test
    public void listShowsTheNewestStateAfterTwoChangesInTheDetail() {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        shows(main, "BX20240002");
        tap(main, "工单编号:BX20240002");
        Activity detail = app.next(WorkDetailActivity.class);
        // Writing to a Parcel flattens every extra, so this throws if the intent carries a value
        // that cannot be parcelled.
        detail.getIntent().writeToParcel(Parcel.obtain(), 0); // as the system carries the row's order, its flows too
        await(() -> detail.findViewById(R.id.ly_buttons).isShown());
        tap(detail, "抢单");
        // The grab's answer is awaited through the button count before the cancel is tapped.
        await(() -> ((ViewGroup) detail.findViewById(R.id.ly_buttons)).getChildCount() > 3);
        tap(detail, "取消抢单");
        // Confirms the cancel in the dialog it opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        await(() -> "提交成功".equals(AppRule.toast()));

        assertEquals(main, app.back());
        shows(main, "BX20240002");
        // The row's data must carry the state left by the second change, not the first.
        assertEquals("1", ((HomeWorkAdapter) list(main).getAdapter()).getData().get(0).getIsGrabbing());
    }

    private void report(String text) {
        ReportRequestModel order = new ReportRequestModel();
        order.setProjectId("1001");
        order.setServiceId("1");
        order.setDescription(text);
        // Blocks until the server answers, so the order exists before Home loads.
        RetrofitMannger.getInstance().getService().subReport(order).blockingFirst();
    }

    private static WorkListFragment page(Activity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The casts require every tab to be a WorkListFragment and the pager's adapter to be a
        // FragmentPagerAdapter.
        return (WorkListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static void swipeTo(Activity main, int tab) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // idle is called so the tab switch is handled before the next step reads the page.
        AppRule.idle();
    }

    private static RecyclerView list(Activity main) {
        return page(main).getView().findViewById(R.id.recyclerview);
    }

    private static List<String> codes(Activity main) {
        List<String> codes = new ArrayList<>();
        // An adapter not yet set reads as no codes rather than throwing.
        if (list(main).getAdapter() != null) {
            for (WorkModel w : ((HomeWorkAdapter) list(main).getAdapter()).getData()) codes.add(w.getWoCode());
        }
        return codes;
    }

    /** The shown page lists exactly these orders, once its request has answered. */
    private static void shows(Activity main, String... woCodes) {
        List<String> expected = Arrays.asList(woCodes);
        try {
            await(() -> expected.equals(codes(main)));
        } catch (AssertionError e) {
            assertEquals(expected, codes(main));
        }
    }

    /** Types into the page's search box and presses the keyboard's search key. */
    private static void search(Activity main, String key) {
        EditText box = page(main).getView().findViewById(R.id.edit_search);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRule.idle();
    }

    private static View item(View parent, int listId, int position) {
        // The row at that adapter position must be laid out, or the holder is null and the call
        // throws.
        return ((RecyclerView) parent.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }
}
