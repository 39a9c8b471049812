package com.peldalia.employee.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app outside surefire, as a person would: hands {@link AppConsole} to a RobolectricTestRunner, so that it runs inside Robolectric's sandbox,
 * launches the manifest's LAUNCHER activity and then reads commands from stdin.
 */
public final class AppMain {
    public static void main(String[] args) throws Exception {
        // same as surefire's argLine; without it Robolectric downloads android-all-instrumented (~200 MB) itself
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.runner(new RobolectricTestRunner(AppConsole.class)));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
