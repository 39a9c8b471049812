/*
 * Shows a web page in a WebView. StartActivity puts the URL and an optional title into the intent.
 * initView sets up the view, exposes a WebJsUtil object to page scripts and installs clients for
 * progress and title; initData then loads the URL. The back key and leftClick step back through
 * the page history before leaving, and onDestroy detaches the script object and destroys the view.
 */
package com.peldalia.employee.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.peldalia.employee.R;
import com.peldalia.employee.base.BaseActivity;
import com.peldalia.employee.utils.WebJsUtil;

/**
 * 内嵌网页
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    private static String PARAM1 = "param1";
    private static String PARAM2 = "param2";

    private String title;

    /**
     * @param title 为空时显示网页自己的标题
     */
    public static void StartActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(PARAM1, url);
        intent.putExtra(PARAM2, title);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra(PARAM2);
        // May be null here; in that case onReceivedTitle fills the title in once the page reports
        // one.
        setTitle(title);

        WebSettings settings = web_view.getSettings();
        // Scripts and DOM storage are turned on for pages that use them; the wide-viewport pair
        // fits the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 网页与 App 交互
        web_view.addJavascriptInterface(new WebJsUtil(this), "android");
        // 链接在本页打开，不跳浏览器
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a new load reports less, for example
                // 40 after a link is followed.
                progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        web_view.loadUrl(getIntent().getStringExtra(PARAM1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void leftClick() {
        // Makes leftClick follow the same history rule as the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 网页能后退时先后退
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed and destroyed before super, so the page can no longer call into this activity.
        web_view.removeJavascriptInterface("android");
        web_view.destroy();
        super.onDestroy();
    }
}
