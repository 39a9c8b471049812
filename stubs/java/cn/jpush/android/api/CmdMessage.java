// Stand-in for the JPush client SDK's cn.jpush.android.api.CmdMessage (result of an SDK command).
// The app only prints it; the stand-in sends no commands.
package cn.jpush.android.api;

public class CmdMessage {
}
