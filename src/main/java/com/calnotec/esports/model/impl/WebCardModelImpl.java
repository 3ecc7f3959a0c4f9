/*
 * Creates card orders for two payment routes by posting the caller's Params through the inherited
 * post(Request, ICallBack), which targets the stored host_address. Both methods read the reply as
 * an OrderVo and forward it, or the error string, to their own pair of listener methods. The two
 * methods send in the same way, so the Params passed in decide which order the server creates.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.model.IWebCardModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class WebCardModelImpl extends ModelImplMedium implements IWebCardModel {
    @Override
    public void doCreateWeixinCardOrder(Params body, IWebCardModelListener listener) {
        post(body, new ModelCallBack<OrderVo>() {
            @Override
            protected void onNext(OrderVo data) {
                listener.doCreateWeixinCardOrderSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doCreateWeixinCardOrderFail(e);
            }
        });
    }

    @Override
    public void doCreateAlipayCardOrder(Params body, IWebCardModelListener listener) {
        post(body, new ModelCallBack<OrderVo>() {
            @Override
            protected void onNext(OrderVo data) {
                listener.doCreateAlipayCardOrderSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doCreateAlipayCardOrderFail(e);
            }
        });
    }
}
