// Stand-in for the JPush client SDK's cn.jpush.android.api.NotificationMessage (a notification and
// the JSON extras the server attached to it). Only the field the app reads.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
