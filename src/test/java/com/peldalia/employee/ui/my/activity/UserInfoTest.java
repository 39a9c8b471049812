/*
 * Tests the profile screen: replacing the avatar, the department lines built from the user's
 * roles, and changing sex. backendUser reads the profile back through the app's own Retrofit
 * service, and loads reads the Glide request text tagged on an avatar view, so the avatar test can
 * match one URL on the Me tab and on a reopened profile. The sex tests compare the save button's
 * alpha and the backend's sex code before and after a change.
 */
package com.peldalia.employee.ui.my.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.ui.my.fragment.MeTabTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.userinfo.UserInfo;

import java.io.InputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The profile (J34): avatar, role lines; and the sex change (J35). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void newAvatarShowsOnTheMeTabAndTheReopenedProfile() throws Exception {
        Activity main = meTab(app);
        // tap takes a view id as well as a label; here the header frame opens the profile.
        tap(main, R.id.fl_head);
        Activity profile = app.next(UserInfoActivity.class);
        tap(profile, R.id.ly_head);
        assertSame(profile, app.pickPhoto());

        // While the avatar is being saved it loads from a local path, whose model text starts with
        // a slash; the wait ends once that request is in place.
        await(() -> loads(profile, R.id.ly_head).contains("model=/")); // the cropped photo, shown once saved
        String url = backendUser().getAvatar();
        try (InputStream in = new URL(url).openStream()) { // the cropped photo, stored by the backend
            assertNotNull(BitmapFactory.decodeStream(in));
        }
        assertSame(main, app.back());
        // The comma after the URL anchors the match, so a longer URL that begins the same way does
        // not pass.
        await(() -> loads(main, R.id.fl_head).contains("model=" + url + ","));
        tap(main, R.id.fl_head);
        assertTrue(loads(app.next(UserInfoActivity.class), R.id.ly_head).contains("model=" + url + ","));
    }

    @Test
    public void profileListsEachRoleWithItsPost() {
        app.loggedIn("engineer");
        Activity profile = app.start(UserInfoActivity.class);
        assertEquals("张伟", text(profile, R.id.tv_name));
        assertEquals("13800000011", text(profile, R.id.tv_phone));
        // Three roles give three lines joined by newlines, each naming the project, the post and
        // whether it is the main or a second post.
        assertEquals("阳光花园-工程组长(主岗)\n阳光花园-工程师(主岗)\n翠湖苑-工程师(兼岗)", text(profile, R.id.tv_department));
    }

    @Test
    public void changedSexShowsOnTheProfile() {
        app.loggedIn("engineer");
        Activity profile = app.start(UserInfoActivity.class);
        assertEquals("男", text(profile, R.id.tv_sex));
        tap(profile, R.id.ly_sex);
        Activity sex = app.next(ChangeSexActivity.class);
        assertEquals("修改性别", text(sex, R.id.tv_toolbar_title));
        tap(sex, "女");
        tap(sex, R.id.tv_toolbar_right);
        await(() -> app.top() == profile);
        assertEquals("女", text(profile, R.id.tv_sex));
        // The backend keeps sex as a code string: choosing 女 is expected to store 2, while the
        // untouched profile in the next test still holds 1.
        assertEquals("2", backendUser().getSex());
    }

    @Test
    public void unchangedSexIsNotSent() throws InterruptedException {
        app.loggedIn("engineer");
        Activity sex = app.start(ChangeSexActivity.class);
        tap(sex, "女");
        // Full alpha marks the save button active when the choice differs from the stored one; 0.6
        // marks it inactive.
        assertEquals(1f, sex.findViewById(R.id.tv_toolbar_right).getAlpha(), 0);
        tap(sex, "男"); // back to the stored value: the button dims, a tap sends nothing
        assertEquals(0.6f, sex.findViewById(R.id.tv_toolbar_right).getAlpha(), 0);
        tap(sex, R.id.tv_toolbar_right);
        // A fixed pause and then idling the looper give any request that was sent time to answer
        // and close the screen, so the screen still being on top shows nothing was saved.
        Thread.sleep(300); // time for a request to answer
        AppRule.idle();
        assertSame(sex, app.top());
        assertEquals("1", backendUser().getSex());
    }

    /** The profile as the backend holds it. */
    private static UserInfo backendUser() {
        return RetrofitMannger.getInstance().getService().getUserInfo().blockingFirst().getData();
    }

    /** What the avatar in this row loads (Glide's request of the view). */
    private static String loads(Activity a, int row) {
        // String.valueOf turns a missing tag into the text null, so the contains checks fail
        // instead of throwing.
        return String.valueOf(a.findViewById(row).findViewById(R.id.img_head).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }
}
