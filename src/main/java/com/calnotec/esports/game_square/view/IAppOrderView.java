/*
 * View callbacks for app purchases: free-app buying, Alipay orders returning a String and WeChat
 * orders returning a WXPayBean, each with a failure message.
 */
package com.calnotec.esports.game_square.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.wx.WXPayBean;

public interface IAppOrderView extends BaseView {

    void doBuyFreeAppSuccess(boolean isSuccess);

    void doBuyFreeAppFail(String errMsg);

    void doCreateAlipayAppOrderSuccess(String aliPayBean);

    void doCreateAlipayAppOrderFail(String errMsg);

    void doCreateWeixinAppOrderSuccess(WXPayBean wxPayBean);

    void doCreateWeixinAppOrderFail(String errMsg);
}
