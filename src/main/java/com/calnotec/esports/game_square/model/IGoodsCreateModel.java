/*
 * Declares goods order creation by Weixin or Alipay with one listener. As in IAppOrderModel, the
 * Weixin route reports a WXPayBean while the Alipay route reports a String, so the two success
 * paths need separate handling.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.wx.WXPayBean;

/**
 * @描述 游戏天地商品兑换 数据模型 接口
 */
public interface IGoodsCreateModel extends BaseModel {

    void doCreateWeixinGoodsOrder(Params params, IGoodsCreateModelListener listener);

    void doCreateAlipayGoodsOrder(Params params, IGoodsCreateModelListener listener);

    interface IGoodsCreateModelListener extends BaseView {

        void doCreateWeixinGoodsOrderSuccess(WXPayBean result);

        void doCreateWeixinGoodsOrderFail(String msg);

        void doCreateAlipayGoodsOrderSuccess(String result);

        void doCreateAlipayGoodsOrderFail(String msg);
    }

}
