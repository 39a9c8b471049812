/*
 * Robolectric tests of the login screen, driven through AppRule. Empty, wrong and role-less logins
 * are refused with toasts. The remember box decides whether the next start refills the password.
 * The two agreement links open WebActivity on pages the backend serves. Five quick taps on the
 * title open the server switch, which logs out and rebuilds the service. An unknown stored token
 * opens login over the tabs, and a new login closes it back onto them. The helpers logIn, link and
 * tapTitle replay the user steps several tests share.
 */
package com.peldalia.employee.ui.login;

import static com.peldalia.employee.AppRule.PASSWORD;
import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.api.RetrofitService;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.ui.my.activity.UrlSetActivity;
import com.peldalia.employee.ui.web.WebActivity;
import com.peldalia.employee.userinfo.UserInfoManager;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login screen's checks, the remembered password, its links, the hidden server switch, and re-login on code 666. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordsAndAccountsWithoutRoles() {
        Activity login = app.start(LoginActivity.class);
        type(login, R.id.edit_phone, "engineer");
        // A password of only whitespace keeps the login button disabled.
        type(login, R.id.edit_code, " ");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());

        type(login, R.id.edit_code, "654321");
        tap(login, R.id.tv_login);
        // The refusal comes as a toast after the request answers, so await polls for its text.
        await(() -> "用户名或密码错误".equals(toast()));

        type(login, R.id.edit_phone, "norole");
        type(login, R.id.edit_code, PASSWORD);
        tap(login, R.id.tv_login);
        await(() -> "未找到您的岗位角色和匹配项目".equals(toast()));
        // Neither refusal leaves the login screen.
        assertSame(login, app.top());
    }

    @Test
    public void nextStartRefillsThePasswordOnlyWhenRemembered() {
        // logIn closes every screen before and after it runs, so each start below opens a fresh
        // login screen that reads only what was stored.
        logIn("service", true);
        Activity login = app.start(LoginActivity.class);
        assertEquals("service", text(login, R.id.edit_phone));
        assertEquals(PASSWORD, text(login, R.id.edit_code));

        logIn("engineer", false);
        login = app.start(LoginActivity.class);
        assertEquals("engineer", text(login, R.id.edit_phone));
        // The account is stored either way; only the password depends on the box.
        assertEquals("", text(login, R.id.edit_code));
    }

    private void logIn(String account, boolean remember) {
        app.screens.closeAll();
        Activity login = app.start(LoginActivity.class);
        type(login, R.id.edit_phone, account);
        type(login, R.id.edit_code, PASSWORD);
        CheckBox box = login.findViewById(R.id.checkbox);
        if (box.isChecked() != remember) box.performClick(); // a tap (AppRule.tap wants a click listener)
        tap(login, R.id.tv_login);
        await(() -> app.top() instanceof MainActivity);
        app.screens.closeAll();
    }

    @Test
    public void agreementLinksOpenTheServersPages() throws IOException {
        Activity login = app.start(LoginActivity.class);
        for (String name : new String[] {"用户协议", "隐私条款"}) {
            WebActivity web = link(login, name);
            assertEquals(name, text(web, R.id.tv_toolbar_title));
            // Fetches with OkHttp the URL the WebView was asked to load, and requires an HTML page
            // whose title matches the link's name.
            Request page = new Request.Builder().url(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl()).build();
            try (Response answer = new OkHttpClient().newCall(page).execute()) {
                assertEquals(200, answer.code());
                assertTrue(answer.header("Content-Type").startsWith("text/html"));
                assertTrue(answer.body().string().contains("<title>" + name + "</title>"));
            }
            // Back closes the web page, so the next link is tapped on the login screen again.
            app.back();
        }
    }

    /** A tap on 《name》 in the agreement line. */
    private WebActivity link(Activity login, String name) {
        TextView line = login.findViewById(R.id.tv_user_agreement);
        // Offset of the opening mark of 《name》; the clickable span covering it is that name's
        // link.
        int at = line.getText().toString().indexOf("《" + name + "》");
        ((Spanned) line.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(line);
        return app.next(WebActivity.class);
    }

    @Test
    public void fiveQuickTapsOnTheTitleSwitchTheServerAndLogOut() {
        app.loggedIn("engineer");
        Activity login = app.start(LoginActivity.class);
        AppRule.wait(Duration.ofSeconds(3)); // the phone has been on a while
        tapTitle(login, 4);
        // 2.1 seconds pass, long enough that the first four taps no longer count toward five.
        AppRule.wait(Duration.ofMillis(2100));
        tapTitle(login, 4); // the first four are too old
        assertSame(login, app.top());
        // This tap is the fifth within the window, counting the four just made, so the switch
        // opens.
        tapTitle(login, 1);
        Activity urls = app.next(UrlSetActivity.class);

        // Kept so the test can show that the switch builds a new service object.
        RetrofitService before = RetrofitMannger.getInstance().getService();
        tap(urls, R.id.bt_beta);
        assertEquals("已退出登录", toast());
        assertFalse(UserInfoManager.getInstance().isLogined());
        assertNotSame(before, RetrofitMannger.getInstance().getService());
        login = app.next(LoginActivity.class);
        WebActivity web = link(login, "用户协议"); // the app now asks the test server (not reached: Robolectric's WebView loads nothing)
        assertEquals("http://test-api.app.example:32700/app/agreement.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Back from the web page returns to the login screen that was opened after logout.
        login = app.back();
        tapTitle(login, 5);
        urls = app.next(UrlSetActivity.class);
        // The button for the server now in use is disabled and the other is enabled.
        assertFalse(urls.findViewById(R.id.bt_beta).isEnabled());
        assertTrue(urls.findViewById(R.id.bt_releas).isEnabled());
    }

    private static void tapTitle(Activity login, int times) {
        for (int i = 0; i < times; i++) tap(login, R.id.tv_name);
    }

    @Test
    public void unknownTokenOpensLoginOverTheTabsAndLoginReturnsThere() {
        app.loggedIn("engineer");
        LoginedModel stored = UserInfoManager.getInstance().getLoginInfo();
        // An access token the backend doesn't recognize makes the tab screen's requests come back
        // asking for a new login.
        stored.setAccessToken("expired");
        UserInfoManager.getInstance().setLoginInfo(stored);
        app.screens.launch(new Intent(app.app, MainActivity.class));

        await(() -> app.top() instanceof LoginActivity);
        Activity login = app.top();
        // The account survives the forced logout; only the password has to be entered again.
        assertEquals("engineer", text(login, R.id.edit_phone));
        type(login, R.id.edit_code, PASSWORD);
        tap(login, R.id.tv_login);
        await(() -> app.top() instanceof MainActivity);
        // One screen is left: the login screen closed and the tabs it covered remain, with no
        // second MainActivity.
        assertEquals(1, app.screens.size()); // the login screen over it closed
    }
}
