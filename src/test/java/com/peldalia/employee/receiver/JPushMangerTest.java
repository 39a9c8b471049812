/*
 * Tests how login, logout and a failed alias callback change the alias and tags that JPush keeps,
 * read back from the jpush_stub preferences. Login sets both the alias and the project tags;
 * logout removes only the alias. When JPush reports that setting the alias failed, the app sets it
 * again, for up to six attempts in a round counting the one made at login.
 */
package com.peldalia.employee.receiver;

import static com.peldalia.employee.AppRule.idle;
import static com.peldalia.employee.AppRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.login.LoginActivity;
import com.peldalia.employee.ui.my.activity.SettingActivity;

import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** The push alias and tags that JPush keeps for this phone, set at login and logout. */
@RunWith(RobolectricTestRunner.class)
public class JPushMangerTest {
    /**
     * These tags are set at login and expected unchanged after logout. Set.of compares by content,
     * so their order doesn't matter.
     */
    private static final Set<String> TAGS = Set.of("projiectid_1001", "Android", "RELEASE");

    @Rule
    public final AppRule app = new AppRule();

    private SharedPreferences jpush() { // where the JPush stand-in keeps them
        return app.app.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
    }

    @Test
    public void loginSetsAliasAndProjectTagsLogoutDropsTheAlias() {
        app.loggedIn("engineer");
        assertEquals("user_11", jpush().getString("alias", null));
        assertEquals(TAGS, jpush().getStringSet("tags", null));

        Activity settings = app.start(SettingActivity.class);
        tap(settings, R.id.tv_login_out);
        // Confirms the logout prompt; the login screen has to follow.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        app.next(LoginActivity.class);
        assertNull(jpush().getString("alias", null));
        assertEquals(TAGS, jpush().getStringSet("tags", null));
    }

    @Test
    public void failedAliasIsSetAgainSixAttemptsARound() {
        app.loggedIn("engineer"); // the round's first attempt
        for (int attempt = 2; attempt <= 7; attempt++) {
            // The alias is cleared first so that only the app's response to the failure can put it
            // back.
            jpush().edit().remove("alias").commit();
            JPushInterface.deliver(app.app, new Intent().putExtra(JPushInterface.EXTRA_CALLBACK, JPushInterface.CALLBACK_ALIAS)
                    .putExtra(JPushInterface.EXTRA_ERROR_CODE, 6002)); // JPush answers: failed
            idle();
            // Attempts 2 through 6 restore the alias. The failure that follows the sixth attempt
            // gets no retry, so on the last round the alias stays removed.
            assertEquals("attempt " + attempt, attempt <= 6 ? "user_11" : null, jpush().getString("alias", null));
        }
    }
}
