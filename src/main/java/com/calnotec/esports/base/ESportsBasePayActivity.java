/*
 * Base for match screens that take payment through a PayDialog with Alipay or WeChat. iniDialog
 * prepares the dialog and either finishes at once for a zero amount or shows it; the right button
 * asks the presenter to create an order, and the presenter's success callbacks launch the matching
 * payment SDK. Alipay results come back through mHandler and WeChat results through a HolyManager
 * event; both end in postSuccess or payFail, which drive the dialog's state. The activity
 * registers in initEvent and unregisters in onDestroy, and payDialog must exist before any result
 * arrives.
 */
package com.calnotec.esports.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.BridgeUtils;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.app.App;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.event.RefreshMatchDetailsEvent;
import com.calnotec.esports.manager.MatchDetailsManager;
import com.calnotec.esports.model.IMatchOrderModel;
import com.calnotec.esports.presenter.MatchOrderPresenter;
import com.calnotec.esports.utils.BusinessUtils;
import com.calnotec.esports.weiget.dialog.PayDialog;
import com.calnotec.esports.wx.WXPayBean;
import com.calnotec.esports.wx.WXPayEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import holy.com.alipay.PayResult;

import java.util.Map;

@SuppressWarnings("ALL")
public class ESportsBasePayActivity<M extends IMatchOrderModel, V extends IMatchOrderModel.IMatchOrderModelListener, P extends MatchOrderPresenter<M, V>> extends ESportsBaseActivity<P>
        implements IMatchOrderModel.IMatchOrderModelListener {

    protected PayDialog payDialog;
    private PayDialog.OnButtonClickListener onButtonClickListener = null;


    /**
     * Created on the main thread with no Looper given, so it handles messages there; the Alipay
     * worker thread posts its result map here. Status 9000 succeeds, 6004 and 8000 share one
     * message, the other listed codes each have their own, and any other status gets a generic
     * failure. Returning false lets Handler.handleMessage run as well.
     */
    private Handler mHandler = new Handler(msg -> {
        @SuppressWarnings("unchecked")
        PayResult payResult = new PayResult((Map<String, String>) msg.obj);

        String resultStatus = payResult.getResultStatus();
        switch (resultStatus) {
            case "9000":
                postSuccess();
                break;
            case "6004":
            case "8000":
                payFail("正在处理中");
                break;
            case "4000":
                payFail("订单支付失败");
                break;
            case "5000":
                payFail("重复请求");
                break;
            case "6001":
                payFail("已取消支付");
                break;
            case "6002":
                payFail("网络连接出错");
                break;
            default:
                payFail("支付失败");
                break;
        }
        return false;
    });

    // sdk支付时间返回的flag
    private int SDK_PAY_FLAG = 1;


    @Override
    public P createPresenter() {
        // Index 2 matches P's position in <M, V, P>; ESportsBasePresenter uses index 0 the same
        // way for its Model.
        return (P) BridgeUtils.getGeneticInstance(getClass(), 2);
    }

    /**
     * pay dialog 处理 进入页面
     */
    protected final void iniDialog() {
        // Reuses one dialog across calls; the subclass hook iniDialog(PayDialog) fills it before
        // the amount is checked.
        if (payDialog == null) {
            payDialog = new PayDialog(this);
        }

        iniDialog(payDialog);
        payDialog.setOnButtonClickListener(getListener());
        String s = payDialog.getTvAmount().getText().toString();
        // A non-empty amount of zero or less, such as 0 or -1.5, skips payment: the dialog closes
        // and postSuccess runs. Empty text falls through to state 0, and non-numeric text makes
        // parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(s) && Double.parseDouble(s) <= 0) {
            payDialog.dismiss();
            postSuccess();

        } else {
            payDialog.changeState(0, getListener());
        }
    }

    /**
     * Creates the listener once and returns the same instance afterwards, so iniDialog and payFail
     * install the identical handler.
     */
    private PayDialog.OnButtonClickListener getListener() {
        if (onButtonClickListener == null) {
            onButtonClickListener = new PayDialog.OnButtonClickListener() {
                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    payDialog.dismiss();
                }

                @Override
                protected void onRightButtonClick(int payType) {

                    // The match id is set on the WeChat order request before either order call,
                    // including the Alipay one.
                    getPresenter().getAddWeixinMatchOrderRequest().setMatchId(getMatchId());

                    // payType 0 starts an Alipay order and 1 a WeChat order; any other value
                    // starts none, yet the dialog still moves to state 2.
                    if (payType == 0) {
                        getPresenter().doAddAlipayMatchOrder();
                    } else if (payType == 1) {
                        getPresenter().doAddWeixinMatchOrder();
                    }
                    payDialog.changeState(2, null);
                }
            };
        }
        return onButtonClickListener;
    }


    protected Integer getMatchId() {
        MatchCenterBean matchCenterBean = MatchDetailsManager.getInstance().getMatchCenterBean();
        // Null when MatchDetailsManager holds no match.
        return (matchCenterBean != null) ? matchCenterBean.getMatchId() : null;

    }

    //微信支付回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doWxPay(WXPayEvent wxPayEvent) {
        // 5: 微信支付的回调类型
        if (wxPayEvent == null || wxPayEvent.getResp().getType() != 5) {
            return;
        }
        // 0 succeeds, -1 fails with the response's errStr appended, -2 gets the cancel message,
        // and any other code gets a generic failure.
        int errCode = wxPayEvent.getResp().errCode;
        switch (errCode) {
            case 0:
                postSuccess();
                break;
            case -1:
                payFail("支付失败" + wxPayEvent.getResp().errStr);
                break;
            case -2:
                payFail("用户取消");
                break;
            default:
                payFail("支付失败");
                break;
        }
    }


    /**
     * 支付成功
     */
    protected void postSuccess() {
        // Both success paths, a completed SDK payment and a zero amount, end here.
        HolyManager.getDefault().post(new RefreshMatchDetailsEvent());
        changeSuccessState();
    }

    protected void changeSuccessState() {
        // State 618 gets its own one-off listener whose right button calls doPaySuccess; it stays
        // in place until payFail or iniDialog installs the shared listener again.
        payDialog.changeState(618, new PayDialog.OnButtonClickListener() {
            @Override
            protected void onRightButtonClick(int payType) {
                super.onRightButtonClick(payType);
                doPaySuccess();
            }
        });
    }


    /**
     * 支付失败
     */
    private void payFail(String msg) {
        // Returns the dialog to state 0 with the shared listener so the user can pick a method and
        // retry, then shows msg as a toast.
        payDialog.changeState(0, getListener());
        ToastUtils.showToast(msg);
    }


    @Override
    public void doAddWeixinMatchOrderSuccess(WXPayBean wxPayBean) {
        if (wxPayBean != null) {

            // When BusinessUtils.checkWXApp returns true, nothing is sent.
            if(BusinessUtils.checkWXApp()){
                return;
            }

            // Copies each field of the server's WXPayBean into PayReq unchanged and sends it
            // through App.api, so App.regToWx must already have run.
            PayReq request = new PayReq();
            //appid下商户平台申请的appid
            request.appId = wxPayBean.getAppId();
            //商户号，即微信支付分配的商户号
            request.partnerId = wxPayBean.getPartnerId();
            //预支付订单号
            request.prepayId = wxPayBean.getPrepayId();
            //商家根据财付通文档填写的数据和签名
            request.packageValue = wxPayBean.getPackageValue();
            //随机串，防重发
            request.nonceStr = wxPayBean.getNonceStr();
            //时间戳，防重发
            request.timeStamp = wxPayBean.getTimeMillis();
            //商家根据微信开放平台文档对数据做的签名
            request.sign = wxPayBean.getSign();
            //传递参数
            App.api.sendReq(request);
        }
    }

    @Override
    public void doAddWeixinMatchOrderFail(String error) {
        payFail(error);
    }

    @Override
    public void doAddAlipayMatchOrderSuccess(String responseOrderInfo) {
        // TextUtils.isEmpty also rejects the empty string, so only non-empty order info starts a
        // payment.
        if (responseOrderInfo != null && !TextUtils.isEmpty(responseOrderInfo)) {

            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands the
            // result map to mHandler for the main thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(ESportsBasePayActivity.this);
                Map<String, String> result = alipay.payV2(responseOrderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }


    @Override
    public void doAddAlipayMatchOrderFail(String error) {
        payFail(error);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registration lets doWxPay receive WXPayEvent; onDestroy unregisters so a finished screen
        // gets no more deliveries.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    /**
     * Hook for subclasses to fill the dialog, for example its amount, before iniDialog reads it;
     * empty here.
     */
    protected void iniDialog(PayDialog payDialog) {
    }

    /**
     * Called when the right button is pressed in the success state; empty here.
     */
    protected void doPaySuccess() {


    }
}
