/*
 * Shows a web page in a WebView and lets the user buy an item that the page offers. The start
 * extras give the title and URL. initIntent appends the current user id as a query parameter, and
 * initData loads that URL after giving the presenter's gift-order request the same id. Each time a
 * page finishes loading, MyWebViewClient reads code, price and isBuy from the page's query and
 * either fills the request and shows the right title button, or clears both. Tapping that button
 * asks the presenter to create the order, and its success or failure callback closes the loading
 * dialog and then either opens PayActivity or shows the message.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.anthonynsimon.url.URL;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.game_square.weiget.Common2Dialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IWebModel;
import com.calnotec.esports.presenter.WebPresenter;
import com.calnotec.esports.weiget.dialog.ShareDialog;

import java.util.Map;

@ContentView(R.layout.act_web)
public class Web2Activity extends ESportsBaseActivity<WebPresenter> implements IWebModel.IWebModelListener {

    /**
     * Puts the two extras that initIntent reads back. url must not be null, because initIntent
     * calls contains and concat on it.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, Web2Activity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    private Common2Dialog commonDialog;
    private LoadingDialog loadingDialog;
    private WebView webView;
    private String webTitle;
    private String webUrl;
    private String myUrl;
    @PresenterInject
    private WebPresenter webPresenter;
    private ShareDialog shareDialog;
    public static final String URL_TITLE="newyear/index.html";

    @Override
    protected void initIntent() {
        super.initIntent();
        webTitle = getIntent().getStringExtra("title");
        webUrl = getIntent().getStringExtra("web_url");
        // Picks the separator by whether the URL already has a query. For example, with user id 7,
        // "a/b.html" becomes "a/b.html?userId=7" and "a/b.html?x=1" becomes
        // "a/b.html?x=1&userId=7".
        myUrl=webUrl.concat((webUrl.contains("?") ? "&" : "?")+"userId="+UserManager.getInstance().getUserId());
        setTitle(webTitle);
    }

    @Override
    protected void doClickBack() {
        // Steps back through the WebView's history first and closes the screen only when there is
        // no history left. onBackPressed applies the same rule to the hardware back key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.viewTitle_tv_right)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right text button is visible only after a page has carried an order code, so the
        // presenter's request already holds that code and price. The loading dialog stays up until
        // one of the doCreateOrder callbacks dismisses it.
        if (v.getId() == R.id.viewTitle_tv_right) {
            loadingDialog.show();
            webPresenter.doCreateOrder();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        webView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are on for the page's scripts. The cache is cleared below so
        // that each launch fetches the page again.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.clearCache(true);

        // The share dialog is built on the first tap and then reused, so its title stays the one
        // read at launch.
        viewBaseHead.getIvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog==null){
                    shareDialog=new ShareDialog(Web2Activity.this);
                    shareDialog.setTitle(webTitle);
                    shareDialog.setText("http://www.app-share.example/newVip/share.html");
                    shareDialog.setContent("http://www.app-share.example/newVip/share.html");
                    shareDialog.setShareInterface(new ShareDialog.ShareInterface() {
                        @Override
                        public void doShare() {
                            // Sharing only closes the dialog here.
                            shareDialog.dismiss();
                        }
                    });
                }
                shareDialog.show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The user id is set before any order can be made. Code and price are filled in later from
        // the page URL.
        webPresenter.getCreateGiftOrderRequest().setUserId(UserManager.getInstance().getUserId());
        webView.loadUrl(myUrl);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // Runs after every finished load, including back navigation, so the button follows
                // the current URL's query. Any parse or lookup error is caught and printed, which
                // leaves the button and the request as they were.
                URL u = URL.parse(url);
                if (u != null) {
                    Map<String, String> params = u.getQueryPairs();
                    String code = params.get("code");
                    String price = params.get("price");
                    String isBuy=params.get("isBuy");

                    // The item counts as buyable when code is non-empty and isBuy is absent or
                    // "0". For example, ?code=A1&price=9.9 shows the button, while
                    // ?code=A1&isBuy=1 hides it and clears the request. A missing price is stored
                    // as null.
                    if (!TextUtils.isEmpty(code)&&(isBuy==null||isBuy.equals("0"))) {
                        webPresenter.getCreateGiftOrderRequest().setCode(code);
                        webPresenter.getCreateGiftOrderRequest().setPrice(price);
                        viewBaseHead.getTvRight().setText("购买");
                        viewBaseHead.getTvRight().setVisibility(View.VISIBLE);
                    } else {
                        webPresenter.getCreateGiftOrderRequest().setCode(null);
                        webPresenter.getCreateGiftOrderRequest().setPrice(null);
                        viewBaseHead.getTvRight().setText("");
                        viewBaseHead.getTvRight().setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doCreateOrderSuccess(OrderBean resultBean) {
        loadingDialog.dismiss();
        // Passes the created order's id and pay price to PayActivity with the GIFS method and that
        // method's id.
        StateConst.PayMethod payMethod = StateConst.PayMethod.GIFS;
        PayActivity.startActivity(Web2Activity.this, resultBean.getOrderId(), resultBean.getPayPrice() + "",
                payMethod, payMethod.getId());
    }

    @Override
    public void doCreateOrderFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(msg);
    }

    /**
     * Steps back from the purchase page in the WebView, hides the buy button, and shows a
     * confirmation dialog that is built once and then reused.
     */
    private void doBuySuccess() {
        webView.goBack();
        viewBaseHead.getTvRight().setVisibility(View.GONE);
        viewBaseHead.getTvRight().setVisibility(View.GONE);

        if (commonDialog == null) {
            commonDialog = new Common2Dialog(Web2Activity.this);
            commonDialog.setTitleText("购买成功").
                    setContentText("请在【个人中心】-【我的订单】查看奖励").
                    setLeftButtonText("").
                    setRightButtonText("确定");
        }
        commonDialog.setOnButtonClickListener(new Common2Dialog.OnButtonClickListener() {
        });
        commonDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries the GIFS id as its request code and RESULT_OK as its result
        // code triggers the success handling.
        if (requestCode == StateConst.PayMethod.GIFS.getId()) {
            if (resultCode == RESULT_OK) {
                doBuySuccess();

            }
        }
    }

}
