/*
 * Routes navigation for the app: opening pages with reused back-stack entries, the agreement and
 * policy web pages, the dialer, and system settings screens. It also opens the page for a
 * message-list item or a tapped push notification. Both of those use openMessage, which maps
 * msgType "1" to a work-order detail and "2" to the guest book list. If the app has no live
 * activity or the user is not logged in, a push is forwarded to the splash screen with its raw
 * extras attached.
 */
package com.peldalia.employee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.peldalia.employee.MainApplication;
import com.peldalia.employee.R;
import com.peldalia.employee.config.ApiConfig;
import com.peldalia.employee.model.MessageModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.ui.message.activity.GuestBookListActivity;
import com.peldalia.employee.ui.message.activity.MessageListActivity;
import com.peldalia.employee.ui.splash.activity.SplashActivity;
import com.peldalia.employee.ui.web.WebActivity;
import com.peldalia.employee.ui.work.activity.WorkDetailActivity;
import com.peldalia.employee.userinfo.UserInfoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面跳转
 */
public class JumpUtil {

    /**
     * 推送附加字段：消息模块（1-工单 2-留言 3-门禁，与消息列表的 msgType 相同）
     */
    public static final String PUSH_MSG_TYPE = "msgType";
    /**
     * 推送附加字段：消息关联的业务id（工单为工单id）
     */
    public static final String PUSH_BUSINESS_ID = "businessId";

    /**
     * Values of PUSH_MSG_TYPE that have a page of their own. Any other type makes openMessage
     * return false.
     */
    private static final String MSG_TYPE_WORK = "1";
    private static final String MSG_TYPE_GUEST_BOOK = "2";

    /**
     * 打开页面。页面已在栈中时回到该页面（关闭其上的页面），不重复创建
     *
     * @param context 可为 null（如没有打开的页面），此时用全局context新建任务栈
     */
    public static void StartActivity(Context context, Class<?> cls) {
        if (context == null) {
            // With no context given, the application context is used, and the check below then
            // adds NEW_TASK.
            context = MainApplication.getContext();
        }
        Intent intent = new Intent(context, cls);
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance forward and closes the
        // pages above it, instead of creating a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用户协议
     */
    public static void AgreementClick(Context context) {
        WebActivity.StartActivity(context, ApiConfig.URL + "/app/agreement.html", context.getString(R.string.lbl_user_agreement));
    }

    /**
     * 隐私条款
     */
    public static void PolicyClick(Context context) {
        WebActivity.StartActivity(context, ApiConfig.URL + "/app/policy.html", context.getString(R.string.lbl_privacy_policy));
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void CallPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number in the dialer and does not place the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 应用详情设置页（开启权限）
     */
    public static void gotoAppDetailSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page in Settings.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 系统定位设置页
     */
    public static void gotoGPSSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 点击消息列表中的消息，打开消息对应的页面（门禁消息只在列表中查看）
     */
    public static void MessageClick(Context context, MessageModel model) {
        // The boolean result is ignored, so a type with no page, such as door access, does nothing
        // when tapped.
        openMessage(context, model.getMsgType(), model.getBusinessId());
    }

    /**
     * 点击推送通知
     *
     * @param extras 推送附加字段（JSON），如 {"msgType":"1","businessId":"12"}
     */
    public static void pushMessageClick(Context context, String extras) {
        // Checking isEmpty first avoids asking for the top activity when no activity is tracked.
        Activity top = MainApplication.activities.isEmpty() ? null : MainApplication.getTopActivity();
        if (top == null || !UserInfoManager.getInstance().isLogined()) {
            // 应用未运行或未登录：走启动页（协议、登录检查），已登录时由 MainActivity 再次调用本方法
            Intent intent = new Intent(context, SplashActivity.class);
            // The raw extras string goes to the splash screen under the "JPush_Data" key so it can
            // be handled again after startup.
            intent.putExtra("JPush_Data", extras);
            // NEW_TASK is added because the given context may not be an Activity, for example a
            // push receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        String msgType = null;
        String businessId = null;
        // Empty or invalid extras leave both values null, so openMessage returns false and the
        // message list opens.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject json = new JSONObject(extras);
                // optString returns "" for a missing key instead of throwing.
                msgType = json.optString(PUSH_MSG_TYPE);
                businessId = json.optString(PUSH_BUSINESS_ID);
            } catch (JSONException e) {
                LogUtil.d("JumpUtil", "推送附加字段不是JSON: " + extras);
            }
        }
        // 从当前页面打开，无法识别的推送打开消息中心
        if (!openMessage(top, msgType, businessId)) {
            StartActivity(top, MessageListActivity.class);
        }
    }

    /**
     * 按消息模块打开对应页面
     *
     * @return 是否有对应页面
     */
    private static boolean openMessage(Context context, String msgType, String businessId) {
        // Returns false only when it opens nothing, for an unknown type or for a work order
        // without a positive id.
        if (MSG_TYPE_WORK.equals(msgType)) {
            // For example, businessId "12" gives 12 and opens the detail page, while "", "abc" or
            // "0" give 0 and return false.
            int workId = toInt(businessId);
            if (workId <= 0) {
                return false;
            }
            // 详情页只用到工单id，其余内容由详情接口获取
            WorkModel workModel = new WorkModel();
            workModel.setId(workId);
            WorkDetailActivity.StartActivity(context, workModel);
            return true;
        }
        if (MSG_TYPE_GUEST_BOOK.equals(msgType)) {
            // Guest book pushes open the list page and ignore businessId.
            StartActivity(context, GuestBookListActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and all
     * of these map to 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
