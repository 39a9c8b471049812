// Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface. It keeps the alias and
// the tags of this device in SharedPreferences and answers each operation, like the SDK does,
// through the app's registered JPushMessageReceiver (the receivers declared in the app's package
// for ACTION_RECEIVE_MESSAGE), on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JPushInterface {
    /** The action the app's receiver is declared with. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Which callback of the receiver an intent is for: one of the CALLBACK_* values. */
    public static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    public static final String CALLBACK_MESSAGE = "message";
    public static final String CALLBACK_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String CALLBACK_NOTIFICATION_OPENED = "notification_opened";
    public static final String CALLBACK_ALIAS = "alias";
    public static final String CALLBACK_TAGS = "tags";
    /** Custom message text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** JSON extras of a notification. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";

    private static final String PREFS = "jpush_stub";

    /**
     * The SDK connects to the push server here. The stand-in has no push server: alias and tags are
     * kept on the device and answered through the app's receiver, with or without init.
     */
    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        answerAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        answerAlias(context, sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        Set<String> stored = prefs(context).getStringSet("tags", new HashSet<String>());
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .putExtra(EXTRA_CALLBACK, CALLBACK_TAGS)
                .putExtra(EXTRA_ERROR_CODE, 0)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_TAGS, stored.toArray(new String[0]));
        deliver(context, intent);
    }

    private static void answerAlias(Context context, int sequence) {
        // Alias and tag answers always carry error code 0, while the SDK answers a failed
        // operation, such as a timeout, with a nonzero code.
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .putExtra(EXTRA_CALLBACK, CALLBACK_ALIAS)
                .putExtra(EXTRA_ERROR_CODE, 0)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, prefs(context).getString("alias", null));
        deliver(context, intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Hands the intent to every JPushMessageReceiver the app declares for ACTION_RECEIVE_MESSAGE,
     * on the main thread. The phone console delivers pushes (a notification tap: CALLBACK_NOTIFICATION_OPENED
     * with EXTRA_EXTRA) through this too.
     */
    public static void deliver(Context context, Intent intent) {
        final Context c = context.getApplicationContext();
        final Intent target = new Intent(intent).setAction(ACTION_RECEIVE_MESSAGE).setPackage(c.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<ResolveInfo> infos = c.getPackageManager().queryBroadcastReceivers(target, 0);
                for (ResolveInfo info : infos) {
                    try {
                        // Each receiver is a fresh instance called directly, not through a system
                        // broadcast as with the SDK, so it needs a public no-argument constructor.
                        Object receiver = Class.forName(info.activityInfo.name).newInstance();
                        if (receiver instanceof JPushMessageReceiver) {
                            ((JPushMessageReceiver) receiver).onReceive(c, target);
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot create " + info.activityInfo.name, e);
                    }
                }
            }
        });
    }
}
