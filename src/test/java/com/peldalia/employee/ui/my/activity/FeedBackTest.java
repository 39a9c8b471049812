/*
 * Exercises the feedback screen end to end: one test submits text and a picked photo from the Me
 * tab and then inspects what the backend stored, and the other submits only spaces.
 * backendFeedback reads the server's private store field, then that object's feedback field, by
 * reflection, so renaming either field breaks both tests at run time rather than at compile time.
 */
package com.peldalia.employee.ui.my.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.toast;
import static com.peldalia.employee.AppRule.type;
import static com.peldalia.employee.ui.my.fragment.MeTabTest.meTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.server.BackendServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Feedback (J39): text with photos reaches the backend; the text is required. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedBackTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void feedbackWithAPhotoReachesTheBackend() throws Exception {
        Activity main = meTab(app);
        tap(main, "反馈意见");
        Activity feedback = app.next(FeedBackActivity.class);
        // The spaces around the text are deliberate; the content assertion below expects the
        // stored text to be trimmed.
        type(feedback, R.id.edit_msg, " 3号楼电梯按钮失灵 ");
        tap(feedback, "+");
        // pickPhoto is expected to return the activity that asked for the photo, here the feedback
        // screen.
        assertSame(feedback, app.pickPhoto());
        tap(feedback, "提交");
        await(() -> "感谢您的反馈".equals(toast()));
        // The fixed pause after the toast gives the feedback screen time to close, so the Me tab's
        // activity is on top again.
        AppRule.wait(Duration.ofMillis(1500));
        assertSame(main, app.top());

        JsonObject sent = backendFeedback().get(0).getAsJsonObject();
        assertEquals("3号楼电梯按钮失灵", sent.get("content").getAsString());
        assertEquals(11, sent.get("userId").getAsInt());
        assertEquals("2", sent.get("source").getAsString());
        assertEquals(1, sent.getAsJsonArray("imgs").size());
        // Opening the stored URL and decoding it as a bitmap shows that real image bytes reached
        // the backend, not just a path; NATIVE graphics mode lets BitmapFactory decode them.
        try (InputStream in = new URL(sent.getAsJsonArray("imgs").get(0).getAsString()).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in)); // the photo, stored by the backend
        }
    }

    @Test
    public void blankFeedbackIsNotSent() throws Exception {
        app.loggedIn("engineer");
        Activity feedback = app.start(FeedBackActivity.class);
        type(feedback, R.id.edit_msg, "   ");
        tap(feedback, "提交");
        assertEquals("内容不能为空", toast());
        assertSame(feedback, app.top());
        // Zero entries shows the blank text was refused before any request, which relies on each
        // test starting with an empty feedback array.
        assertEquals(0, backendFeedback().size());
    }

    /** The feedback the backend holds (it offers no endpoint to read it). */
    private JsonArray backendFeedback() throws ReflectiveOperationException {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object state = store.get(app.server);
        Field feedback = state.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        // The cast assumes the field holds a Gson JsonArray; any other type throws
        // ClassCastException.
        return (JsonArray) feedback.get(state);
    }
}
