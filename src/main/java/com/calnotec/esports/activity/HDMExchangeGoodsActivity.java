/*
 * Shows one exchangeable goods item, lets the user offset its cash price with an entered HDM
 * amount, and hands the resulting exchange request on to HDMCreateActivity. Intent extras supply a
 * goods bean and a per-HDM cash value. initData uses that bean's id to ask HDMExchangePresenter
 * for full goods details, and doGetHdmGoodsInfoSuccess then fills the views and wires the amount
 * field and the exchange button. The presenter's exchange request is shared state: its name,
 * price, user, goods, type and HDM fields are filled step by step before it is passed on. Alipay
 * and WeChat Pay callbacks, plus the event-bus subscription registered in initEvent and removed in
 * onDestroy, all end in doBuySuccess or doFail.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnClick;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.proxy.Image.ImageLoaderPresenter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.SimpleSpan;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.app.App;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.event.HDMEvent;
import com.calnotec.esports.event.HDMExchangeGoodsSuccessEvent;
import com.calnotec.esports.game_square.activity.HDMCreateActivity;
import com.calnotec.esports.game_square.weiget.PayAppDialog;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.IHDMExchangeModel;
import com.calnotec.esports.presenter.HDMExchangePresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.EditTextPicker2;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.act_hdm_exchange_goods)
@Title(R.string.goods_detail)
public class HDMExchangeGoodsActivity extends ESportsBaseActivity implements IHDMExchangeModel.IHDMExchangeModelListener {

    @ViewInject(R.id.iv_image)
    private ImageView ivImage;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.et_count)
    private EditTextPicker2 etCount;
    @ViewInject(R.id.tv_tip)
    private TextView tvTip;
    @ViewInject(R.id.web_view)
    private WebView viewWeb;
    @ViewInject(R.id.btn_exchange)
    private StateButton btnExchange;
    @ViewInject(R.id.tv_price2)
    private TextView tvPrice2;
    @PresenterInject
    private HDMExchangePresenter hdmExchangePresenter;

    private LoadingDialog loadingDialog = null;
    private CommonDialog commonDialog = null;
    /**
     * Goods details returned by the server; it stays null until doGetHdmGoodsInfoSuccess runs, and
     * both the exchange button and the tv_more handler check it before acting.
     */
    private HdmGoodsBean hdmGoodsBean;
    private PayAppDialog payAppDialog;

    /**
     * Cash value of one HDM, read from the intent and defaulting to 0 when absent; it is
     * multiplied by the entered amount to get the deduction.
     */
    private double price;

    /**
     * Puts the goods bean under "data" and the per-HDM value under "price", the same two keys that
     * initIntent reads back.
     */
    public static void startActivity(Context context, HdmGoodsBean HdmGoodsBean, double price) {
        Intent intent = new Intent(context, HDMExchangeGoodsActivity.class);
        intent.putExtra("data", HdmGoodsBean);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    /**
     * Goods bean passed in the intent; only its goods id is read from this field, to request the
     * full details in initData.
     */
    private HdmGoodsBean HdmGoodsBean;

    @Override
    protected void initIntent() {
        super.initIntent();
        HdmGoodsBean = (com.calnotec.esports.bean.HdmGoodsBean) getIntent().getSerializableExtra("data");
        price = getIntent().getDoubleExtra("price", 0);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Returning true consumes every touch, so the user cannot scroll, tap or follow links in
        // the description web view.
        viewWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // This registration lets doWxPay receive WXPayEvent; onDestroy removes it.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();

        WebSettings webSettings = viewWeb.getSettings();
        // Lets the description HTML loaded in doGetHdmGoodsInfoSuccess run scripts and use DOM
        // storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        loadingDialog = new LoadingDialog(this);

        tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // The out-of-range message names the upper bound that doGetHdmGoodsInfoSuccess sets from
        // getConvertibleHdm.
        etCount.setTextChangeInterface(new EditTextPicker2.ITextChangeInterface() {
            @Override
            public String onNotRange(String min, String max) {
                return "可用乐钻数不得高于 " + max;
            }

            @Override
            public void doTextChange(String content) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request needs both the current user id and the goods id from the intent bean; the
        // reply arrives in doGetHdmGoodsInfoSuccess or doGetHdmGoodsInfoFail.
        hdmExchangePresenter.getHdmGoodsInfoRequest().setUserId(UserManager.getInstance().getUserId());
        hdmExchangePresenter.getHdmGoodsInfoRequest().setGoodsId(HdmGoodsBean.getGoodsId());
        hdmExchangePresenter.doGetHdmGoodsInfo();
    }

    @Override
    public void doGetHdmGoodsInfoSuccess(HdmGoodsBean HdmGoodsBean) {
        hdmGoodsBean = HdmGoodsBean;
        final String name = AppUtils.getString(HdmGoodsBean.getName());
        // The name and the full unit price are seeded into the exchange request, so if the amount
        // field is never edited the request carries the undiscounted price.
        hdmExchangePresenter.getExchangeHdmGoodsRequest().setName(name);

        final double unitPrice = HdmGoodsBean.getUnitPrice();
        hdmExchangePresenter.getExchangeHdmGoodsRequest().setPrice(unitPrice);

        final int grayColor = getResources().getColor(R.color.color_999999);
        final int orangeColor = getResources().getColor(R.color.color_0CFE97);

        List<SimpleSpan.SpanBean> list = new ArrayList<>();
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(grayColor);
        list.add(new SimpleSpan.SpanBean(AppUtils.getString(HdmGoodsBean.getCategoryDescription()), greenSpan));
        tvTip.setText(SimpleSpan.getSpan(list));

        // Each img tag gets an inline style that caps its width at the page width and keeps its
        // aspect ratio, so large images stay inside the web view.
        String html = AppUtils.getString(HdmGoodsBean.getDescription()).replace("<img", "<img style=\"max-width:100%;height:auto\"");
        viewWeb.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

        // The range 0 to the convertible HDM count is what isRangeTextValidate checks and what
        // onNotRange reports.
        etCount.setMinValue(0);
        etCount.setMaxValue(HdmGoodsBean.getConvertibleHdm());
        etCount.setText("");
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or unparsable text counts as 0 HDM, so clearing the field brings back the
                // full unit price.
                double temp = 0;
                final String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    try {
                        temp = Double.parseDouble(string);
                    } catch (Exception e) {
                    }
                }
                // Out-of-range input returns early, leaving the button text and the request price
                // at their last valid values.
                if (!etCount.isRangeTextValidate()) {
                    return;
                }

                // The deduction is price × amount and the remaining cost is unitPrice minus the
                // deduction, each rounded half up to 2 decimals. For example, price 0.1, amount 50
                // and unitPrice 20 give 5.00 and 15.00. new BigDecimal(double) takes the exact
                // binary value of the double, and rounding is applied to that value.
                BigDecimal bigDecimal1 = new BigDecimal(price).multiply(new BigDecimal(temp)).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal bigDecimal2 = new BigDecimal(unitPrice).subtract(bigDecimal1).setScale(2, BigDecimal.ROUND_HALF_UP);
                double cost = bigDecimal2.doubleValue();
                // A deduction larger than the price clamps the cost to 0. For example, amount 300
                // at 0.1 gives 30.00, and 20 minus 30.00 is -10.00, which becomes 0.
                if (cost < 0) cost = 0;
                setBtnText(cost);
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setPrice(cost);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the details have loaded, or while the amount is out of range,
                // does nothing.
                if (hdmGoodsBean == null) {
                    return;
                }
                if (!etCount.isRangeTextValidate()) {
                    return;
                }
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setUserId(UserManager.getInstance().getUserId());
                // Inside this listener, HdmGoodsBean is the callback parameter, which shadows the
                // field of the same name, so the goods id and type come from the server reply.
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setGoodsId(HdmGoodsBean.getGoodsId());
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setType(HdmGoodsBean.getType());

                final String countStr = etCount.getText().toString();
                // An empty field sends 0 HDM.
                final double value = Double.parseDouble(TextUtils.isEmpty(countStr) ? "0" : countStr);
                hdmExchangePresenter.getExchangeHdmGoodsRequest().setHdm(value);
                // The filled request is handed to HDMCreateActivity and this screen finishes, so
                // the exchange continues there.
                HDMCreateActivity.startActivity(HDMExchangeGoodsActivity.this, hdmExchangePresenter.getExchangeHdmGoodsRequest());
                finish();
            }
        });

        // The full unit price appears struck through, using the flag set in initView. The button
        // shows the same price until an amount is entered.
        tvPrice.setText(getString(R.string.rmb) + unitPrice);
        setBtnText(unitPrice);

        //设置图片
        ImageLoaderPresenter.getInstance().displayImage(this, HdmGoodsBean.getMaxImage(), ivImage);

        tvName.setText(AppUtils.getString(HdmGoodsBean.getName()));

        btnExchange.setVisibility(View.VISIBLE);

        int moneyColor = ContextCompat.getColor(this, R.color.color_FFCC00);
        List<SimpleSpan.SpanBean> spanBean = new ArrayList<>();
        // Each total is shown only when it is nonzero, so if both are zero tvPrice2 stays empty.
        // For example, 100 and 5.5 render as "100.0" followed by "+5.5元".
        double onTotalHdm = HdmGoodsBean.getOnTotalHdm();
        if (onTotalHdm != 0) {
            spanBean.add(new SimpleSpan.SpanBean(onTotalHdm + "", new ForegroundColorSpan(orangeColor)));
        }
        double onTotalPrice = HdmGoodsBean.getOnTotalPrice();
        if (onTotalPrice != 0) {
            spanBean.add(new SimpleSpan.SpanBean("+" + onTotalPrice + "元", new ForegroundColorSpan(moneyColor)));
        }
        tvPrice2.setText(SimpleSpan.getSpan(spanBean));
    }

    /**
     * Zero shows as "0"; any other value uses Double's string form, so 15 shows as "15.0".
     */
    public void setBtnText(double cost) {
        String chengBen = "0";
        if (cost != 0) {
            chengBen = cost + "";
        }
        btnExchange.setText("支付 " + chengBen + "元 兑换");
    }

    @Override
    public void doGetHdmGoodsInfoFail(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void doExchangeHdmGoodsSuccess(ExchangeHdmGoodsBean data) {
        loadingDialog.dismiss();
        // When isPay is true, cash is still due: the order id goes into the order request and the
        // dialog shows payPrice. Otherwise the exchange is already complete.
        if (data.isPay()) {
            hdmExchangePresenter.getOrderRequest().setOrderId(data.getOrderId());
            // The dialog is created once and reused, and its listener is replaced on every call.
            if (payAppDialog == null) {
                payAppDialog = new PayAppDialog(this);
            }
            payAppDialog.getTvAmount().setText(data.getPayPrice() + "");
            payAppDialog.setLeftButtonText("取消").setRightButtonText("立即支付").setOnButtonClickListener(new PayAppDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick(int checkItem) {
                    // checkItem 0 chooses the Alipay order and any other value chooses WeChat Pay.
                    // The loading dialog stays up until the matching order callback dismisses it.
                    if (checkItem == 0) {
                        hdmExchangePresenter.doCreateAlipayHdmGoodsOrder();
                    } else {
                        hdmExchangePresenter.doCreateWeixinHdmGoodsOrder();
                    }
                    loadingDialog.show();
                }

                @Override
                protected void onLeftButtonClick() {
                    payAppDialog.dismiss();
                }
            });
            payAppDialog.show();
        } else {
            doBuySuccess();
        }
    }

    @Override
    public void doExchangeHdmGoodsFail(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(errorMsg);
    }

    /**
     * This value is set as the what field of each Alipay result message.
     */
    private int SDK_PAY_FLAG = 1;

    @Override
    public void doCreateWeixinHdmGoodsOrderSuccess(WXPayBean data) {
        loadingDialog.dismiss();
        if (data != null) {
            // When checkWXApp returns true, the method returns without sending anything; the
            // PayReq is built only when it returns false.
            boolean isPaySupported = BusinessUtils.checkWXApp();
            if (isPaySupported) {
                return;
            }
            // Prepay fields are copied one-for-one from the server data into the WeChat SDK
            // PayReq. The outcome comes back as a WXPayEvent, which doWxPay handles.
            PayReq payReq = new PayReq();
            payReq.appId = data.getAppId();
            payReq.partnerId = data.getPartnerId();
            payReq.prepayId = data.getPrepayId();
            payReq.packageValue = data.getPackageValue();
            payReq.nonceStr = data.getNonceStr();
            payReq.timeStamp = data.getTimeMillis();
            payReq.sign = data.getSign();
            App.api.sendReq(payReq);
        }
    }

    @Override
    public void doCreateWeixinHdmGoodsOrderFail(String errorMsg) {
        doFail(errorMsg);
    }

    @Override
    public void doCreateAlipayHdmGoodsOrderSuccess(String data) {
        loadingDialog.dismiss();
        if (data == null || TextUtils.isEmpty(data)) {
            return;
        }

        // payV2 blocks while the Alipay flow runs, so it is called on a new thread, and the result
        // map is posted to mHandler to get back to the main thread.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(HDMExchangeGoodsActivity.this);
            Map<String, String> result = alipay.payV2(data, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void doCreateAlipayHdmGoodsOrderFail(String errorMsg) {
        doFail(errorMsg);
    }

    /**
     * The handler is created with the activity, on the main thread, so the dialogs and toasts
     * below run there. Each resultStatus maps to a fixed message: only "9000" counts as success,
     * and any unlisted status gets the generic failure text.
     */
    private Handler mHandler = new Handler(message -> {
        PayResult payResult = new PayResult((Map<String, String>) message.obj);
        String resultStatus = payResult.getResultStatus();
        switch (resultStatus) {
            case "9000":
                doBuySuccess();
                break;
            case "8000":
            case "6004":
                doFail("正在处理中");
                break;
            case "4000":
                doFail("订单支付失败");
                break;
            case "5000":
                doFail("重复请求");
                break;
            case "6001":
                doFail("已取消支付");
                break;
            case "6002":
                doFail("网络连接出错");
                break;
            default:
                doFail("支付失败");
                break;
        }

        return false;
    });


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    public void doGetHdmGoodsListByCategorySuccess(PageCallBack<List<HdmGoodsBean>> data) {

    }

    @Override
    public void doGetHdmGoodsListByCategoryFail(String errorMsg) {

    }

    @Override
    public void doHdmGoodsMainSuccess(HDMGoodsMainBean data) {

    }

    @Override
    public void doHdmGoodsMainFail(String errorMsg) {

    }

    @Override
    public void doGetHdmGoodsRecordPagedListSuccess(PageCallBack<List<HDMGoodsRecordBean>> data) {

    }

    @Override
    public void doGetHdmGoodsRecordPagedListFail(String errorMsg) {

    }

    private void doFail(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent data) {
        if (data == null) {
            return;
        }
        // Only responses of type 5 are handled. errCode 0 is success, -1 is failure with the SDK
        // error text appended, -2 is user cancel, and any other code gives a generic failure.
        if (data.getResp().getType() == 5) {
            switch (data.getResp().errCode) {
                case 0:
                    doBuySuccess();
                    break;
                case -1:
                    doFail("支付失败" + data.getResp().errStr);
                    break;
                case -2:
                    doFail("用户取消");
                    break;
                default:
                    doFail("支付失败");
                    break;
            }
        }
    }

    private void doBuySuccess() {
        // Posts both success events on HolyManager for any subscribers, then replaces the payment
        // dialog with a success dialog.
        HolyManager.getDefault().post(new HDMExchangeGoodsSuccessEvent());
        HolyManager.getDefault().post(new HDMEvent());
        if (payAppDialog != null) {
            payAppDialog.dismiss();
        }

        // The success dialog is built only once. With an empty left button text and outside
        // touches disabled, the user can close it only with the OK button or the back key, and OK
        // finishes the activity.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
            commonDialog.setTitleText("兑换成功").setContentText("商品信息将在24小时内发放到手机号，请注意查收。");
            commonDialog.setLeftButtonText("").setRightButtonText("确定");
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setCancelable(true);
            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                    HDMExchangeGoodsActivity.this.finish();
                }
            });
        }
        commonDialog.show();
    }


    @OnClick({R.id.tv_more})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_more:
                // Fills the field with the full convertible amount and moves the cursor to the
                // end. setText fires the text watcher, which recalculates the cost. Nothing
                // happens until the details have loaded.
                if (hdmGoodsBean != null) {
                    String text = hdmGoodsBean.getConvertibleHdm() + "";
                    etCount.setText(text);
                    etCount.setSelection(text.length());
                }
                break;
        }
    }
}
