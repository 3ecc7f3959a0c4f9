/*
 * Pages through goods orders and deletes one order by passing the caller's Params to the inherited
 * post call. It forwards results or error messages to an IGoodsOrderModelListener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.model.IGoodsOrderModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class GoodsOrderModelImpl extends ModelImplMedium implements IGoodsOrderModel {
    @Override
    public void doGetGoodsPagedList(Params params, IGoodsOrderModelListener listener) {
        post(params, new ModelCallBack<PageCallBack<List<UserGoodsOrderInfo>>>() {
            @Override
            protected void onNext(PageCallBack<List<UserGoodsOrderInfo>> data) {
                listener.doGetGoodsPagedListSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetGoodsPagedListFail(err);
            }
        });
    }

    @Override
    public void doDelGoodsOrder(final String orderId, Params params, IGoodsOrderModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doDelGoodsOrderSuccess(orderId,data);
            }

            @Override
            protected void onError(String err) {
                // The failure path does not include orderId, so a failed delete cannot be matched
                // to its order from this callback alone.
                listener.doDelGoodsOrderFail(err);
            }
        });
    }
}
