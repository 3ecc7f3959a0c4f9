/*
 * Shows a web page in a WebView and offers a share button in the title bar. The address arrives as
 * the "web_url" extra from startActivity, initIntent stores it, initView creates and configures
 * the WebView, and initData loads the page, so initData depends on both earlier steps. The share
 * icon opens a ShareDialog built on first use; completing a share calls the presenter's
 * doAddShare, whose outcome returns through doAddShareSuccess or doAddShareFail as a toast.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IUserInfoModel;
import com.calnotec.esports.presenter.UserInfoPresenter;
import com.calnotec.esports.weiget.dialog.ShareDialog;

@ContentView(R.layout.act_web)
public class WebShareActivity extends ESportsBaseActivity<UserInfoPresenter> implements IUserInfoModel.IUserInfoModelListener {

    private WebView webView;
    private String  webUrl;
    /**
     * Stays null until the share icon is first tapped.
     */
    private ShareDialog  shareDialog;


    public static void startActivity(Context context, String webUrl) {
        Intent intent = new Intent(context, WebShareActivity.class);
        intent.putExtra("web_url", webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        webUrl = getIntent().getStringExtra("web_url");
    }

    /**
     * Title-bar back steps back through page history and finishes only when there is nothing to go
     * back to.
     */
    @Override
    protected void doClickBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
        // Passing true also removes disk-cached files, so the page is fetched fresh each time.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);

        // Having a WebViewClient set keeps navigation inside this WebView rather than opening an
        // external browser.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports becomes the activity title.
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
    public void onBackPressed() {
        // The hardware back key shares the history rule, then falls back to the default back
        // behaviour.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Required by the listener interface; user info, follow and HDM results are ignored here.
     */
    @Override
    public void doGetUserInfoSuccess(UserBean result) {

    }

    @Override
    public void doGetUserInfoFail(String error) {

    }

    @Override
    public void doOpenHDMSuccess(boolean isOK) {
    }

    @Override
    public void doOpenHDMFail(String error) {

    }

    @Override
    public void doFocusUserSuccess(boolean isOK) {

    }

    @Override
    public void doFocusUserFail(String error) {

    }

    @Override
    public void doDelUserFocusSuccess(boolean isOK) {

    }

    @Override
    public void doDelUserFocusFail(String error) {

    }

    @Override
    public void doAddShareSuccess(boolean isOK) {
        // Only a true result is announced; false is silent.
        if (isOK) {
            ToastUtils.showToast("分享成功");
        }
    }

    @Override
    public void doAddShareFail(String error) {
        ToastUtils.showToast(error);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    @OnClick({R.id.viewTitle_iv_right})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.viewTitle_iv_right) {
            // Built once, so the share link carries the user id read at the first tap and later
            // taps reuse it.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
                shareDialog.setText("http://www.share-portal.example/share/index.html?userId="+ UserManager.getInstance().getUserId());
                shareDialog.setTitle("示例平台邀您共享乐钻生态");
                shareDialog.setContent("乐钻区块正在火热进行中，立即注册平台用户，共享乐钻生态价值。");
                shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                    @Override
                    public void doShare() {
                        getPresenter().doAddShare();
                    }
                });
            }
            shareDialog.show();
        }
    }
}
