/*
 * Loads the details of one booking order or one card order by passing the caller's Params to the
 * inherited post call. It forwards the GameOrderDeteailsBean, or the error message, to an
 * IGameOrderDetailsModelListener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.GameOrderDeteailsBean;
import com.calnotec.esports.game_square.model.IGameOrderDetailsModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class GameOrderDetailsModelImpl extends ModelImplMedium implements IGameOrderDetailsModel {
    @Override
    public void doGetBookingOrderInfo(Params params, IGameOrderDetailsModelListener listener) {
        // Both lookups read their result into the same GameOrderDeteailsBean type, so the listener
        // tells a booking from a card only by which Success method is called.
        post(params, new ModelCallBack<GameOrderDeteailsBean>() {
            @Override
            protected void onNext(GameOrderDeteailsBean data) {
                listener.doGetBookingOrderInfoSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetBookingOrderInfoFail(err);
            }
        });
    }

    @Override
    public void doGetCardOrderInfo(Params params, IGameOrderDetailsModelListener listener) {
        post(params, new ModelCallBack<GameOrderDeteailsBean>() {
            @Override
            protected void onNext(GameOrderDeteailsBean data) {
                listener.doGetCardOrderInfoSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetCardOrderInfoFail(err);
            }
        });
    }
}
