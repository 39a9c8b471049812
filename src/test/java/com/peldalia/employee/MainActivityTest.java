/*
 * Robolectric tests of the update prompt the tab screen shows on start, and of its back key,
 * driven through AppRule's screens and the local backend. The helper update waits until the latest
 * dialog is showing and checks its title. The first test declines an optional update, then checks
 * that back leaves to the home screen and that relaunching brings back the same MainActivity. The
 * second test marks one published version as forced by editing the backend's state through
 * reflection. It then checks that the dialog can't be cancelled or closed with back, and that
 * confirming sends an intent outside the app whose URL serves an APK.
 */
package com.peldalia.employee;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldalia.employee.server.BackendServer;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tab host's update check on start (optional and forced) and its back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    private Dialog update(Activity main) {
        // The prompt appears only after a request answers on another thread, so this polls with
        // await instead of running the looper once.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本提醒", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        return dialog;
    }

    @Test
    public void optionalUpdateCanBeDeclinedAndBackLeavesTheTabsRunning() {
        app.loggedIn("engineer");
        // The launcher intent starts at the splash screen, so the test follows the app's real
        // entry path instead of opening MainActivity directly.
        Intent icon = app.app.getPackageManager().getLaunchIntentForPackage(app.app.getPackageName());
        app.screens.launch(icon);
        AppRule.wait(Duration.ofSeconds(4)); // the splash's countdown
        MainActivity main = app.next(MainActivity.class);
        Dialog dialog = update(main);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString().startsWith("1. 工单详情支持沟通回复"));
        tap(main, "取消");
        assertFalse(dialog.isShowing());
        assertSame(main, app.top());
        assertTrue(app.screens.outside.isEmpty()); // no download

        assertNull(app.back()); // the home screen
        app.screens.launch(icon);
        // assertSame, not just a class check: launching from the icon again brings back the
        // existing tab screen instead of creating a new one.
        assertSame(main, app.top());
    }

    @Test
    public void forcedUpdateOnlyLetsTheUserDownload() throws Exception {
        // The list is edited before login and start, so the update check MainActivity makes when
        // it opens sees the forced flag.
        for (Object v : versions()) { // the company makes 1.2.0 a must
            if (((JsonObject) v).get("versionNum").getAsInt() == 20) ((JsonObject) v).addProperty("_force", "1");
        }
        app.loggedIn("engineer");
        MainActivity main = app.start(MainActivity.class);
        Dialog dialog = update(main);
        // In forced mode the cancel control is hidden, so confirming is the user's only way out of
        // the dialog.
        assertFalse(dialog.findViewById(R.id.tv_dialog_cancel).isShown());
        app.back();
        assertTrue(dialog.isShowing());

        tap(main, "确定");
        assertSame(main, app.top());
        assertTrue(dialog.isShowing());
        // outside holds the intents the app sent to other apps; the download is the first of them.
        Intent download = app.screens.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Fetching the URL checks that it leads to a real APK served by the backend, not only that
        // an intent was sent.
        try (Response apk = new OkHttpClient().newCall(new Request.Builder().url(download.getData().toString()).build()).execute()) {
            assertEquals(200, apk.code());
            assertEquals("application/vnd.android.package-archive", apk.header("Content-Type"));
            assertTrue(apk.body().bytes().length > 0);
        }
    }

    /** The versions the backend stand-in publishes (its state; it offers no call to change them). */
    private JsonArray versions() throws ReflectiveOperationException {
        // Reads the private field store, then its versions array. The returned JsonArray is the
        // server's own object, so edits to its elements change what the server answers.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object state = store.get(app.server);
        Field versions = state.getClass().getDeclaredField("versions");
        versions.setAccessible(true);
        return (JsonArray) versions.get(state);
    }
}
