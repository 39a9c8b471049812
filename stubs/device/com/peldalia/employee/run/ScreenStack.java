/*
 * Part of the phone stand-in: the system's activity manager, which Robolectric leaves to its caller.
 * It keeps the app's task (one stack of screens), starts what the app starts with its intent flags and
 * the manifest's launch modes, ends what finishes and hands results back, sends the task behind the
 * home screen, and holds a permission request until the user answers it. The console and the tests
 * run the app through it.
 */
package com.peldalia.employee.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

public final class ScreenStack {
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }

        void pause() {
            if (resumed) controller.pause();
            resumed = false;
        }

        void stop() {
            pause();
            if (!stopped) controller.saveInstanceState(new Bundle()).stop();
            stopped = true;
        }

        void start() {
            if (stopped) controller.restart();
            stopped = false;
        }

        void resume() {
            start();
            if (!resumed) controller.resume();
            resumed = true;
        }

        void end() {
            if (activity().isDestroyed()) return;
            pause();
            if (!stopped) controller.stop();
            controller.destroy();
        }
    }

    private final Application app;
    private final Deque<Entry> stack = new ArrayDeque<>();
    private boolean home;
    /** Intents that another app would take (dialer, settings, ...), in the order the app sent them. */
    public final List<Intent> outside = new ArrayList<>();
    private Intent permissionRequest;
    private Activity permissionRequester;
    private Activity anyActivity;
    /** The intent that started the app's task (its root screen's). */
    private Intent taskIntent;

    public ScreenStack(Application app) {
        this.app = app;
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone the user touches: no focus moves on keys
    }

    /** The app's screen in front, or null when the home screen shows (no screen left, or the task is behind it). */
    public Activity top() {
        Entry e = stack.peek();
        return e == null || home ? null : e.activity();
    }

    public int size() {
        return stack.size();
    }

    /** Starts an intent from outside the app: the launcher's icon, `am start`. */
    public void launch(Intent intent) {
        if (!stack.isEmpty() && taskIntent != null && taskIntent.filterEquals(intent)) {
            home = false; // the intent that started the task (the icon): the task comes to the front as it is
            stack.peek().resume();
            return;
        }
        deliver(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
    }

    /**
     * One thing that the system does after the app's code ran: ends the screens that finished, or
     * starts what the app started. Returns false when nothing was left to do.
     */
    public boolean step() {
        for (Iterator<Entry> it = stack.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            if (e.activity().isFinishing() || e.activity().isDestroyed()) {
                if (e == stack.peek()) {
                    finishTop();
                } else {
                    it.remove();
                    e.end();
                }
                return true;
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) return false;
        // the system's record of the same start, with its request code (any activity's shadow reads it)
        ShadowActivity.IntentForResult started = anyActivity == null ? null : shadowOf(anyActivity).getNextStartedActivityForResult();
        int requestCode = started == null ? -1 : started.requestCode;
        // No permission dialog is shown, unlike Android; the request waits here until
        // permissions() answers it.
        if (REQUEST_PERMISSIONS.equals(next.getAction())) {
            permissionRequest = next;
            permissionRequester = stack.isEmpty() ? null : stack.peek().activity();
            return true;
        }
        deliver(next, requestCode);
        return true;
    }

    private void deliver(Intent intent, int requestCode) {
        if (intent.hasCategory(Intent.CATEGORY_HOME)) {
            goHome();
            return;
        }
        ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
            // Intents for another app are only recorded here and never started, unlike Android,
            // which would open that app's screen over this one.
            outside.add(intent);
            return;
        }
        ActivityInfo info = ri.activityInfo;
        intent = new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
        int flags = intent.getFlags();
        boolean newTask = (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        // A singleInstance screen is handled like singleTask and joins this stack, whereas Android
        // gives a singleInstance activity a task of its own.
        boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        if (newTask && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.pop().end(); // the task's screens end, the new one starts it again
        }
        Entry existing = null;
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask) {
            for (Entry e : stack) {
                if (e.activity().getClass().getName().equals(info.name)) {
                    existing = e;
                    break;
                }
            }
        } else if (!stack.isEmpty() && singleTop && stack.peek().activity().getClass().getName().equals(info.name)) {
            existing = stack.peek();
        }
        home = false;
        if (existing != null) {
            while (stack.peek() != existing) stack.pop().end();
            if (singleTop || singleTask) {
                existing.pause();
                existing.start();
                existing.controller.newIntent(intent);
                existing.resume();
                return;
            }
            stack.pop().end(); // CLEAR_TOP alone: the old instance ends, a new one starts
        }
        Entry prev = stack.peek();
        if (prev != null) prev.pause();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(info.name, true, getClass().getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(info.name + " is declared and not built", e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        anyActivity = controller.get();
        controller.setup();
        if (prev != null) prev.stop();
        if (prev == null && newTask) taskIntent = intent; // a new task (a screen that its finished opener started stays in its task)
        stack.push(new Entry(controller, intent, requestCode));
    }

    private void goHome() {
        if (!stack.isEmpty()) stack.peek().stop();
        home = true;
    }

    private void finishTop() {
        Entry done = stack.pop();
        ShadowActivity shadow = shadowOf(done.activity());
        done.end();
        Entry prev = stack.peek();
        if (prev == null || home) return;
        prev.start();
        if (done.requestCode >= 0) {
            shadowOf(prev.activity()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
        prev.resume();
    }

    /** Ends every screen (the app's process goes). */
    public void closeAll() {
        while (!stack.isEmpty()) {
            try {
                stack.pop().end();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    // ---- the user's answers --------------------------------------------------------------------------

    /** The back key, to the topmost window of the screen in front (a dialog first). */
    public void back() {
        List<View> roots = windows();
        View target = roots.get(roots.size() - 1);
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The open permission request's names, or null. */
    public String[] permissionRequest() {
        return permissionRequest == null ? null : permissionRequest.getStringArrayExtra(PERMISSION_NAMES);
    }

    /** The user allows or denies these permissions; an open request is answered with the resulting states. */
    public void permissions(boolean grant, String... names) {
        String[] full = new String[names.length];
        for (int i = 0; i < names.length; i++) full[i] = names[i].contains(".") ? names[i] : "android.permission." + names[i];
        if (grant) shadowOf(app).grantPermissions(full);
        else shadowOf(app).denyPermissions(full);
        if (permissionRequest == null) return;
        String[] asked = permissionRequest();
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) results[i] = app.checkSelfPermission(asked[i]);
        Intent answer = new Intent().putExtra(PERMISSION_NAMES, asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        Intent request = permissionRequest;
        permissionRequest = null;
        shadowOf(permissionRequester).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** Window roots of the screen in front and of what it shows over it (dialogs, popups), bottom first. */
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        Activity activity = top();
        if (activity == null) return out;
        View decor = activity.getWindow().getDecorView();
        out.add(decor);
        WindowManagerGlobal wmg = WindowManagerGlobal.getInstance();
        for (String name : wmg.getViewRootNames()) {
            View root = wmg.getRootView(name);
            if (root != null && root != decor && root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == activity) {
                out.add(root);
            }
        }
        return out;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
