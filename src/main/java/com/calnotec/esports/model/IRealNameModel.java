/*
 * Model contract with one call, doRealNameC, which takes Params and answers its listener with
 * either a WXPayBean on success or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.wx.WXPayBean;

public interface IRealNameModel extends BaseModel {

    void doRealNameC(Params params, IRealNameModelListener iRealNameModelListener);

    public interface IRealNameModelListener extends BaseView{

        void doRealNameSuccess(WXPayBean wxPayBean);

        void doRealNameFail(String msg);
    }
}
