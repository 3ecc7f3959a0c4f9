/*
 * Wraps four calculation requests: a status query, open, close and an open-count lookup. Each
 * method posts its own params and passes the typed result to a matching Success or Fail method on
 * the shared ICalculationModelListener. The class keeps no state and imposes no order between the
 * calls, so pairing open with close, or reading the status afterwards, is left to the caller.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.OpenCalculationBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.ICalculationModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class CalculationModelImpl extends ModelImplMedium implements ICalculationModel {

    public CalculationModelImpl() {
    }

    @Override
    public void doCalculationStatus(Params params, final ICalculationModelListener listener) {
        // The status arrives as an Integer rather than a Boolean and is forwarded unchanged for
        // the listener to interpret.
        post(params, new ModelCallBack<Integer>() {
            @Override
            protected void onNext(Integer object) {
                listener.doCalculationStatusSuccess(object);
            }

            @Override
            protected void onError(String message) {
                listener.doCalculationStatusFail(message);
            }
        });
    }

    /**
     * Open and close both expect a Boolean reply and differ only in which listener pair they call;
     * params decide which request is actually sent.
     */
    @Override
    public void doOpenCalculation(Params params, final ICalculationModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean object) {
                listener.doOpenCalculationSuccess(object);
            }

            @Override
            protected void onError(String message) {
                listener.doOpenCalculationFail(message);
            }
        });
    }

    @Override
    public void doCloseCalculation(Params params, final ICalculationModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean object) {
                listener.doCloseCalculationSuccess(object);
            }

            @Override
            protected void onError(String message) {
                listener.doCloseCalculationFail(message);
            }
        });
    }

    @Override
    public void doGetCalculationOpenNum(Params params, final ICalculationModelListener listener) {
        // Unlike the other three requests, this one decodes into a structured OpenCalculationBean
        // instead of a single boxed value.
        post(params, new ModelCallBack<OpenCalculationBean>() {
            @Override
            protected void onNext(OpenCalculationBean object) {
                listener.doGetCalculationOpenNumSuccess(object);
            }

            @Override
            protected void onError(String message) {
                listener.doGetCalculationOpenNumFail(message);
            }
        });
    }
}
