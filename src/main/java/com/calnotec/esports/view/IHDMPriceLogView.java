package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HDMPriceLogBean;
import com.calnotec.esports.bean.HDMTotalBean;

import java.util.List;

/**
 * HDM记录
 */
public interface IHDMPriceLogView extends BaseView {

    /**
     * 获取HDM时价 成功
     * @param result
     */
    void doGetExchangeHdmSuccess(double result);

    /**
     * 获取HDM时价 失败
     * @param error
     */
    void doGetExchangeHdmFail(String error);

    /**
     * HDM交易总计 成功
     * @param result
     */
    void doGetExchangeHdmAndTotalSuccess(HDMTotalBean result);

    /**
     * HDM交易总计 失败
     * @param error
     */
    void doGetExchangeHdmAndTotalFail(String error);

    /**
     * 获取HDM走势图 成功
     * @param result
     */
    void doGetHdmPriceLogSuccess(List<HDMPriceLogBean> result);

    /**
     * 获取HDM走势图 失败
     * @param error
     */
    void doGetHdmPriceLogFail(String error);

}
