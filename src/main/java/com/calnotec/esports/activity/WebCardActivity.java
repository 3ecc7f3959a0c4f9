/*
 * Shows a web page for buying a card and pays for it through Alipay or WeChat Pay. While a page
 * loads, MyWebViewClient watches the page URL. When that URL contains "pay", its query is parsed
 * into paramsMap and the right title button is shown. The button opens PayAppDialog with the
 * price. Confirming fills the presenter's request from the user, shopId and the page's taocanId,
 * then asks for an Alipay or a WeChat order depending on the chosen type. The order callbacks
 * start the matching payment, and the outcome arrives through mHandler for Alipay or through the
 * doWxPay subscription for WeChat, ending in doBuySuccess or doFail.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.weiget.PayAppDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IWebCardModel;
import com.calnotec.esports.presenter.WebCardPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.act_web)
public class WebCardActivity extends ESportsBaseActivity<WebCardPresenter> implements IWebCardModel.IWebCardModelListener {

    /**
     * The what value set on each Alipay result message before it is sent to mHandler.
     */
    private int SDK_PAY_FLAG = 1;

    /**
     * initIntent reads shopId back with a default of 0 when the extra is absent.
     */
    public static void startActivity(Context context,String url,Integer shopId) {
        Intent intent = new Intent(context, WebCardActivity.class);
        intent.putExtra("web_url",url);
        intent.putExtra("shopId",shopId);
        context.startActivity(intent);
    }

    private WebView webView;
    private String webUrl;
    private Integer shopId;
    /**
     * Holds the query pairs of the latest page URL that contained "pay". It stays null until such
     * a URL is seen.
     */
    private Map paramsMap;
    private PayAppDialog payAppDialog;
    private LoadingDialog loadingDialog;

    @Override
    protected void initIntent() {
        super.initIntent();
        webUrl = getIntent().getStringExtra("web_url");
        shopId =getIntent().getIntExtra("shopId",0);
    }

    @Override
    protected void doClickBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        // Keeps the title bar in step with the page's own title.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        });
        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs both price and taocanId in the parsed query. The price string
                // becomes both the shown amount and the unit price.
                if (paramsMap.get("price")!=null&&paramsMap.get("taocanId")!=null){
                    doPay(paramsMap.get("price").toString());
                }else {
                    ToastUtils.showToast("暂无法购买");
                }
            }
        });
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration lets doWxPay receive WeChat results. onDestroy removes it again.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        webView.loadUrl(webUrl);
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Checks the WebView's current page URL rather than the resource being loaded, so each
            // resource of a page parses the same query again. Any URL containing "pay" anywhere,
            // in its path or in a value, shows the button.
            String urlChild=view.getUrl();
            if(urlChild.indexOf("pay")!=-1) {
                paramsMap = getUrlList(urlChild);
                viewBaseHead.getTvRight().setText("购买");
                viewBaseHead.getTvRight().setVisibility(View.VISIBLE);
            }else {
                viewBaseHead.getTvRight().setText("");
                viewBaseHead.getTvRight().setVisibility(View.GONE);
            }
        }
    }

    public void doPay(final String amount) {
        if (payAppDialog == null) {
            payAppDialog = new PayAppDialog(this);
        }
        // The dialog is reused, so the amount and the listener are set again on every call.
        payAppDialog.getTvAmount().setText(amount);
        payAppDialog.setLeftButtonText("取消").setRightButtonText("立即支付").
                setOnButtonClickListener(new PayAppDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick(int type) {
                        loadingDialog.show();
                        getPresenter().getRequest().setUserId(UserManager.getInstance().getUserId());
                        getPresenter().getRequest().setShopId(shopId);
                        getPresenter().getRequest().setNum(1);
                        getPresenter().getRequest().setAppId(1);
                        // amount must parse as a double and taocanId as an int, or a
                        // NumberFormatException leaves the click handler. Each order is for one
                        // card.
                        getPresenter().getRequest().setUnitPrice(Double.parseDouble(amount));
                        getPresenter().getRequest().setCardId(Integer.parseInt(paramsMap.get("taocanId").toString()));
                        // Type 0 asks for an Alipay order; any other type asks for a WeChat order.
                        if (type == 0) {
                            getPresenter().doCreateAlipayCardOrder();
                        } else {
                            getPresenter().doCreateWeixinCardOrder();
                        }
                    }

                    @Override
                    protected void onLeftButtonClick() {
                        payAppDialog.dismiss();
                    }
                });
        payAppDialog.show();
    }

    //微信
    @Override
    public void doCreateWeixinCardOrderSuccess(OrderVo resultBean) {
        doWeixinOrder(resultBean);
    }

    @Override
    public void doCreateWeixinCardOrderFail(String msg) {
        doFail(msg);
    }

    //阿里
    @Override
    public void doCreateAlipayCardOrderSuccess(OrderVo resultBean) {
        doAlipayOrder(resultBean);
    }

    @Override
    public void doCreateAlipayCardOrderFail(String msg) {
        doFail(msg);
    }

    //解析微信
    private void doWeixinOrder(OrderVo resultBean) {
        // The loading dialog is dismissed first, so it closes even when no request is sent.
        loadingDialog.dismiss();
        if (resultBean != null) {
            WXPayBean wxPayBean = resultBean.getWeixinInfo();
            if (wxPayBean != null) {
                // When checkWXApp returns true, nothing is sent and no WeChat result event
                // follows.
                if (BusinessUtils.checkWXApp()){
                    return;
                }
                // Copies the server's prepay fields one by one into the request sent through the
                // app-wide WeChat API.
                PayReq request = new PayReq();
                request.appId = wxPayBean.getAppId();
                request.partnerId = wxPayBean.getPartnerId();
                request.prepayId = wxPayBean.getPrepayId();
                request.packageValue = wxPayBean.getPackageValue();
                request.nonceStr = wxPayBean.getNonceStr();
                request.timeStamp = wxPayBean.getTimeMillis();
                request.sign = wxPayBean.getSign();
                App.api.sendReq(request);
            }
        }
    }

    //解析阿里
    private void doAlipayOrder(OrderVo resultBean) {
        loadingDialog.dismiss();
        if (resultBean != null) {
            final String alipayInfo = resultBean.getAlipayInfo();
            if (!TextUtils.isEmpty(alipayInfo)) {
                // payV2 blocks, so it runs on a new thread. The result map comes back to the main
                // thread through mHandler.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(WebCardActivity.this);
                    Map<String, String> result = alipay.payV2(alipayInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    //支付宝支付结果回调
    private Handler mHandler = new Handler(msg -> {
        // Maps the Alipay status string either to doBuySuccess or to a toast through doFail. 8000
        // and 6004 show the same message, and any unlisted status gets the generic one. Returning
        // false leaves the message unconsumed.
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
        String resultInfo = payResult.getResultStatus();

        if ("9000".equals(resultInfo)) {
            doBuySuccess();

        } else if ("8000".equals(resultInfo)) {
            doFail("正在处理中");
        } else if ("4000".equals(resultInfo)) {
            doFail("订单支付失败");
        } else if ("5000".equals(resultInfo)) {
            doFail("重复请求");
        } else if ("6001".equals(resultInfo)) {
            doFail("已取消支付");
        } else if ("6002".equals(resultInfo)) {
            doFail("网络连接出错");
        } else if ("6004".equals(resultInfo)) {
            doFail("正在处理中");
        } else {
            doFail("支付失败");
        }
        return false;
    });

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent event) {
        // 5: WeChat pay response
        if (event != null && event.getResp().getType() == 5) {
            // errCode 0 leads to doBuySuccess. -2 and -1 lead to doFail, with -1 appending the
            // SDK's error text. Any other code gives the generic message.
            switch (event.getResp().errCode) {
                //支付成功的情况下
                case 0:
                    doBuySuccess();
                    break;

                //用户中途取消了支付
                case -2:
                    doFail("用户取消");
                    break;

                case -1:
                    doFail("支付失败" + event.getResp().errStr);
                    break;

                //支付失败的情况下
                default:
                    doFail("支付失败");
            }
        }
    }

    /**
     * Closes only the payment dialog.
     */
    private void doBuySuccess() {
        if (payAppDialog!=null){
            payAppDialog.dismiss();
        }
    }

    /**
     * Closes the loading dialog and shows err as a toast. It serves both order failures and
     * payment failures.
     */
    private void doFail(String err){
        loadingDialog.dismiss();
        ToastUtils.showToast(err);
    }

    /**
     * Splits the text after the first "?" on "&", and each pair on "=", keeping only pairs that
     * have a value. For example, "x/pay?price=9.9&taocanId=3&flag" gives price=9.9 and taocanId=3,
     * and "a=b=c" keeps a=b. With no "?", indexOf returns -1 and the whole string is parsed.
     * Values are not URL-decoded, and a later duplicate key replaces an earlier one.
     */
    public Map getUrlList(String urlList){
        int num=urlList.indexOf("?");
        String[] urlOne=urlList.substring(num+1).split("&");
        Map params = new HashMap();
        for (int i = 0; i <urlOne.length; i++) {
            String[] urlTwo=urlOne[i].split("=");
            if (urlTwo.length>1){
                params.put(urlTwo[0],urlTwo[1]);
            }
        }
        return params;
    }

}
