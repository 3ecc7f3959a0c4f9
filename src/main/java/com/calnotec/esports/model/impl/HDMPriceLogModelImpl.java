/*
 * Retrieves HDM price data in three forms: a plain list of price log entries, a single exchange
 * value as a Double, and an HDMTotalBean for the combined exchange-and-total request. Each method
 * posts its params and passes the result or the error message to its own pair on the shared
 * IHDMPriceLogModelListener. The class keeps no state between these calls.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.HDMPriceLogBean;
import com.calnotec.esports.bean.HDMTotalBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IHDMPriceLogModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class HDMPriceLogModelImpl extends ModelImplMedium implements IHDMPriceLogModel {


    @Override
    public void doGetHdmPriceLog(Params params, final IHDMPriceLogModelListener listener) {
        // Price log entries come as a plain list and are not paged, so the listener gets all
        // returned entries at once.
        post(params, new ModelCallBack<List<HDMPriceLogBean>>() {


            @Override
            protected void onNext(List<HDMPriceLogBean> data) {
                listener.doGetHdmPriceLogSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetHdmPriceLogFail(message);
            }
        });
    }

    @Override
    public void doGetExchangeHdm(Params params, final IHDMPriceLogModelListener listener) {
        // The Double is forwarded boxed, with no rounding or unboxing here, so a null value would
        // pass through unchanged.
        post(params, new ModelCallBack<Double>() {
            @Override
            protected void onNext(Double aDouble) {
                listener.doGetExchangeHdmSuccess(aDouble);
            }

            @Override
            protected void onError(String message) {
                listener.doGetExchangeHdmFail(message);
            }
        });
    }

    @Override
    public void doGetExchangeHdmAndTotal(Params params, final IHDMPriceLogModelListener listener) {
        // The combined reply arrives as one bean, so the listener does not need to merge the
        // results of the two separate requests above.
        post(params, new ModelCallBack<HDMTotalBean>() {
            @Override
            protected void onNext(HDMTotalBean data) {
                listener.doGetExchangeHdmAndTotalSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetExchangeHdmAndTotalFail(message);
            }
        });
    }


}
