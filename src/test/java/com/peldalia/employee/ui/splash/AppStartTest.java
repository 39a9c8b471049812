/*
 * Drives the app from a cold start under Robolectric through AppRule's screen and clock helpers. A
 * first-run user accepts the agreement dialog and waits out the splash countdown. The user then
 * pages the welcome pager to its end, logs in and checks the three tabs of the main screen as
 * their data arrives. A second test seeds the stored agreement and welcome versions so the splash
 * routes straight by login state and by a push extra. A third test declines the agreement and
 * checks that the dialog stays on top, blocks the splash underneath and leaves the stored version
 * at zero.
 */
package com.peldalia.employee.ui.splash;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.ui.splash.activity.SplashActivity;
import com.peldalia.employee.ui.splash.activity.WelcomeActivity;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.utils.SharedPreferencesUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start: splash, agreement, welcome pager, login and the three tabs; the splash's routes; the agreement gate. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * A new rule for each test; `app.screens`, `app.app` and its static helpers all act on the
     * state it holds.
     */
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void newUserReachesTheThreeTabsWithTheirData() {
        app.start(SplashActivity.class);
        // Confirming the first-start agreement dialog is what lets the splash go on. The declining
        // test shows the same countdown stalling without it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        AppRule.wait(Duration.ofSeconds(4)); // the countdown
        Activity welcome = app.next(WelcomeActivity.class);

        // Checked on the first page, before any paging, so the skip button starts hidden.
        assertFalse(welcome.findViewById(R.id.tv_jump).isShown()); // skip only on the last page
        ((ViewPager) welcome.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppRule.idle();
        tap(welcome, R.id.tv_jump);
        Activity login = app.next(LoginActivity.class);

        type(login, R.id.edit_phone, "engineer");
        type(login, R.id.edit_code, AppRule.PASSWORD);
        tap(login, R.id.tv_login);
        // Login answers asynchronously, so the main screen is awaited rather than asserted at
        // once.
        await(() -> app.top() instanceof MainActivity);
        Activity main = app.top();

        TextView project = main.findViewById(R.id.tv_pro);
        // Waits for both the project name and at least one list row, so the home tab's data has
        // really loaded.
        await(() -> "阳光花园".contentEquals(project.getText()) && rows(main) > 0);
        ViewGroup page = (ViewGroup) main.findViewById(R.id.rl_container).getParent();
        // The tab bar has no id here, so it is found as the last child of the container's parent.
        // A layout change that moves it breaks this lookup.
        CommonTabLayout tabs = (CommonTabLayout) page.getChildAt(page.getChildCount() - 1); // the bottom bar
        String[] titles = {"首页", "工作", "我的"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());

        // Tab 1 lists more than one row once its data arrives; tab 2 is checked next.
        tap(tabs.getTitleView(1));
        await(() -> rows(main) > 1);
        tap(tabs.getTitleView(2));
        // The null check allows for the profile view not yet being in the hierarchy when the tab
        // is first tapped.
        await(() -> main.findViewById(R.id.tv_user_name) != null
                && "张伟".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
    }

    @Test
    public void splashRoutesAReturningUserByTheStoredLogin() {
        // Version 1 for both agreement and welcome makes the splash skip the dialog and the pager.
        // With no stored login it goes to the login screen.
        SharedPreferencesUtils.setAgreemtVersion(app.app, 1);
        SharedPreferencesUtils.setWelcomeVersion(app.app, 1);
        app.start(SplashActivity.class);
        AppRule.wait(Duration.ofSeconds(4));
        app.next(LoginActivity.class); // logged out
        // Empties the screen stack so the second start begins fresh.
        app.screens.closeAll();

        app.loggedIn("engineer"); // started by a tapped notification: the tabs, then its work order
        app.start(SplashActivity.class, new Intent().putExtra("JPush_Data", "{\"msgType\":\"1\",\"businessId\":\"3\"}"));
        AppRule.wait(Duration.ofSeconds(4));
        // The push payload opens the work detail, and the main screen lies beneath it.
        app.next(WorkDetailActivity.class);
        app.back();
        // Backing out of the detail reveals the main screen, so the splash started it first.
        app.next(MainActivity.class);
    }

    @Test
    public void declinedAgreementKeepsTheDialogOverTheSplash() {
        Activity splash = app.start(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_dialog_cancel)); // 不同意
        // Longer than the countdown, so a splash that ignored the refusal would already have moved
        // on.
        AppRule.wait(Duration.ofSeconds(4));
        // `touch` is used, not `tap`, so the event goes through the window stack and the dialog
        // can intercept it.
        touch(splash.findViewById(R.id.tv_jump)); // 跳过, under the dialog
        app.back();

        assertTrue(dialog.isShowing());
        assertSame(splash, app.top());
        // 0 means no agreement version was stored by declining.
        assertEquals(0, SharedPreferencesUtils.getAgreemtVersion(splash));
    }

    /** A finger on the view's place: the topmost window (an open dialog) takes it, as on a phone. */
    private void touch(View v) {
        // Position within the view's own window; the same point is then sent to the top window.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        List<View> windows = app.screens.windows();
        // A down and then an up event make a full tap; eventTime 0 and metaState 0 are enough for
        // a click.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The last of `windows()` is taken as the topmost. The +2 offset lands just inside the
            // view's top-left corner.
            windows.get(windows.size() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 2, at[1] + 2, 0));
        }
        // Runs any click handling that the touch queued before the caller checks.
        AppRule.idle();
    }
}
