package com.peldalia.employee.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCropActivity;
import io.reactivex.plugins.RxJavaPlugins;
import androidx.viewpager.widget.ViewPager;

/**
 * The phone stand-in: the app runs on Robolectric, not on a device. Runs inside Robolectric's sandbox
 * (see {@link AppMain}); not a test (its name matches no surefire pattern).
 * Launches the manifest's LAUNCHER activity, then reads commands from stdin (see HELP).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppConsole {
    private static final String HELP = "show | click ID[#n] [xN] | click \"text\" [xN] | link \"words\" | type ID TEXT | enter ID"
            + " | back | refresh | loadmore | start CLASS [key=value ...] | launch | pick IMAGE_FILE..."
            + " | grant PERMISSION... | deny PERMISSION... | push JSON_EXTRAS | swipe [left|right] | wait SECONDS"
            + " | shot FILE.png | quit";
    private Application app;
    private ScreenStack screens;
    private int toastsShown;
    /** RxJava tasks scheduled and not yet run (network calls on Schedulers.io() among them). */
    private final AtomicInteger pending = new AtomicInteger();

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("app.qualifiers");
        if (qualifiers != null && !qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        app = RuntimeEnvironment.getApplication();
        // counts the app's RxJava work, so that settle() can wait until a request has answered
        RxJavaPlugins.setScheduleHandler(task -> {
            pending.incrementAndGet();
            AtomicBoolean done = new AtomicBoolean();
            return () -> {
                try {
                    task.run();
                } finally {
                    if (done.compareAndSet(false, true)) pending.decrementAndGet();
                }
            };
        });
        screens = new ScreenStack(app);
        screens.launch(launcherIntent());
        settle();
        printScreen();

        boolean echo = System.console() == null; // piped input: echo commands so the transcript reads well
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        System.out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (echo) System.out.println(line);
            if (line.isEmpty() || line.startsWith("#")) {
                System.out.print("> ");
                System.out.flush();
                continue;
            }
            String[] parts = line.split("\\s+", 3);
            String cmd = parts[0].toLowerCase(Locale.ROOT);
            String rest = line.substring(parts[0].length()).trim();
            try {
                switch (cmd) {
                    case "quit":
                    case "exit":
                        shutdown();
                        return;
                    case "help":
                        System.out.println(HELP);
                        break;
                    case "show":
                        break;
                    case "click": // "click ID x5": five quick taps, a tenth of a second apart
                        Matcher times = Pattern.compile("\\s+x(\\d+)$").matcher(rest);
                        boolean repeated = times.find();
                        int taps = repeated ? Integer.parseInt(times.group(1)) : 1;
                        View target = clickableAncestor(findView(repeated ? rest.substring(0, times.start()) : rest));
                        for (int i = 0; i < taps; i++) {
                            if (i > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                            if (!target.performClick()) System.out.println("(no click handler on " + describe(target) + ")");
                        }
                        break;
                    case "link": // a tap on the words of a link inside a text
                        link(rest);
                        break;
                    case "type":
                        if (parts.length < 2) throw new IllegalArgumentException("type ID TEXT");
                        View field = findView(parts[1]);
                        if (!(field instanceof EditText)) throw new IllegalArgumentException(describe(field) + " is not an EditText");
                        field.requestFocus();
                        ((EditText) field).setText(parts.length > 2 ? parts[2] : "");
                        break;
                    case "enter": // the keyboard's action key on a field: the action that the field asks for
                        View input = findView(rest);
                        if (!(input instanceof EditText)) throw new IllegalArgumentException(describe(input) + " is not an EditText");
                        int action = ((EditText) input).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        input.requestFocus();
                        ((EditText) input).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                        break;
                    case "back": // the back key
                        // On a phone, back on the home screen does nothing; here it is an error.
                        if (screens.top() == null) throw new IllegalStateException("the home screen is in front");
                        screens.back();
                        break;
                    case "launch": // the app's icon on the home screen
                        screens.launch(launcherIntent());
                        break;
                    case "wait": // time passes on the phone: delayed work (countdowns, timers) runs
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
                        break;
                    case "swipe": // to the next page of the visible pager ("swipe right": the previous one)
                        ViewPager pager = (ViewPager) visibleViews().stream().filter(v -> v instanceof ViewPager).findFirst()
                                .orElseThrow(() -> new IllegalArgumentException("no pager on the screen"));
                        pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(rest) ? -1 : 1));
                        break;
                    case "refresh":
                        refreshLayout().autoRefresh();
                        break;
                    case "loadmore":
                        refreshLayout().autoLoadMore();
                        break;
                    case "start":
                        startCommand(rest);
                        break;
                    case "pick":
                        pick(rest.split("\\s+"));
                        break;
                    case "grant":
                    case "deny":
                        screens.permissions(cmd.equals("grant"), rest.split("\\s+"));
                        break;
                    case "push":
                        push(rest);
                        break;
                    case "shot":
                        if (rest.isEmpty()) throw new IllegalArgumentException("shot FILE.png");
                        shot(new File(rest));
                        break;
                    default:
                        System.out.println("unknown command '" + cmd + "' (try help)");
                }
                settle();
                if (!cmd.equals("shot") && !cmd.equals("help")) printScreen();
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
        System.out.println();
        shutdown();
    }

    // ---- activities ----------------------------------------------------------------------------------

    private Intent launcherIntent() {
        PackageManager pm = app.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = pm.queryIntentActivities(query, 0);
            if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            launch = query.setComponent(new ComponentName(app.getPackageName(), found.get(0).activityInfo.name));
        }
        return launch;
    }

    /** Runs the main looper (and short delayed tasks), then lets the system follow started / finished activities. */
    private void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 20; round++) {
            main.idle();
            // bounded wait for the app's background work (a request to the backend) to come back
            for (int wait = 0; wait < 100 && (pending.get() > 0 || !main.isIdle()); wait++) {
                // Unlike a phone, the wait is capped: 100 passes of 50 ms give about 5 s per
                // round, and a later answer shows only after a later command.
                sleep(50);
                main.idle();
            }
            for (int i = 0; i < 3 && screens.top() != null; i++) {
                // views that scroll with a Scroller (ViewPager.setCurrentItem(i, true), smoothScrollTo, ...)
                // advance in computeScroll(), which only draw() calls: Robolectric never draws, so pump it
                main.idleFor(Duration.ofMillis(300));
                for (View root : screens.windows()) computeScrolls(root);
            }
            main.idle();
            if (!screens.step()) return;
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- the commands a phone offers beyond taps -------------------------------------------------------

    /** start CLASS [key=value ...]: an explicit intent to a declared activity, like `am start`. */
    private void startCommand(String rest) {
        String[] words = rest.split("\\s+");
        if (words[0].isEmpty()) throw new IllegalArgumentException("start CLASS [key=value ...]");
        String cls = words[0].startsWith(".") ? app.getPackageName() + words[0] : words[0];
        Intent intent = new Intent().setComponent(new ComponentName(app.getPackageName(), cls));
        for (int i = 1; i < words.length; i++) {
            String[] kv = words[i].split("=", 2);
            // Unlike am start, which takes typed flags such as --es and --ei, a value of up to
            // nine digits becomes an int and any other a string; a word without = is dropped.
            if (kv.length == 2 && kv[1].matches("-?\\d{1,9}")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else if (kv.length == 2) intent.putExtra(kv[0], kv[1]);
        }
        if (app.getPackageManager().resolveActivity(intent, 0) == null) throw new IllegalArgumentException(cls + " is not declared");
        screens.launch(intent);
    }

    private SmartRefreshLayout refreshLayout() {
        for (View v : visibleViews()) {
            if (v instanceof SmartRefreshLayout) return (SmartRefreshLayout) v;
        }
        throw new IllegalArgumentException("no refresh layout on the screen");
    }

    /**
     * pick FILE...: the user selects these images in the open picture picker and taps 完成; where the app
     * asked for a crop, the crop screen's frame is taken as shown. The picker compresses and answers.
     */
    private void pick(String[] paths) throws ReflectiveOperationException {
        File[] images = new File[paths.length];
        for (int i = 0; i < paths.length; i++) images[i] = new File(paths[i]);
        Gallery.choose(screens.top(), images);
        boolean cropped = false;
        for (int wait = 0; wait < 200 && isPicker(screens.top()); wait++) { // it works in the background
            settle();
            if (!cropped && screens.top() instanceof UCropActivity && Gallery.cropShown(screens.top())) {
                Gallery.crop(screens.top());
                cropped = true;
            }
            sleep(50);
        }
    }

    private static boolean isPicker(Activity a) {
        return a != null && (a.getClass().getName().startsWith("com.luck.picture.lib.") || a instanceof UCropActivity);
    }

    /** link "words": a tap on the link (a ClickableSpan) that covers these words in a shown text. */
    private void link(String spec) {
        String words = spec.replaceAll("^\"|\"$", "");
        for (View v : topWindowViews()) {
            if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) continue;
            Spanned text = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains(words)) {
                    span.onClick(v);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no shown link reads " + spec);
    }

    /** push JSON: the user taps a notification whose extras are JSON, delivered to the app's JPush receiver. */
    private void push(String extras) throws ReflectiveOperationException {
        Intent action = new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(action, 0);
        if (receivers.isEmpty()) throw new IllegalStateException("no JPush receiver in the manifest");
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        // The stub builds the first receiver found and calls it directly; no broadcast is sent and
        // no notification is shown.
        receiver.onNotifyMessageOpened(app, message);
    }

    private static void computeScrolls(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) computeScrolls(g.getChildAt(i));
        }
    }

    private void shutdown() {
        screens.closeAll();
    }

    // ---- views ---------------------------------------------------------------------------------------

    /** Adds the views of this tree that show (visible and not off screen) to out, each before its children. */
    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(new Rect())) return; // off screen
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private List<View> topWindowViews() {
        List<View> roots = screens.windows();
        if (roots.isEmpty()) throw new IllegalStateException("the home screen is in front (try launch)");
        List<View> views = new ArrayList<>();
        collect(roots.get(roots.size() - 1), views);
        return views;
    }

    private List<View> visibleViews() {
        List<View> all = new ArrayList<>();
        List<View> roots = screens.windows();
        for (int i = roots.size() - 1; i >= 0; i--) collect(roots.get(i), all); // topmost window first
        return all;
    }

    private String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID) return "";
        try {
            Resources r = v.getResources();
            String pkg = r.getResourcePackageName(id);
            String name = r.getResourceEntryName(id);
            return "android".equals(pkg) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private String describe(View v) {
        String id = idName(v);
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id);
    }

    private View findView(String spec) {
        spec = spec.trim();
        if (spec.isEmpty()) throw new IllegalArgumentException("which view? give an id name or \"text\"");
        List<View> views = topWindowViews(); // only the topmost window takes taps, as on a phone
        if (spec.startsWith("\"") && spec.endsWith("\"") && spec.length() >= 2) {
            String text = spec.substring(1, spec.length() - 1);
            for (View v : views) {
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return clickableAncestor(v);
            }
            throw new IllegalArgumentException("no visible view with text " + spec);
        }
        int nth = 1;
        int hash = spec.lastIndexOf('#');
        if (hash > 0) {
            nth = Integer.parseInt(spec.substring(hash + 1));
            spec = spec.substring(0, hash);
        }
        String name = spec.startsWith("android:") ? spec : spec.replaceFirst("^@?\\+?(id/)?", "");
        int seen = 0;
        for (View v : views) {
            if (name.equals(idName(v)) && ++seen == nth) return v;
        }
        throw new IllegalArgumentException("no visible view with id '" + spec + "'" + (nth > 1 ? " #" + nth : ""));
    }

    private static View clickableAncestor(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isClickable()) return x;
        }
        return v;
    }

    private void printScreen() {
        Activity a = screens.top();
        if (a == null) {
            System.out.println("== home screen ==" + (screens.size() > 0 ? "  (the app's " + screens.size() + " activities behind it)" : "")
                    + "  (launch: the app's icon)");
        } else {
            System.out.println("== " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\""
                    + (screens.size() > 1 ? "  (" + screens.size() + " activities on the stack)" : "") + " ==");
        }
        List<View> roots = screens.windows();
        for (View root : roots) layOut(root);
        for (int w = roots.size() - 1; w >= 0; w--) {
            if (w > 0) System.out.println("  -- dialog --");
            List<View> views = new ArrayList<>();
            collect(roots.get(w), views);
            if (w == 0 && roots.size() > 1) System.out.println("  -- under it --");
            printViews(views);
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            android.widget.Toast toast = ShadowToast.getLatestToast();
            StringBuilder text = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
            if (toast != null && toast.getView() != null) { // a toast with its own view: its texts
                List<View> views = new ArrayList<>();
                collect(toast.getView(), views);
                text.setLength(0);
                for (View v : views) if (v instanceof TextView) text.append(text.length() > 0 ? " " : "").append(((TextView) v).getText());
            }
            System.out.println("  toast: \"" + text + "\"");
        }
        if (screens.permissionRequest() != null) {
            System.out.println("  permission request: " + String.join(" ", screens.permissionRequest()) + "  (grant / deny)");
        }
        for (Intent other; !screens.outside.isEmpty(); ) {
            other = screens.outside.remove(0);
            System.out.println("  (for another app, not opened here: " + other + ")");
        }
    }

    /** The layout pass of the window's next frame, where a change asked for one (views are printed as they will show). */
    private static void layOut(View root) {
        if (!root.isLayoutRequested() || root.getWidth() == 0) return;
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    private void printViews(List<View> views) {
        for (View v : views) {
            if (v instanceof WebView) { // Robolectric loads no page: the address it was given
                System.out.println(String.format("  %-20s %-22s url=%s", "[WebView]", idName(v).isEmpty() ? "" : "#" + idName(v), ((WebView) v).getUrl()));
            }
            if (v.getWidth() == 0 && v.getHeight() == 0 && !(v instanceof EditText)) continue;
            if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
                System.out.println(String.format("  %-20s %-22s page %d/%d", "[ViewPager]", "#" + idName(v),
                        ((ViewPager) v).getCurrentItem() + 1, ((ViewPager) v).getAdapter().getCount()));
            }
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                StringBuilder line = new StringBuilder(String.format("  %-20s %-22s \"%s\"",
                        "[" + v.getClass().getSimpleName() + "]", idName(v).isEmpty() ? "" : "#" + idName(v), t.getText()));
                if (v instanceof EditText && t.getText().length() == 0 && t.getHint() != null) line.append("  hint=\"").append(t.getHint()).append('"');
                if (!v.isEnabled()) line.append("  (disabled)");
                System.out.println(line);
            } else if (v.isClickable() && !idName(v).isEmpty()) {
                System.out.println(String.format("  %-20s %-22s (clickable)", "[" + v.getClass().getSimpleName() + "]", "#" + idName(v)));
            }
        }
    }

    private void shot(File file) throws java.io.IOException {
        List<View> roots = screens.windows();
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect screen = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (View root : roots) {
            Rect frame = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != base && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
                }
                Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(),
                        screen, lp.x, lp.y, frame, root.getLayoutDirection());
            }
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + bitmap.getWidth() + "x" + bitmap.getHeight() + " screenshot to " + file.getAbsolutePath()
                + (Boolean.TRUE.equals(isNativeGraphics()) ? "" : "  (LEGACY graphics: the image is blank)"));
    }

    private static Boolean isNativeGraphics() {
        return ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
    }
}
