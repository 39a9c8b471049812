// Stand-in for the JPush client SDK's cn.jpush.android.service.JPushMessageReceiver: the receiver the
// app subclasses. onReceive turns an intent from the JPushInterface stand-in into the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Chooses one of five callbacks from the intent's EXTRA_CALLBACK value and builds that callback's
 * message object from the intent's extras; an intent with no value or an unknown value is ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String callback = intent.getStringExtra(JPushInterface.EXTRA_CALLBACK);
        if (JPushInterface.CALLBACK_MESSAGE.equals(callback)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            onMessage(context, message);
        } else if (JPushInterface.CALLBACK_NOTIFICATION_ARRIVED.equals(callback)) {
            onNotifyMessageArrived(context, notification(intent));
        } else if (JPushInterface.CALLBACK_NOTIFICATION_OPENED.equals(callback)) {
            onNotifyMessageOpened(context, notification(intent));
        } else if (JPushInterface.CALLBACK_ALIAS.equals(callback)) {
            onAliasOperatorResult(context, result(intent));
        } else if (JPushInterface.CALLBACK_TAGS.equals(callback)) {
            onTagOperatorResult(context, result(intent));
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    private static JPushMessage result(Intent intent) {
        String[] tags = intent.getStringArrayExtra(JPushInterface.EXTRA_TAGS);
        return new JPushMessage(intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0),
                intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0),
                intent.getStringExtra(JPushInterface.EXTRA_ALIAS),
                tags == null ? null : new HashSet<>(Arrays.asList(tags)));
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /**
     * onReceive here never calls this method or onConnected, onCommandResult,
     * onMultiActionClicked, onNotifyMessageDismiss, onCheckTagOperatorResult,
     * onMobileNumberOperatorResult or onNotificationSettingsCheck. The SDK calls onRegister with
     * the registration ID and onConnected when its connection changes.
     */
    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
