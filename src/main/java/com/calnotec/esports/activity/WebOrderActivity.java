/*
 * Opens a web page with the user id added to its URL and turns the title bar's right button into a
 * buy button, a share icon or nothing, depending on the isBuy flag it was started with. Tapping
 * buy asks WebPresenter to create a gift order. The success callback opens PayActivity, and
 * onActivityResult shows a payment success dialog when that payment returns OK. After every page
 * finishes, MyWebViewClient pushes the session id, sign and user id into the page, copies the
 * URL's code parameter into the order request and redoes the title-bar setup. Pages call back
 * through the JsInteration bridge, named HDM, to start a payment, open a share dialog, log in,
 * open the price log or close the screen.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.anthonynsimon.url.URL;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.H5Bean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IWebModel;
import com.calnotec.esports.presenter.WebPresenter;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.util.Map;

@ContentView(R.layout.act_web)
public class WebOrderActivity extends ESportsBaseActivity implements IWebModel.IWebModelListener {
    /**
     * Looked up with findViewById in initView, so it is null until then.
     */
    private WebView webView;
    @PresenterInject
    private WebPresenter webPresenter;
    private ShareDialog shareDialog;
    private String webUrl;
    private String myUrl;
    private String webTitle;
    private LoadingDialog loadingDialog;
    /**
     * 1 shows the buy button, 2 shows the share icon and any other value shows neither; it is read
     * with a default of 0 when the extra is absent.
     */
    private Integer webIsBuyOrShare;
    private String mShareUrl;
    private String mShareContent;
    private Common2Dialog commonDialog;

    /**
     * isBuy is read back into webIsBuyOrShare, and url and content become the link and text of the
     * title-bar share dialog.
     */
    public static void startActivity(Context context, String title, String webUrl, Integer isBuy, String url, String content) {
        Intent intent = new Intent(context, WebOrderActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("share_url", url);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        webTitle = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("web_url");
        webIsBuyOrShare = getIntent().getIntExtra("isBuy", 0);
        mShareUrl = getIntent().getStringExtra("share_url");
        mShareContent = getIntent().getStringExtra("content");
        // This first value is replaced in initView, which also handles a webUrl that already has a
        // query.
        myUrl = webUrl.concat("?userId=" + UserManager.getInstance().getUserId());
        setTitle(webTitle);
    }

    @Override
    protected void doClickBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.viewTitle_tv_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.viewTitle_tv_right:
                // 生成订单
                loadingDialog.show();
                // The loading dialog stays up until doCreateOrderSuccess or doCreateOrderFail
                // dismisses it. The order carries the user id set in initView and the code taken
                // from the last finished page.
                webPresenter.doCreateOrder();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // onClick and the order callbacks use loadingDialog without a null check, so they rely on
        // initView having run.
        loadingDialog = new LoadingDialog(this);
        webView = findViewById(R.id.web_view);
        webView.clearCache(true);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        // webIsBuyOrShare was set in initIntent; the same three-way setup runs again in
        // onPageFinished for each loaded page.
        if (webIsBuyOrShare.equals(1)) {
            // 设置title的右边按钮（是否购买）
            viewBaseHead.getTvRight().setText("购买");
            viewBaseHead.getIvRight().setVisibility(View.GONE);
            viewBaseHead.getTvRight().setVisibility(View.VISIBLE);
        } else if (webIsBuyOrShare.equals(2)) {
            // 设置title的右边按钮（是否分享）
            viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
            // The dialog is created once on the first tap and shared with fromH5Share. Texts set
            // there later replace the ones set here, because this path sets them only at creation.
            viewBaseHead.getIvRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shareDialog == null) {
                        // 点击分享
                        shareDialog = new ShareDialog(WebOrderActivity.this);
                        shareDialog.setTitle(webTitle);
                        shareDialog.setText(mShareUrl);
                        shareDialog.setContent(mShareContent);
                        shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                            @Override
                            public void doShare() {
                                shareDialog.dismiss();
                            }
                        });
                    }
                    shareDialog.show();
                }
            });
            viewBaseHead.getTvRight().setVisibility(View.GONE);
            viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
        } else {
            // 值不等于1又不等于2
            viewBaseHead.getTvRight().setText("");
            viewBaseHead.getTvRight().setVisibility(View.GONE);
            viewBaseHead.getIvRight().setVisibility(View.GONE);
        }
        Integer userId = UserManager.getInstance().getUserId();
        // The order request and the page URL get the same user id. The URL is joined with & when
        // webUrl already has a query, so a.html?x=1 with user 42 gives a.html?x=1&userId=42 and
        // a.html gives a.html?userId=42. This replaces the value built in initIntent.
        webPresenter.getCreateGiftOrderRequest().setUserId(userId);
        // 把userId传过去
        myUrl = webUrl.concat((webUrl.contains("?") ? "&" : "?") + "userId=" + userId);

        //注入全局对象
        webView.addJavascriptInterface(new JsInteration(), "HDM");
    }


    @Override
    protected void initData() {
        super.initData();
        // Loads the URL built in initView, so initView must have run first.
        webView.loadUrl(myUrl);
    }

    //调用H5中方法
    public void showResult(String result) {
        // The result is placed between single quotes as the argument of the page's showAlert.
        final String jsCode = "javascript:showAlert('" + result + "')";
        // evaluateJavascript exists from API 19; older versions run the same code by loading it as
        // a javascript: URL. The callback ignores the returned value.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    // js 返回的结果

                }
            });
        } else {
            webView.loadUrl(jsCode);
        }
    }

    public void init() {

        // Reads the stored session id and sign. With token t, sign s and user 42, the JSON is
        // {"sessionId":"t","sign":"s","userId":"42"}, with the user id sent as a string, and it is
        // passed to the page's getSessin.
        String token = Stash.getString("session_id");
        String sign = Stash.getString("sign");
        Integer userId = UserManager.getInstance().getUserId();
        String json = "{\"sessionId\":\"" + token + "\",\"sign\":\"" + sign
                + "\",\"userId\":\"" + userId + "\"}";

        final String jsCode = "javascript:getSessin('" + json + "')";
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            webView.loadUrl(jsCode);
        }
    }


    private class MyWebViewClient extends WebViewClient {

        // Only pages of the site that was opened stay in this view, where the HDM bridge can pay,
        // log in and finish; a page of any other site opens in the browser.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hosts are compared with TextUtils.equals, so two null hosts count as equal. A link
            // to any other host is handed to an ACTION_VIEW intent, and returning true stops this
            // WebView from loading it.
            if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                return false;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished page, including pages reached by links, so the session data
            // is pushed into each of them.
            init();

            try {
                // For flags 1 and 2 the query's code parameter becomes the order request's code;
                // otherwise the code is cleared. A page opened with ?code=A&userId=42 makes the
                // next buy order carry code A, and a page without code sets it to null. Any parse
                // or UI error is only printed, leaving the previous setup in place.
                URL getUrl = URL.parse(url);
                if (getUrl != null) {
                    Map<String, String> query = getUrl.getQueryPairs();
                    String buyType = query.get("code");
                    String needPay = query.get("needPay");

                    if (webIsBuyOrShare.equals(1)) {
                        // 设置querybuyType
                        webPresenter.getCreateGiftOrderRequest().setCode(buyType);
                        // 设置title的右边按钮（是否购买）
                        viewBaseHead.getTvRight().setText("购买");
                        viewBaseHead.getIvRight().setVisibility(View.GONE);
                        viewBaseHead.getTvRight().setVisibility(View.VISIBLE);
                    } else if (webIsBuyOrShare.equals(2)) {
                        webPresenter.getCreateGiftOrderRequest().setCode(buyType);
                        // 设置title的右边按钮（是否分享）
                        viewBaseHead.getIvRight().setImageResource(R.mipmap.ic_share);
                        // A new click listener is set on every finished page, but all of these
                        // listeners share the one shareDialog field.
                        viewBaseHead.getIvRight().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (shareDialog == null) {
                                    // 点击分享
                                    shareDialog = new ShareDialog(WebOrderActivity.this);
                                    shareDialog.setTitle(webTitle);
                                    shareDialog.setText(mShareUrl);
                                    shareDialog.setContent(mShareContent);
                                    shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                                        @Override
                                        public void doShare() {
                                            shareDialog.dismiss();
                                        }
                                    });
                                }
                                shareDialog.show();
                            }
                        });
                        viewBaseHead.getTvRight().setVisibility(View.GONE);
                        viewBaseHead.getIvRight().setVisibility(View.VISIBLE);
                    } else {
                        webPresenter.getCreateGiftOrderRequest().setCode(null);
                        // 值不等于1又不等于2
                        viewBaseHead.getTvRight().setText("");
                        viewBaseHead.getTvRight().setVisibility(View.GONE);
                        viewBaseHead.getIvRight().setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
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


    @Override
    public void doCreateOrderSuccess(OrderBean orderBean) {
        // PayActivity gets the GIFS method and its id; onActivityResult reacts only to a request
        // code equal to that id.
        loadingDialog.dismiss();
        // 创建订单请求成功，获取到订单id
        StateConst.PayMethod method = StateConst.PayMethod.GIFS;
        PayActivity.startActivity(this, orderBean.getOrderId(), orderBean.getPayPrice() + "", method, method.getId());
    }

    @Override
    public void doCreateOrderFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the GIFS id count here, so a payment started from fromH5Pay with VBOX
        // does not reach doBuySuccess unless the two ids are equal.
        if (requestCode == StateConst.PayMethod.GIFS.getId()) {
            if (resultCode == RESULT_OK) {
                // 支付成功
                doBuySuccess();
            }
        }
    }

    private void doBuySuccess() {
        // Steps the WebView back one page and hides the buy button. The dialog is built once and
        // reused on later successful payments, and its listener is set again each time.
        webView.goBack();
        viewBaseHead.getTvRight().setVisibility(View.GONE);
        if (commonDialog == null) {
            commonDialog = new Common2Dialog(this);
            commonDialog.setTitleText("支付成功")
                    .setContentText("如有疑问请致电平台客服热线")
                    .setLeftButtonText("")
                    .setRightButtonText("确定");
        }
        commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
        });
        commonDialog.show();
    }

    // 注册Js方法
    public class JsInteration {
        /**
         * @param value 火大魔关注
         */
        @JavascriptInterface
        public void fromH5Pay(String value) {
            Log.d("Web4Activity", value);
            if (value != null) {
                try {
                    // value is parsed as JSON into H5Bean; a null value is ignored and malformed
                    // JSON is only printed. The order id and price from the page go to PayActivity
                    // with the VBOX method.
                    H5Bean h5Bean = JSONObject.parseObject(value, H5Bean.class);
                    // 火大魔关注
                    StateConst.PayMethod method = StateConst.PayMethod.VBOX;
                    PayActivity.startActivity(WebOrderActivity.this, h5Bean.getOrderId(), String.valueOf(h5Bean.getPayPrice()), method, method.getId());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * h5发起的分享
         * @param value
         */
        @JavascriptInterface
        public void fromH5Share(String value) {
            if (value != null) {
                try {
                    // The page's JSON gives the dialog its title from subtitle, plus the share URL
                    // and text. These are set on every call, so each H5 share shows its own texts
                    // even on a dialog first built by the title-bar icon.
                    AdsBean adsBean = JSONObject.parseObject(value, AdsBean.class);
                    if (adsBean != null) {
                        // Bridge methods are called on a WebView background thread rather than the
                        // main thread, so the dialog work is posted to the UI thread.
                        runOnUiThread(() -> {
                            if (shareDialog == null) {
                                // 点击分享
                                shareDialog = new ShareDialog(WebOrderActivity.this);
                                shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                                    @Override
                                    public void doShare() {
                                        shareDialog.dismiss();
                                    }
                                });
                            }
                            shareDialog.setTitle(adsBean.getSubtitle());
                            shareDialog.setText(adsBean.getShareUrl());
                            shareDialog.setContent(adsBean.getShareContent());
                            shareDialog.show();
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void fromH5Error(String value) {
            if (value != null) {
                try {
                    H5Bean h5Bean = JSONObject.parseObject(value, H5Bean.class);
                    if (h5Bean != null) {
                        // Code -1 opens login and closes this screen, 2001 opens the price log and
                        // 2002 closes this screen; other codes do nothing. A missing code makes
                        // equals throw, and the catch only prints it.
                        if (h5Bean.getCode().equals("-1")) {
                            // 登录过去
                            LoginActivity.startActivity(WebOrderActivity.this);
                            WebOrderActivity.this.finish();
                        } else if (h5Bean.getCode().equals("2001")) {
                            // 火大魔，进入价位记录
                            HDMPriceLogActivity.startActivity(WebOrderActivity.this);
                        } else if (h5Bean.getCode().equals("2002")) {
                            // 关闭当前页面
                            WebOrderActivity.this.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
