/*
 * Walks the settings screen: logout from the Me tab, cancelled first and then confirmed, followed
 * by cache clearing, the version check and the agreement page on a directly started settings
 * screen. The logout test checks the result at several layers: the activity stack, the stored
 * login info, and a real request sent through the shared Retrofit service once the token is gone.
 */
package com.peldalia.employee.ui.my.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.ui.my.fragment.MeTabTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.config.ApiConfig;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.ui.web.WebActivity;
import com.peldalia.employee.userinfo.UserInfoManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (J40): logout, clearing the cache, the version check and the agreement. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void logoutEndsEveryScreenUnderTheLoginScreen() {
        Activity main = meTab(app);
        tap(main, "设置");
        Activity settings = app.next(SettingActivity.class);
        tap(settings, "退出登录");
        // Cancelling must leave the screen and the login state unchanged, which the next two
        // assertions prove before the confirming tap.
        tap(settings, "取消");
        assertSame(settings, app.top());
        assertTrue(UserInfoManager.getInstance().isLogined());

        tap(settings, "退出登录");
        tap(settings, "确定");
        Activity login = app.next(LoginActivity.class);
        // Only the login screen remains, and the Me tab's host activity was destroyed rather than
        // merely hidden.
        assertEquals(1, app.screens.size());
        assertTrue(main.isDestroyed());
        assertEquals("engineer", text(login, R.id.edit_phone)); // the user name is kept, the token not
        assertEquals("", UserInfoManager.getInstance().getLoginInfo().getAccessToken());
        try {
            // blockingFirst rethrows the request's failure wrapped in a RuntimeException; its
            // cause must be a NetErrorException of type 666, and any other cause fails the cast.
            RetrofitMannger.getInstance().getService().getUserInfo().blockingFirst();
            throw new AssertionError("a request passed after logout");
        } catch (RuntimeException e) {
            assertEquals(666, ((NetErrorException) e.getCause()).getErrorType());
        }
        assertNull(app.back()); // nothing under the login screen: home
    }

    @Test
    public void settingsClearTheCacheCheckTheVersionAndShowTheAgreement() throws Exception {
        app.loggedIn("engineer");
        File cached = new File(app.app.getCacheDir(), "page.bin");
        // 4096 zero bytes give the cache a nonzero size, so the counter cannot read 0B before
        // clearing.
        Files.write(cached.toPath(), new byte[4096]);
        Activity settings = app.start(SettingActivity.class);
        assertEquals("1.1.9", text(settings, R.id.tv_version));
        assertNotEquals("0B", text(settings, R.id.tv_cache_count));
        tap(settings, "清除缓存");
        // Declining first checks that the file survives a cancelled clear; only the second choice
        // deletes it.
        tap(settings, "暂不清除");
        assertTrue(cached.exists());
        tap(settings, "清除缓存");
        tap(settings, "立即清除");
        assertFalse(cached.exists());
        assertEquals("0B", text(settings, R.id.tv_cache_count));

        tap(settings, "检查更新");
        await(() -> "发现新版本 1.2.0".equals(text(settings, R.id.tv_islast)));
        tap(settings, "取消"); // the update's dialog

        tap(settings, "用户协议");
        Activity web = app.next(WebActivity.class);
        assertEquals("用户协议", text(web, R.id.tv_toolbar_title));
        // The page address is built from ApiConfig.URL, and shadowOf reports the last URL the
        // WebView was asked to load, without any network access.
        assertEquals(ApiConfig.URL + "/app/agreement.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
