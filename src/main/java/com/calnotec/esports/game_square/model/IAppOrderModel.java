/*
 * Declares three order requests, one free purchase and two paid orders, with a shared listener.
 * Result types differ by route: the free purchase reports a boolean, the Alipay order a String,
 * and the Weixin order a WXPayBean. IGameDetailsModel extends this interface.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.wx.WXPayBean;

/**
 * @描述 游戏天地订单 数据模型 接口
 */
public interface IAppOrderModel extends BaseModel {

    void doBuyFreeApp(Params params, IAppOrderModelListener listener);

    void doCreateAlipayAppOrder(Params params, IAppOrderModelListener listener);

    void doCreateWeixinAppOrder(Params params, IAppOrderModelListener listener);

    interface IAppOrderModelListener extends BaseView {

        void doBuyFreeAppSuccess(boolean result);

        void doBuyFreeAppFail(String msg);

        void doCreateAlipayAppOrderSuccess(String result);

        void doCreateAlipayAppOrderFail(String msg);

        void doCreateWeixinAppOrderSuccess(WXPayBean result);

        void doCreateWeixinAppOrderFail(String msg);
    }

}
