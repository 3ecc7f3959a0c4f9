/*
 * Declares three HDM price requests: the price history list, the exchanged amount together with a
 * total as an HDMTotalBean, and the exchanged amount alone. All three share one listener with
 * separate success and failure callbacks.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HDMPriceLogBean;
import com.calnotec.esports.bean.HDMTotalBean;
import com.calnotec.esports.bean.request.base.Params;

import java.util.List;

public interface IHDMPriceLogModel extends BaseModel {

    //获取华丁米价格记录
    void doGetHdmPriceLog(Params params, IHDMPriceLogModelListener iHDMPriceLogModelListener);

    //获取兑换华丁米及总量
    void doGetExchangeHdmAndTotal(Params params, IHDMPriceLogModelListener iHDMPriceLogModelListener);

    //获取兑换华丁米
    void doGetExchangeHdm(Params params, IHDMPriceLogModelListener iHDMPriceLogModelListener);

    interface IHDMPriceLogModelListener extends BaseView {

        void doGetHdmPriceLogSuccess(List<HDMPriceLogBean> hdmPriceLogBeans);

        void doGetHdmPriceLogFail(String message);

        void doGetExchangeHdmAndTotalSuccess(HDMTotalBean hdmTotalBean);

        void doGetExchangeHdmAndTotalFail(String message);

        /**
         * Delivers a primitive double, so success never carries null.
         */
        void doGetExchangeHdmSuccess(double totalHdmAmount);

        void doGetExchangeHdmFail(String message);

    }
}
