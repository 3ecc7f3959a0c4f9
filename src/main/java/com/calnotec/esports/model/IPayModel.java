/*
 * Model contract that creates a Weixin or an Alipay order, or pays an order with gold, all from
 * Params. Results go to one listener that has a success and a failure method for each call.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.wx.WXPayBean;

public interface IPayModel extends BaseModel {

    void doCreateWeixinOrder(Params params,IPayModelListener iPayModelListener);
    void doCreateAlipayOrder(Params params,IPayModelListener iPayModelListener);


    void doGoldOrderPay(Params params,IPayModelListener iPayModelListener);

    public interface IPayModelListener extends BaseView{
        void doCreateWeixinOrderSuccess(WXPayBean bean);
        /**
         * Alipay success carries only a String, where Weixin yields a WXPayBean.
         */
        void doCreateAlipayOrderSuccess(String authinfo);
        void doCreateWeixinOrderFail(String msg);
        void doCreateAlipayOrderFail(String msg);


        void doGoldOrderPaySuccess(boolean flag);
        void doGoldOrderPayFail(String msg);
    }
}
