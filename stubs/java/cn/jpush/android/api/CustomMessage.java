// Stand-in for the JPush client SDK's cn.jpush.android.api.CustomMessage (a custom, non-notification
// message). Only the field the app reads.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + "}";
    }
}
