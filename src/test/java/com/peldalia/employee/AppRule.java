package com.peldalia.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectorActivity;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.config.ApiConfig;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.run.Gallery;
import com.peldalia.employee.run.ScreenStack;
import com.peldalia.employee.server.BackendServer;
import com.peldalia.employee.ui.login.LoginViewModel;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.SharedPreferencesUtils;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The steps that the tests share: the backend stand-in with its seed data, a returning user's stored
 * login, and the app's screens run by the phone stand-in's activity manager (flags, launch modes,
 * results) as a phone runs them. Statics of an earlier test in this sandbox (UserInfoManager,
 * RetrofitMannger, the open screens) are reset first.
 */
public class AppRule extends ExternalResource {
    /**
     * The password loggedIn sends for every account.
     */
    public static final String PASSWORD = "123456";

    public final Application app = RuntimeEnvironment.getApplication();
    public final ScreenStack screens = new ScreenStack(app);
    public BackendServer server;
    private String url;

    @Override
    protected void before() {
        // Port 0 takes any free port; server.port() reads back the one chosen.
        server = BackendServer.start(0);
        // ApiConfig.URL is static and shared by every test in the process, so it is kept here and
        // restored in after().
        url = ApiConfig.URL;
        ApiConfig.URL = "http://127.0.0.1:" + server.port();
        // Runs after the URL is set, so the service is built against it. after() repeats this for
        // the restored URL.
        RetrofitMannger.getInstance().initService();
        // Login and open screens left by an earlier test are dropped before this one starts.
        UserInfoManager.getInstance().loginOut();
        MainApplication.activities.clear();
    }

    @Override
    protected void after() {
        // Screens close before the URL is restored and the server stops.
        screens.closeAll();
        MainApplication.activities.clear();
        ApiConfig.URL = url;
        RetrofitMannger.getInstance().initService();
        server.stop();
    }

    /** A returning user: agreement and welcome pages seen, and the login stored as the login screen stores it. */
    public void loggedIn(String account) {
        SharedPreferencesUtils.setAgreemtVersion(app, 1);
        SharedPreferencesUtils.setWelcomeVersion(app, 1);
        LoginViewModel login = new LoginViewModel(app);
        login.phoneLogin(account, PASSWORD, false);
        // Only a successful login sets TRUE; a failed one never does, so this times out after 30
        // s.
        await(() -> Boolean.TRUE.equals(login.getLoginLiveData().getValue()));
    }

    /** Starts a screen of the app from outside it (the launcher, `am start`). */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        screens.launch(intent.setClass(app, cls));
        return next(cls);
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Launches, from outside the app, the screen that one of the app's own StartActivity(context, ...) opens. */
    public Activity start(Consumer<Context> startActivity) {
        // Only startActivity is redirected, to launch as from outside the app; everything else
        // goes to the application.
        startActivity.accept(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                screens.launch(intent);
            }
        });
        return top();
    }

    /** An order's detail, opened by WorkDetailActivity.StartActivity with the order's id, as the lists and pushes do. */
    public WorkDetailActivity detail(int id) {
        WorkModel order = new WorkModel();
        order.setId(id);
        // Only the id is set on the order.
        start(c -> WorkDetailActivity.StartActivity(c, order));
        return next(WorkDetailActivity.class);
    }

    /**
     * The screen in front once the system has followed what the app started and finished: of this class.
     * A screen that the app opens on a request's answer: {@code await(() -> app.top() instanceof X)}.
     */
    public <T extends Activity> T next(Class<T> expected) {
        Activity top = top();
        assertNotNull("no screen of the app in front", top);
        assertEquals(expected.getName(), top.getClass().getName());
        return expected.cast(top);
    }

    /** The screen in front (null: the home screen), after the system has followed the app. */
    public Activity top() {
        // At most 50 rounds of idle and step. It stops early once step reports nothing pending.
        for (int i = 0; i < 50; i++) {
            idle();
            if (!screens.step()) break;
        }
        return screens.top();
    }

    /** The back key. */
    public Activity back() {
        screens.back();
        return top();
    }

    /** The open picture picker answers with a new photo, cropped where the app asks for it. */
    public Activity pickPhoto() {
        // Granted before the picker is looked up, as the user allowing the request.
        screens.permissions(true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA); // the user allows the picker
        Activity picker = next(PictureSelectorActivity.class);
        try {
            Gallery.choose(picker, photo());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The crop screen appears only when the app asks for cropping.
        if (top() instanceof UCropActivity) {
            Activity crop = top();
            await(() -> Gallery.cropShown(crop));
            Gallery.crop(crop);
        }
        // Done once neither the picker nor the crop screen is in front.
        await(() -> !(top() instanceof PictureSelectorActivity || top() instanceof UCropActivity));
        return top();
    }

    // ---- what a user does and sees ---------------------------------------------------------------------

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline of 30 s from nanoTime, not looper time, which idle() does not
        // advance.
        long end = System.nanoTime() + 30_000_000_000L; // wall clock: the backend answers on its own threads
        while (!condition.getAsBoolean()) { // asked once a round: a condition may act (a tap, a pull)
            assertTrue("timed out", System.nanoTime() < end);
            idle();
            try {
                // The 20 ms pause lets the backend's threads answer before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time passes (countdowns, delayed tasks). */
    public static void wait(Duration time) {
        // Advances the main looper's clock, running delayed tasks that fall due within the given
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** A tap: it lands on the nearest view that takes taps. */
    public static void tap(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        // performClick returns false when no listener is set; a Checkable still counts because it
        // toggles itself.
        assertTrue("no click handler on " + v, v.performClick() || v instanceof Checkable); // a box toggles without one
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    /** A tap on the shown view (of the screen or its open dialog) that reads this text. */
    public static void tap(Activity a, String text) {
        // The screen is searched first; the latest dialog only when nothing on the screen matches.
        View v = withText(a.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (v == null && dialog != null && dialog.isShowing()) v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no view reads \"" + text + "\"", v);
        tap(v);
    }

    private static View withText(View v, String text) {
        // Hidden views and all their children are skipped.
        if (!v.isShown()) return null;
        // contentEquals matches the whole text exactly, not a part of it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Rows (headers and data, not the empty view) of the longest list that the screen shows. */
    public static int rows(Activity a) {
        return rowsIn(a.getWindow().getDecorView());
    }

    private static int rowsIn(View v) {
        // Only a list that is shown and partly on screen counts. For BaseQuickAdapter, rows are
        // headers plus data, so 1 header and 5 items give 6.
        if (v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(new Rect()) && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
            return adapter instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount()
                    + ((BaseQuickAdapter<?, ?>) adapter).getData().size() : adapter.getItemCount();
        }
        int most = 0;
        if (v instanceof ViewGroup) {
            // The largest count among the children wins; nested lists are not summed.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) most = Math.max(most, rowsIn(((ViewGroup) v).getChildAt(i)));
        }
        return most;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (the app's own toasts carry it in their view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // The app's own toasts carry a custom view whose text sits in R.id.toast_text.
        if (toast.getView() != null) return ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A photo on the phone: a small JPEG in the app's cache. */
    public File photo() {
        // nanoTime in the name gives each call a new file.
        File file = new File(app.getCacheDir(), "photo-" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2e7d32);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
