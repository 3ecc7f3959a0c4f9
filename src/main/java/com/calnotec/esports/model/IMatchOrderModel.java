/*
 * Model contract that creates a match order through either Weixin or Alipay from Params. Each
 * payment route reports to a shared listener through its own success and failure method, with
 * Weixin success yielding a WXPayBean and Alipay success a String.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.wx.WXPayBean;

public interface IMatchOrderModel extends BaseModel {

    void doAddWeixinMatchOrder(Params params, IMatchOrderModelListener iMatchOrderModelListener);
    void doAddAlipayMatchOrder(Params params, IMatchOrderModelListener iMatchOrderModelListener);

    public interface IMatchOrderModelListener extends BaseView {
        void doAddWeixinMatchOrderSuccess(WXPayBean wxPayBean);

        void doAddWeixinMatchOrderFail(String msg);

        void doAddAlipayMatchOrderSuccess(String authinfo);

        void doAddAlipayMatchOrderFail(String msg);
    }
}
