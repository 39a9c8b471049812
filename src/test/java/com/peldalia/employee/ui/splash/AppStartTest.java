package com.peldalia.employee.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.MainApplication;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.config.ApiConfig;
import com.peldalia.employee.server.BackendServer;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.ui.splash.activity.SplashActivity;
import com.peldalia.employee.ui.splash.activity.WelcomeActivity;
import com.peldalia.employee.userinfo.UserInfoManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A new user's start: splash, agreement, welcome pager, login, and the three tabs with the backend's data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BackendServer server;
    private String url;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        url = ApiConfig.URL;
        ApiConfig.URL = "http://127.0.0.1:" + server.port();
        RetrofitMannger.getInstance().initService();
        // a fresh install: statics of an earlier test in this sandbox are not the app's state
        UserInfoManager.getInstance().loginOut();
        MainApplication.activities.clear();
    }

    @After
    public void tearDown() {
        ApiConfig.URL = url;
        RetrofitMannger.getInstance().initService();
        server.stop();
    }

    @Test
    public void newUserReachesTheThreeTabsWithTheirData() {
        current = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the countdown
        Activity welcome = next(WelcomeActivity.class);

        ((ViewPager) welcome.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.tv_jump).performClick();
        Activity login = next(LoginActivity.class);

        ((EditText) login.findViewById(R.id.edit_phone)).setText("engineer");
        ((EditText) login.findViewById(R.id.edit_code)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        Activity main = next(MainActivity.class);

        TextView project = main.findViewById(R.id.tv_pro);
        await(() -> "阳光花园".contentEquals(project.getText()) && rows(main) > 0);
        ViewGroup page = (ViewGroup) main.findViewById(R.id.rl_container).getParent();
        CommonTabLayout tabs = (CommonTabLayout) page.getChildAt(page.getChildCount() - 1); // the bottom bar
        String[] titles = {"首页", "工作", "我的"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());

        tap(tabs.getTitleView(1));
        await(() -> rows(main) > 1);
        tap(tabs.getTitleView(2));
        await(() -> main.findViewById(R.id.tv_user_name) != null
                && "张伟".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
    }

    private ActivityController<? extends Activity> current;

    /** Ends the screen that finished and starts the one it opened, as the system would. */
    private Activity next(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        if (current.get().isFinishing()) current.pause().stop().destroy();
        current = Robolectric.buildActivity(expected, intent).setup();
        return current.get();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** Rows of the list that the current tab shows. */
    private static int rows(Activity activity) {
        return rowsIn(activity.getWindow().getDecorView());
    }

    private static int rowsIn(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null) {
            return ((RecyclerView) v).getAdapter().getItemCount();
        }
        int most = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) most = Math.max(most, rowsIn(((ViewGroup) v).getChildAt(i)));
        }
        return most;
    }
}
