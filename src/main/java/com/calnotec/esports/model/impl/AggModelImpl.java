/*
 * Reports an egg share to the server and passes the Boolean reply, or the error message, to the
 * IAggModelListener through the callback's onNext and onError overrides.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IAggModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

/**
 * 砸鸡蛋
 */
public class AggModelImpl extends ModelImplMedium implements IAggModel {

    @Override
    public void doEggShare(Params params, final IAggModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean aBoolean) {
                // The boxed Boolean is forwarded unchanged and is not unboxed here, so a null
                // value would reach the listener as it is.
                listener.doEggShareSuccess(aBoolean);
            }

            @Override
            protected void onError(String message) {
                listener.doEggShareFail(message);
            }
        });
    }
}
