/*
 * Opens a page in a WebView with JavaScript and DOM storage turned on, after appending the current
 * user's userId to the address as a query parameter. The screen title comes from the intent rather
 * than from the page. Back navigation, from the title bar or the system key, goes through the page
 * history before closing the screen.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.AppUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.manager.UserManager;

/**
 * H5 页面（广告打开的页面，如 newVip/index.html），地址后带上当前用户的 userId
 */
@ContentView(R.layout.act_web)
public class WebActivity extends ESportsBaseActivity {

    @ViewInject(R.id.web_view)
    private WebView webView;
    private String webUrl;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        String url = AppUtils.getString(getIntent().getStringExtra("web_url"));
        // 把userId传过去
        webUrl = url.concat((url.contains("?") ? "&" : "?") + "userId=" + UserManager.getInstance().getUserId());
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Without a WebViewClient, followed links would open in an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        super.initData();
        webView.loadUrl(webUrl);
    }

    @Override
    protected void doClickBack() {
        // Same history-first rule as onBackPressed, applied to the title-bar back button.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
