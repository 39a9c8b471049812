/*
 * Opens MainActivity's Work tab for an account and checks the tile titles in order, the badge
 * counts on two tiles and what tapping 工程申报 does. workTab logs in, starts MainActivity, switches
 * tab and stores the activity in main for the later taps, so it must run first in each test. badge
 * reads a tile's count as text, or an empty string while the tile or its badge is not shown.
 */
package com.peldalia.employee.ui.worktable;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.toast;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.report.activity.ReportActivity;
import com.peldalia.employee.ui.worktable.adapter.WorkTableAdapter;
import com.peldalia.employee.ui.worktable.model.WorkTableModel;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's Work tab: the tiles a role gets, their unread counts, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class WorkTableTest {
    @Rule
    public final AppRule app = new AppRule();

    private MainActivity main;

    private RecyclerView workTab(String account) {
        app.loggedIn(account);
        main = app.start(MainActivity.class);
        tap(main, "工作");
        // The Work tab's fragment is looked up by its tag "home1"; requireView throws if its view
        // is not created yet.
        return main.getSupportFragmentManager().findFragmentByTag("home1").requireView().findViewById(R.id.recyclerview);
    }

    private static List<String> titles(RecyclerView grid) {
        return ((WorkTableAdapter) grid.getAdapter()).getData().stream().map(WorkTableModel::getTitle).collect(Collectors.toList());
    }

    private static String badge(RecyclerView grid, int position) {
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(position);
        TextView count = tile == null ? null : tile.itemView.findViewById(R.id.tv_red_point);
        // Empty while nothing shows, so an await keeps polling until the counts arrive.
        return count == null || !count.isShown() ? "" : count.getText().toString();
    }

    @Test
    public void customerServiceTilesShowCountsAndOpenTheReport() {
        RecyclerView grid = workTab("service");
        assertEquals(List.of("工程申报", "消息通知", "业主留言", "开门", "开门记录采集", "人脸照片上传", "卡片查询", "设备管理"), titles(grid));
        // Positions 1 and 2 are 消息通知 and 业主留言 in the titles asserted above.
        await(() -> "2".equals(badge(grid, 1)) && "3".equals(badge(grid, 2))); // unread messages, unanswered guest book
        tap(main, "工程申报");
        app.next(ReportActivity.class);
    }

    @Test
    public void engineerHasNoFacePhotoTileAndMayNotReport() {
        RecyclerView grid = workTab("engineer");
        // Same tiles as the service account, without 人脸照片上传.
        assertEquals(List.of("工程申报", "消息通知", "业主留言", "开门", "开门记录采集", "卡片查询", "设备管理"), titles(grid));
        tap(main, "工程申报");
        assertEquals("工程师项目不能申报工程", toast());
        // The report screen must not open: the next screen expected is MainActivity itself.
        app.next(MainActivity.class);
    }
}
