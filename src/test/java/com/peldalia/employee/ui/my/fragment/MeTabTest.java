package com.peldalia.employee.ui.my.fragment;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab (J33): the user's header from the backend, and each entry opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void meTabShowsTheUserAndOpensEachEntry() {
        // a phone in touch mode: no tab strip holds the focus that takes the first back key (ScreenStack lacks it)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity main = meTab(app);
        // The name comes from the backend after the tab shows, hence the wait.
        await(() -> "张伟".equals(text(main, R.id.tv_user_name)));
        assertEquals("阳光物业服务有限公司 - 工程部", text(main, R.id.tv_dept));

        tap(main, R.id.fl_head);
        assertEquals("个人资料", text(app.top(), R.id.tv_toolbar_title));
        assertSame(main, app.back());
        // each row opens the screen of its name
        for (String entry : new String[]{"我的发起", "我的汇报", "我的工程", "我的投诉", "我的点赞", "我的评论", "反馈意见", "设置"}) {
            tap(main, entry);
            // Each opened screen's title equals the row's name, and back must return to the same
            // main screen.
            assertEquals(entry, text(app.top(), R.id.tv_toolbar_title));
            assertSame(main, app.back());
        }
    }

    /** A returning engineer's Me tab (the optional update declined), where the jobs of the tab start. */
    public static Activity meTab(AppRule app) {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        // The update dialog has to be dismissed before the "我的" tab can be tapped.
        tap(main, "取消");
        tap(main, "我的");
        return main;
    }
}
