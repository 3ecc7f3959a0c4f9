/*
 * Creates a card purchase order paid through either WeChat or Alipay. Both entry points pack the
 * same BookingOrderRequest through setContent on "shopService", each under its own method name.
 * Each then calls the matching model method. The listener relays each of the four success and
 * failure outcomes to the view, but only while a view is attached. Callers fill the request
 * through getRequest before choosing a payment channel.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.game_square.bean.request.BookingOrderRequest;
import com.calnotec.esports.model.IWebCardModel;
import com.calnotec.esports.model.impl.WebCardModelImpl;

public class WebCardPresenter extends ESportsBasePresenter<WebCardModelImpl, IWebCardModel.IWebCardModelListener> {

    /**
     * Shared by both order methods, so fields set before a WeChat order are still set if an Alipay
     * order follows.
     */
    private BookingOrderRequest request = new BookingOrderRequest();

    public BookingOrderRequest getRequest() {
        return request;
    }

    public void doCreateWeixinCardOrder() {
        // setContent runs first because the model call reads the inherited params that setContent
        // prepares from the request.
        setContent(request, "createWeixinCardOrder", "shopService");
        model.doCreateWeixinCardOrder(params, listener);
    }

    public void doCreateAlipayCardOrder() {
        setContent(request, "createAlipayCardOrder", "shopService");
        model.doCreateAlipayCardOrder(params, listener);
    }

    private IWebCardModel.IWebCardModelListener listener = new IWebCardModel.IWebCardModelListener() {
        @Override
        public void doCreateWeixinCardOrderSuccess(OrderVo result) {
            // As in every callback here, a detached view means the order result is silently
            // dropped.
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinCardOrderSuccess(result);
            }
        }

        @Override
        public void doCreateWeixinCardOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinCardOrderFail(msg);
            }
        }

        @Override
        public void doCreateAlipayCardOrderSuccess(OrderVo result) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayCardOrderSuccess(result);
            }
        }

        @Override
        public void doCreateAlipayCardOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayCardOrderFail(msg);
            }
        }
    };

}
