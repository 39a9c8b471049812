/*
 * Checks the Home tab of MainActivity for a logged-in engineer: the project name, the count of
 * orders to grab once it appears, and a pager of three lists with fixed titles in a fixed order.
 */
package com.peldalia.employee.ui.home.fragment;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J09: the Home tab: the current project, the count of orders to grab, the three work lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void homeShowsProjectGrabCountAndLists() {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        assertEquals("阳光花园", text(main, R.id.tv_pro));
        // The count appears only after its request answers off the main thread, so the test polls
        // until it is shown before reading it.
        await(() -> main.findViewById(R.id.tv_grabwork_count).isShown());
        assertEquals("1", text(main, R.id.tv_grabwork_count));
        // The titles are read from the pager's adapter, not from the tab views.
        PagerAdapter lists = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(3, lists.getCount());
        String[] titles = {"待处理", "处理中", "全部"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], lists.getPageTitle(i));
    }
}
