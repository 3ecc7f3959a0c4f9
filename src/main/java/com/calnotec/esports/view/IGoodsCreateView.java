package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.wx.WXPayBean;

/**
 * 乐赚框订购
 */
public interface IGoodsCreateView extends BaseView {

    /**
     * 创建支付宝订单 成功
     * @param result
     */
    void doCreateAlipayGoodsOrderSuccess(String result);

    /**
     * 创建支付宝订单 失败
     * @param error
     */
    void doCreateAlipayGoodsOrderFail(String error);

    /**
     * 创建微信支付订单 成功
     * @param result
     */
    void doCreateWeixinGoodsOrderSuccess(WXPayBean result);

    /**
     * 创建微信支付订单 失败
     * @param error
     */
    void doCreateWeixinGoodsOrderFail(String error);
}
