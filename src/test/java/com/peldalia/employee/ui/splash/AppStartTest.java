package com.peldalia.employee.ui.splash;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A new user's start: splash, agreement, welcome pager, login, and the three tabs with the backend's data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void newUserReachesTheThreeTabsWithTheirData() {
        app.start(SplashActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        AppRule.wait(Duration.ofSeconds(4)); // the countdown
        Activity welcome = app.next(WelcomeActivity.class);

        ((ViewPager) welcome.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppRule.idle();
        tap(welcome, R.id.tv_jump);
        Activity login = app.next(LoginActivity.class);

        type(login, R.id.edit_phone, "engineer");
        type(login, R.id.edit_code, AppRule.PASSWORD);
        tap(login, R.id.tv_login);
        await(() -> app.top() instanceof MainActivity);
        Activity main = app.top();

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
}
