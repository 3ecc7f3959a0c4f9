/*
 * Creates payment orders in four combinations, Weixin or Alipay for a booking or a card. Each
 * passes the caller's Params to the inherited post call and forwards the resulting OrderVo or
 * error message to the matching method of an IGameOrderConfirmModelListener. All four expect the
 * same OrderVo type, and their bodies differ only in which listener methods they call.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.model.IGameOrderConfirmModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class GameOrderConfirmModelImpl extends ModelImplMedium implements IGameOrderConfirmModel {
    @Override
    public void doCreateWeixinBookingOrder(Params params, IGameOrderConfirmModelListener listener) {
        // Unlike doCreateWeixinGoodsOrder in GoodsCreateModelImpl, which expects a WXPayBean, this
        // Weixin booking order is read as an OrderVo.
        post(params, new ModelCallBack<OrderVo>() {
            @Override
            protected void onNext(OrderVo data) {
                listener.doCreateWeixinBookingOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doCreateWeixinBookingOrderFail(err);
            }
        });
    }

    @Override
    public void doCreateAlipayBookingOrder(Params params, IGameOrderConfirmModelListener listener) {
        post(params, new ModelCallBack<OrderVo>() {
            @Override
            protected void onNext(OrderVo data) {
                listener.doCreateAlipayBookingOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                // A failed create reports only the message, and no OrderVo or partial result
                // reaches the listener.
                listener.doCreateAlipayBookingOrderFail(err);
            }
        });
    }

    @Override
    public void doCreateWeixinCardOrder(Params params, IGameOrderConfirmModelListener listener) {
        post(params, new ModelCallBack<OrderVo>() {
            @Override
            protected void onNext(OrderVo data) {
                listener.doCreateWeixinCardOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doCreateWeixinCardOrderFail(err);
            }
        });
    }

    @Override
    public void doCreateAlipayCardOrder(Params params, IGameOrderConfirmModelListener listener) {
        post(params, new ModelCallBack<OrderVo>() {
            @Override
            protected void onNext(OrderVo data) {
                listener.doCreateAlipayCardOrderSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doCreateAlipayCardOrderFail(err);
            }
        });
    }
}
