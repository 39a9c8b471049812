/*
 * Opens the Me tab's list screens for one account, waits on their loaded rows and shown totals,
 * filters them by status, source and month, pages them and opens an order's detail from a row.
 * list condenses a page to "rows,count" so each await compares one string, and pages collects the
 * views of the tab fragments of a two-tab screen. chooseLastYearsMonth and
 * anotherMonthClosedThenConfirm drive the filter panel and the month dialog in a fixed order: open
 * the panel, pick the month, then confirm or close. The paging test first adds orders through the
 * API with blocking calls, so they exist before any screen loads.
 */
package com.peldalia.employee.ui.work.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitService;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.model.request.ReportRequestModel;
import com.peldalia.employee.model.request.WorkPointRequestModel;
import com.peldalia.employee.ui.work.fragment.WorkMyRecordListFragment;
import com.peldalia.employee.ui.work.fragment.WorkMyReplayListFragment;
import com.peldalia.employee.ui.work.fragment.WorkRecordListFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J36-J38, the Me tab's lists of my orders: created by me (service: seed orders 2, 3, 4, 5, 7, 8), my records by
 * event type, handled or helped (engineer), and my communications (engineer: 李娜's to him on order 4).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: the whole filter panel fits
public class WorkMyListsTest {
    @Rule
    public final AppRule app = new AppRule();

    /** The Me tab's menu entry opens this list screen. */
    private <T extends Activity> T fromMeTab(String account, int entry, Class<T> screen) {
        app.loggedIn(account);
        MainActivity main = app.start(MainActivity.class);
        ViewGroup page = (ViewGroup) main.findViewById(R.id.rl_container).getParent();
        // The tab bar is the last child of the container's parent, and its title view 2 is the Me
        // tab.
        tap(((CommonTabLayout) page.getChildAt(page.getChildCount() - 1)).getTitleView(2)); // 我的
        // Null is checked first so the poll does not throw while the Me page is not built yet.
        await(() -> main.findViewById(entry) != null && main.findViewById(entry).isShown());
        tap(main, entry);
        return app.next(screen);
    }

    /** The list of a screen or of one of its tab pages: [rows loaded, the count it shows]. */
    private static String list(View page) {
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        // Before the adapter is set this text matches no expected value, so an await keeps polling
        // instead of failing on a null adapter.
        if (rows.getAdapter() == null) return "not shown yet";
        // For example "10,11" means ten rows loaded while tv_num reports eleven, that is the first
        // page of a longer list.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() + "," + shown(page, R.id.tv_num);
    }

    private static String shown(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The tab pages of a two-tab screen, in tab order. */
    private static List<View> pages(Activity a, Class<? extends Fragment> kind) {
        // The fragment manager's order is taken as tab order, so get(0) and get(1) are the first
        // and second tabs.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().filter(kind::isInstance)
                .map(Fragment::getView).collect(Collectors.toList());
    }

    private static void tapRow(View page, int list, int row) {
        // The index counts the row views laid out in the list, not adapter positions.
        tap(((ViewGroup) page.findViewById(list)).getChildAt(row));
    }

    /**
     * autoLoadMore triggers the refresh layout's load-more, which requests the next page.
     */
    private static void loadMore(View page) {
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
    }

    /** 筛选 opens the filter panel over the list. */
    private static void openFilter(Activity a) {
        tap(a, R.id.tv_toolbar_right);
        AppRule.wait(Duration.ofMillis(100)); // laid out
    }

    /** In the filter panel: the month picker set to the same month a year ago, then 确定. */
    private static String chooseLastYearsMonth(Activity a) {
        openFilter(a);
        tap(a, R.id.ly_month);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = picker.findViewById(R.id.np_dialog_year);
        // Going one year back keeps the month. The label read next is what the panel shows: the
        // previous year, then the current month number with two digits.
        year.setValue(year.getValue() - 1);
        tap(picker.findViewById(R.id.tv_dialog_confirm));
        String month = text(a, R.id.tv_month);
        // The label is read before 确定, which applies the month to the list.
        tap(a, "确定");
        return month;
    }

    /** Issue 17: another month picked in the panel, which is then closed; 确定 later keeps the month confirmed before. */
    private static void anotherMonthClosedThenConfirm(Activity a, View page) {
        openFilter(a);
        tap(a, R.id.ly_month);
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.np_dialog_year);
        // The year is moved forward this time and confirmed in the dialog, but never applied:
        // tapping view_place closes the panel without 确定.
        year.setValue(year.getValue() + 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        tap(a, R.id.view_place);
        openFilter(a);
        // Reopening and confirming must request again with the month confirmed before, not the one
        // left in the dialog.
        tap(a, "确定");
        SmartRefreshLayout pull = page.findViewById(R.id.refreshLayout);
        boolean[] answered = {false};
        // Each poll calls autoRefresh again. OR-ing into a one-element array keeps the first true
        // result, and a lambda may write an array element where it could not reassign a local.
        await(() -> answered[0] |= pull.autoRefresh()); // the request of 确定 has answered
    }

    @Test
    public void myCreatedOrdersOpenFromTheMeTab() {
        Activity list = fromMeTab("service", R.id.item_my_create_work, WorkMyCreateListActivity.class);
        View page = list.getWindow().getDecorView();
        // The service account created six seed orders, and the shown total agrees with the rows.
        await(() -> "6,6".equals(list(page)));
        tapRow(page, R.id.recyclerview, 0);
        Activity detail = app.next(WorkDetailActivity.class);
        await(() -> "BX20240002".equals(text(detail, R.id.tv_report_id))); // the newest
    }

    @Test
    public void myCreatedOrdersFilterByStatusSourceAndMonth() {
        app.loggedIn("service");
        Activity list = app.start(WorkMyCreateListActivity.class);
        View page = list.getWindow().getDecorView();
        await(() -> "6,6".equals(list(page)));

        openFilter(list);
        tapRow(page, R.id.recyclerview_status, 3); // 处理中 (rows show it too)
        tap(list, "确定");
        await(() -> "2,2".equals(list(page))); // orders 3 and 4
        openFilter(list);
        // The status filter stays chosen, so the source filter narrows the two orders to one.
        tapRow(page, R.id.recyclerview_source, 2); // 代客报事
        tap(list, "确定");
        await(() -> "1,1".equals(list(page))); // order 3

        String month = chooseLastYearsMonth(list);
        // Calendar.MONTH counts from zero, hence the plus one, and %02d pads a single-digit month
        // to two digits.
        assertEquals(String.format("%d年%02d月", Calendar.getInstance().get(Calendar.YEAR) - 1,
                Calendar.getInstance().get(Calendar.MONTH) + 1), month);
        // No seeded order falls a year back, so status, source and month together leave nothing.
        await(() -> "0,0".equals(list(page)));
        assertEquals(month, text(list, R.id.tv_time));
        // The list must still be empty afterwards, which shows the month confirmed last is still
        // the one applied.
        anotherMonthClosedThenConfirm(list, page);
        assertEquals("0,0", list(page));
    }

    @Test
    public void myRecordsOpenFromTheMeTab() {
        Activity screen = fromMeTab("engineer", R.id.item_my_work_project, WorkMyRecordListActivity.class);
        // Opened from the Me entry with no extra, the screen shows the engineer's project records.
        assertEquals("我的工程", text(screen, R.id.tv_toolbar_title));
        List<View> tabs = pages(screen, WorkMyRecordListFragment.class);
        await(() -> "3,3".equals(list(tabs.get(0))));
        // The second tab is tapped before its list is awaited.
        tap(screen, "我协办的");
        await(() -> "1,1".equals(list(tabs.get(1))));
        tapRow(tabs.get(1), R.id.recyclerview, 0);
        Activity detail = app.next(WorkDetailActivity.class);
        await(() -> "BX20240011".equals(text(detail, R.id.tv_report_id)));
    }

    @Test
    public void myRecordsOfEachEventTypeAndMonth() {
        // Each row gives the event type passed as param1 and the expected title. Then it gives
        // "rows,count" for the first tab, and for the second tab after 我监督的 is tapped.
        String[][] types = {{"1", "我的汇报", "2,2", "1,1"}, {"3", "我的投诉", "0,0", "0,0"}, {"4", "我的点赞", "1,1", "0,0"}};
        app.loggedIn("engineer");
        for (String[] type : types) {
            Activity screen = app.start(WorkMyRecordListActivity.class, new Intent().putExtra("param1", Integer.parseInt(type[0])));
            assertEquals(type[1], text(screen, R.id.tv_toolbar_title));
            List<View> tabs = pages(screen, WorkMyRecordListFragment.class);
            await(() -> type[2].equals(list(tabs.get(0))));
            tap(screen, "我监督的");
            await(() -> type[3].equals(list(tabs.get(1))));
            // Only the report type also runs the month checks, and one confirm must empty both
            // tabs.
            if (type[0].equals("1")) {
                String month = chooseLastYearsMonth(screen);
                await(() -> "0,0".equals(list(tabs.get(0))) && "0,0".equals(list(tabs.get(1))));
                assertEquals(month, shown(tabs.get(1), R.id.tv_time));
                anotherMonthClosedThenConfirm(screen, tabs.get(1));
                assertEquals("0,0", list(tabs.get(1)));
            }
            // Leaves this type's screen before the next type's screen is started.
            app.back();
        }
    }

    /** Issue 17: after the screen is recreated (rotation, process restore) a new range still reaches the tabs it shows. */
    @Test
    public void myRecordsFollowTheFilterAfterTheScreenIsRecreated() {
        app.loggedIn("engineer");
        // Each screen is built with param1 1, recreated, filtered, then torn down before the next.
        filterAfterRecreation(WorkMyRecordListActivity.class, WorkMyRecordListFragment.class);
        filterAfterRecreation(WorkRecordListActivity.class, WorkRecordListFragment.class);
        filterAfterRecreation(WorkMyReplayListActivity.class, WorkMyReplayListFragment.class);
    }

    private void filterAfterRecreation(Class<? extends Activity> kind, Class<? extends Fragment> tab) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(kind, new Intent(app.app, kind).putExtra("param1", 1));
        // setup runs create, start, resume and visible. recreate then rebuilds the activity as
        // after a configuration change, so its tab fragments come back from saved state rather
        // than being created fresh.
        Activity screen = controller.setup().recreate().get();
        String month = chooseLastYearsMonth(screen);
        // Succeeds only if the confirmed month reaches the label of a restored fragment.
        await(() -> month.equals(shown(pages(screen, tab).get(0), R.id.tv_time))); // the tab in front
        // Ends the activity so it does not stay alive while the next screen runs.
        controller.pause().stop().destroy();
    }

    @Test
    public void myCommunicationsOpenFromTheMeTab() {
        Activity screen = fromMeTab("engineer", R.id.item_my_connect, WorkMyReplayListActivity.class);
        List<View> tabs = pages(screen, WorkMyReplayListFragment.class);
        await(() -> "1,1".equals(list(tabs.get(0)))); // to me
        tap(screen, "我的沟通");
        await(() -> "0,0".equals(list(tabs.get(1)))); // from me
        // Back to the first tab so its row is on screen to be tapped.
        tap(screen, "我的回复");
        tapRow(tabs.get(0), R.id.recyclerview, 0);
        Activity detail = app.next(WorkDetailActivity.class);
        await(() -> "BX20240004".equals(text(detail, R.id.tv_report_id)));
    }

    /** Eleven more orders that the engineer reported, handles and talked about with 李娜. */
    private void elevenMoreOrders() {
        // blockingFirst waits for each response, so all eleven orders exist before any screen
        // loads.
        RetrofitService api = RetrofitMannger.getInstance().getService();
        // Ids 13 to 23 inclusive are eleven orders, and they assume new orders are numbered on
        // from the twelve seeded ones.
        for (int id = 13; id <= 23; id++) { // after the seed's twelve orders
            ReportRequestModel report = new ReportRequestModel();
            report.setProjectId("1001");
            report.setServiceId("1");
            report.setDescription("楼道灯不亮 " + id);
            api.subReport(report).blockingFirst();
            WorkPointRequestModel assign = new WorkPointRequestModel();
            // Each order is assigned through pointStaff right after it is reported, using the id
            // it is expected to get.
            assign.setRepairId(id);
            assign.setToUserId("11");
            api.pointStaff(assign).blockingFirst();
            api.orderRepairCommunicate(id, "12", "请确认灯具型号").blockingFirst();
        }
    }

    @Test
    public void eachListLoadsTheNextPageAndTheCommunicationsFollowTheMonth() {
        app.loggedIn("engineer");
        elevenMoreOrders();

        Activity created = app.start(WorkMyCreateListActivity.class);
        View page = created.getWindow().getDecorView();
        // Pages hold ten rows: the engineer's eleven reports show ten loaded of eleven, and one
        // load more brings the last.
        await(() -> "10,11".equals(list(page)));
        loadMore(page);
        await(() -> "11,11".equals(list(page)));
        app.back();

        Activity records = app.start(WorkMyRecordListActivity.class, new Intent().putExtra("param1", 1));
        View handled = pages(records, WorkMyRecordListFragment.class).get(0);
        // Thirteen handled orders, the two seeded ones and the eleven new ones, again with ten on
        // the first page.
        await(() -> "10,13".equals(list(handled))); // orders 10 and 12 and the new ones
        loadMore(handled);
        await(() -> "13,13".equals(list(handled)));
        app.back();

        Activity talks = app.start(WorkMyReplayListActivity.class);
        // Tab 1 holds the communications from the engineer; it is tapped before its list is
        // awaited.
        View fromMe = pages(talks, WorkMyReplayListFragment.class).get(1);
        tap(talks, "我的沟通");
        // Eleven communications were sent, ten of them on the first page.
        await(() -> "10,10".equals(list(fromMe)));
        loadMore(fromMe);
        await(() -> "11,11".equals(list(fromMe)));
        // None of them falls a year back, so the month filter empties this tab.
        String month = chooseLastYearsMonth(talks);
        await(() -> "0,0".equals(list(fromMe)));
        assertEquals(month, shown(fromMe, R.id.tv_time));
    }
}
