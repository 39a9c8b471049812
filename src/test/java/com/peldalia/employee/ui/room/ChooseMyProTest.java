/*
 * Switches the current project from Home and checks both the project name shown on MainActivity
 * and the push tags stored for the device. tags first idles the looper so pending work finishes,
 * then reads the tag set from the jpush_stub shared preferences, falling back to an empty set when
 * none is stored.
 */
package com.peldalia.employee.ui.room;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.room.activity.ChooseMyProActivity;

import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Switching the current project from Home: back to the one tab host, with the project's push tag. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMyProTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void chosenProjectShowsOnHomeAndTagsThePushes() {
        app.loggedIn("engineer");
        MainActivity main = app.start(MainActivity.class);
        // The project tag carries the project's id alongside two fixed tags; switching projects
        // replaces only the project tag.
        assertEquals(Set.of("projiectid_1001", "Android", "RELEASE"), tags());
        assertEquals("阳光花园", text(main, R.id.tv_pro));

        // The tap on 取消 below needs the update dialog to be showing, so the test first waits until
        // the latest dialog is open.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(main, "取消"); // the optional update
        tap(main, R.id.tv_pro);
        Activity choose = app.next(ChooseMyProActivity.class);
        await(() -> rows(choose) == 2);
        tap(choose, "翠湖苑");

        // Picking a project returns to the same MainActivity, which stays the only screen, instead
        // of starting a second host.
        assertSame(main, app.next(MainActivity.class));
        assertEquals(1, app.screens.size());
        assertEquals("翠湖苑", text(main, R.id.tv_pro));
        // The tag update can land after the screen has changed, so the test waits for the new tag
        // before comparing the whole set.
        await(() -> tags().contains("projiectid_1002"));
        assertEquals(Set.of("projiectid_1002", "Android", "RELEASE"), tags());
    }

    /** The tags JPush holds for this device (its stand-in keeps them on the phone). */
    private Set<String> tags() {
        AppRule.idle();
        return app.app.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).getStringSet("tags", Set.of());
    }
}
