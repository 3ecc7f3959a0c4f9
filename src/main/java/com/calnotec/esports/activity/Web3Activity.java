/*
 * Opens the page address passed in the intent without changing it, in a WebView with JavaScript
 * and DOM storage turned on. The screen title is set from each page title the WebView reports. The
 * title-bar back button and the system back key both step back through the WebView history first
 * and leave the screen only when there is no earlier page.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

/**
 * 说明类 H5 页面（金币说明、游戏记录等），按给的地址原样打开，标题取页面自己的标题
 */
@ContentView(R.layout.act_web)
public class Web3Activity extends ESportsBaseActivity {

    @ViewInject(R.id.web_view)
    private WebView webView;
    private String webUrl;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, Web3Activity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        webUrl = getIntent().getStringExtra("web_url");
    }

    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the title each time a page reports one, so navigating to another page
                // updates it.
                setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        webView.loadUrl(webUrl);
    }

    @Override
    protected void doClickBack() {
        // Title-bar back steps back in the page history, or else closes the screen.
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
