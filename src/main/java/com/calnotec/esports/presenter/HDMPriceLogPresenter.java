/*
 * Supplies virtual coin price history and exchange rate data to the view: doGetHdmPriceLog sends
 * hdmPriceLogRequest to getHdmPriceLog on vboxService, while the two exchange rate calls send no
 * request object and go to userService. Each model outcome comes back through the listener and is
 * forwarded to the matching view method only when a view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.HDMPriceLogBean;
import com.calnotec.esports.bean.HDMTotalBean;
import com.calnotec.esports.bean.request.HdmPriceLogRequest;
import com.calnotec.esports.model.IHDMPriceLogModel;
import com.calnotec.esports.model.impl.HDMPriceLogModelImpl;

import java.util.List;

public class HDMPriceLogPresenter extends ESportsBasePresenter<HDMPriceLogModelImpl, IHDMPriceLogModel.IHDMPriceLogModelListener> {

    private HdmPriceLogRequest hdmPriceLogRequest = new HdmPriceLogRequest();

    public void doGetHdmPriceLog() {//价格日志列表
        setContent(hdmPriceLogRequest, "getHdmPriceLog", "vboxService");
        model.doGetHdmPriceLog(params, listener);
    }

    public void doGetExchangeHdm() {//虚拟币兑换率
        // Null request, so the rate query depends only on the method and service names; the
        // service here differs from the one the price log call uses.
        setContent(null, "getExchangeHdm", "userService");
        model.doGetExchangeHdm(params, listener);
    }

    public void doGetExchangeHdmAndTotal() {//虚拟币兑换率和总额
        setContent(null, "getExchangeHdmAndTotal", "userService");
        // Returns the rate together with the total in one HDMTotalBean, so a screen that needs
        // both can make this single call.
        model.doGetExchangeHdmAndTotal(params, listener);
    }

    private IHDMPriceLogModel.IHDMPriceLogModelListener listener = new IHDMPriceLogModel.IHDMPriceLogModelListener() {
        @Override
        public void doGetHdmPriceLogSuccess(List<HDMPriceLogBean> hdmPriceLogBeans) {
            if (getViewRef() != null) {
                getViewRef().doGetHdmPriceLogSuccess(hdmPriceLogBeans);
            }
        }

        @Override
        public void doGetHdmPriceLogFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetHdmPriceLogFail(msg);
            }
        }

        @Override
        public void doGetExchangeHdmSuccess(double exchangeHdm) {
            if(getViewRef() != null){
                getViewRef().doGetExchangeHdmSuccess(exchangeHdm);
            }
        }

        @Override
        public void doGetExchangeHdmAndTotalSuccess(HDMTotalBean hdmTotalBean) {
            if(getViewRef() != null){
                getViewRef().doGetExchangeHdmAndTotalSuccess(hdmTotalBean);
            }
        }

        @Override
        public void doGetExchangeHdmAndTotalFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetExchangeHdmAndTotalFail(msg);
            }
        }

        @Override
        public void doGetExchangeHdmFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetExchangeHdmFail(msg);
            }
        }
    };

    public HdmPriceLogRequest getHdmPriceLogRequest() {
        return hdmPriceLogRequest;
    }
}
