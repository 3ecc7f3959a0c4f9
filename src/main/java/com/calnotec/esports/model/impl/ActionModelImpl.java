/*
 * Fetches the operations event list as a list of AdsBean: the request params go to the inherited
 * post together with a typed callback, and its onNext and onError overrides pass the result or the
 * error message to the caller's listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IActionModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

/**
 * 运营活动
 */
public class ActionModelImpl extends ModelImplMedium implements IActionModel {

    public ActionModelImpl() {
    }

    @Override
    public void doGetEventList(Params params, final IActionModelListener listener) {
        post(params, new ModelCallBack<List<AdsBean>>() {
            @Override
            protected void onNext(List<AdsBean> adsBeans) {
                // The list is handed over as received, with no filtering or empty check here.
                listener.doGetEventListSuccess(adsBeans);
            }

            @Override
            protected void onError(String message) {
                listener.doGetEventListFail(message);
            }
        });
    }

}
