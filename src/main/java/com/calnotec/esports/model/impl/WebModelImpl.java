/*
 * Creates an order by posting the caller's Params through the inherited post(Request, ICallBack)
 * to the stored host_address, reading the reply as an OrderBean and forwarding it, or the error
 * string, to the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IWebModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class WebModelImpl extends ModelImplMedium implements IWebModel {

    @Override
    public void doCreateOrder(Params body, IWebModelListener listener) {
        post(body, new ModelCallBack<OrderBean>() {
            @Override
            protected void onNext(OrderBean data) {
                listener.doCreateOrderSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doCreateOrderFail(e);
            }
        });
    }
}
