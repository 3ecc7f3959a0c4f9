/*
 * Order callbacks built on IMatchOrderModel's listener rather than on BaseView. Alipay success
 * yields a trading-number string, and Weixin success yields a WXPayBean.
 */
package com.calnotec.esports.view;

import com.calnotec.esports.model.IMatchOrderModel;
import com.calnotec.esports.wx.WXPayBean;

public interface IMatchOrderView extends IMatchOrderModel.IMatchOrderModelListener {

    void doAddAlipayMatchOrderSuccess(String tradingNumber);

    void doAddAlipayMatchOrderFail(String msg);

    void doAddWeixinMatchOrderSuccess(WXPayBean pay);

    void doAddWeixinMatchOrderFail(String msg);

}
