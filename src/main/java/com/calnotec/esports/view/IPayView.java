/*
 * Payment callbacks for three routes. Alipay returns a trading_no string, Weixin returns a
 * WXPayBean, and gold payment returns only a boolean.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.wx.WXPayBean;

public interface IPayView extends BaseView {

    void doCreateAlipayOrderSuccess(String trading_no);

    void doCreateAlipayOrderFail(String msg);

    void doCreateWeixinOrderSuccess(WXPayBean payBean);

    void doCreateWeixinOrderFail(String msg);

    void doGoldOrderPaySuccess(boolean isSuccess);

    void doGoldOrderPayFail(String msg);
}
