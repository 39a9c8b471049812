/*
 * Each test logs in a fixture user and puts the app in a given state: running, logged out, or not
 * yet started. It then delivers a JPush intent and follows the screens that open with app.next.
 * Notification extras are JSON with msgType and businessId. msgType 1 leads to the work order's
 * detail; other types and unreadable extras lead to the message list or the guest book. A custom
 * message is instead expected as a local broadcast.
 */
package com.peldalia.employee.utils;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.ui.message.activity.GuestBookListActivity;
import com.peldalia.employee.ui.message.activity.MessageListActivity;
import com.peldalia.employee.ui.my.activity.SettingActivity;
import com.peldalia.employee.ui.splash.activity.SplashActivity;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** A tapped notification, as JPush hands it to the app's receiver (JPushReceiver -> JumpUtil.pushMessageClick), and a custom message. */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {
    /**
     * msgType 1 is a work order, and business id 3 is the order whose detail shows the code
     * BX20240003.
     */
    private static final String WORK_PUSH = "{\"msgType\":\"1\",\"businessId\":\"3\"}";

    @Rule
    public final AppRule app = new AppRule();

    private void push(String extras) {
        // Marks the intent as an opened notification and carries the JSON as its extra string.
        JPushInterface.deliver(app.app, new Intent().putExtra(JPushInterface.EXTRA_CALLBACK, JPushInterface.CALLBACK_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    private void showsOrder3() {
        Activity detail = app.next(WorkDetailActivity.class);
        // The code shows only after the detail has loaded, so the check polls until the view
        // exists and holds that text.
        await(() -> {
            TextView code = detail.findViewById(R.id.tv_report_id);
            return code != null && "BX20240003".contentEquals(code.getText());
        });
    }

    @Test
    public void workOrderPushOpensItsDetail() {
        app.loggedIn("engineer");
        app.start(MainActivity.class);

        push(WORK_PUSH);
        showsOrder3();
    }

    @Test
    public void otherPushesOpenTheMessageCenterOrTheGuestBook() {
        app.loggedIn("service");
        app.start(MainActivity.class);

        // Extras that are not JSON still open the message list.
        push("not json");
        app.next(MessageListActivity.class);
        push("{\"msgType\":\"2\",\"businessId\":\"1\"}");
        app.next(GuestBookListActivity.class);
        push("{\"msgType\":\"3\",\"businessId\":\"501\"}"); // door messages: read in the list only
        app.next(MessageListActivity.class);
    }

    @Test
    public void pushAfterLogoutGoesThroughSplashToTheOneLoginScreen() {
        app.loggedIn("engineer");
        Activity settings = app.start(SettingActivity.class);
        tap(settings, R.id.tv_login_out);
        // Confirms the logout in the dialog that the tap opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        app.next(LoginActivity.class);

        push(WORK_PUSH);
        app.next(SplashActivity.class);
        AppRule.wait(Duration.ofSeconds(4)); // the countdown
        app.next(LoginActivity.class);
        // A single screen on the stack: the push after logout led to the same login screen rather
        // than adding another.
        assertEquals(1, app.screens.size());
    }

    @Test
    public void coldStartPushReachesItsScreenThroughSplash() {
        app.loggedIn("engineer");

        // No activity has been started, as when the notification is tapped while the app is not
        // running.
        push(WORK_PUSH);
        app.next(SplashActivity.class);
        AppRule.wait(Duration.ofSeconds(4));
        showsOrder3();
        // Going back from the detail lands on the main screen, which the route through splash put
        // under it.
        app.back();
        app.next(MainActivity.class);
    }

    @Test
    public void customMessageGoesOnlyToTheAppsOwnListeners() {
        // A one-slot array lets the anonymous receiver hand the message out to the test.
        String[] got = new String[1];
        LocalBroadcastManager.getInstance(app.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent.getStringExtra("msg");
            }
        }, new IntentFilter("com.jiguang.demo.message"));

        JPushInterface.deliver(app.app, new Intent().putExtra(JPushInterface.EXTRA_CALLBACK, JPushInterface.CALLBACK_MESSAGE)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新工单"));
        AppRule.idle();
        assertEquals("新工单", got[0]);
        // No global broadcast carried that action, so the message went out only through
        // LocalBroadcastManager.
        assertTrue(shadowOf(app.app).getBroadcastIntents().stream().noneMatch(i -> "com.jiguang.demo.message".equals(i.getAction())));
    }
}
