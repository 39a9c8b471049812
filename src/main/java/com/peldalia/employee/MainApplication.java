/*
 * Holds process-wide state: onCreate stores this application and its application context in static
 * fields so code without a Context can reach them, a static stack records open activities, and
 * initSdk starts the push SDK only when something calls it.
 */
package com.peldalia.employee;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Stack;

import cn.jpush.android.api.JPushInterface;

public class MainApplication extends Application {

    /**
     * 已打开的Activity，栈顶为当前页面
     */
    public static Stack<Activity> activities = new Stack<>();

    private static Context context;
    private static MainApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        // 先保存全局context，数据库和toast都依赖它
        application = this;
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static MainApplication getApplication() {
        return application;
    }

    /**
     * 当前页面，没有页面时为null
     */
    public static Activity getTopActivity() {
        // Stack.peek throws EmptyStackException on an empty stack, so the empty check is what lets
        // this return null when no page is open.
        return activities.isEmpty() ? null : activities.peek();
    }

    /**
     * 同意隐私协议后再初始化第三方SDK
     */
    public void initSdk() {
        JPushInterface.init(this);
    }
}
