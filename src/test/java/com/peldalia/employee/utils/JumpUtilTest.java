package com.peldalia.employee.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.peldalia.employee.MainApplication;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.splash.activity.SplashActivity;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped notification: cold start through the splash screen, or straight to its screen. */
@RunWith(RobolectricTestRunner.class)
public class JumpUtilTest {
    private static final String WORK_PUSH = "{\"msgType\":\"1\",\"businessId\":\"12\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearStack() {
        MainApplication.activities.clear();
    }

    @Test
    public void coldStartGoesThroughSplashWithThePayload() {
        MainApplication.activities.clear();

        JumpUtil.pushMessageClick(app, WORK_PUSH);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WORK_PUSH, next.getStringExtra("JPush_Data"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void runningAppOpensTheWorkOrderDirectly() {
        Activity running = Robolectric.buildActivity(Activity.class).setup().get();
        MainApplication.activities.push(running);

        JumpUtil.pushMessageClick(app, WORK_PUSH);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, ((WorkModel) next.getSerializableExtra("param1")).getId());
    }
}
