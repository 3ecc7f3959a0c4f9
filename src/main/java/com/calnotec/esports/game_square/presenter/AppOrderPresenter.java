/*
 * Starts app purchases in one of three ways: a free claim, an Alipay order or a WeChat Pay order.
 * Each is built from the same AppOrderRequest, a remote method name and "vboxService" through the
 * inherited setContent, then sent through the model. One listener relays every outcome to the view
 * if it is still attached. The Alipay success carries an order string and the WeChat success a
 * WXPayBean.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.request.AppOrderRequest;
import com.calnotec.esports.game_square.model.IAppOrderModel;
import com.calnotec.esports.game_square.model.impl.AppOrderModelImpl;
import com.calnotec.esports.game_square.view.IAppOrderView;
import com.calnotec.esports.wx.WXPayBean;

//oder的Presenter
public class AppOrderPresenter <Model extends AppOrderModelImpl, View extends IAppOrderView> extends ESportsBasePresenter<Model,View> {

    /**
     * One request object serves all three calls; callers fill it through getAppOrderRequest before
     * choosing how to pay.
     */
    private AppOrderRequest appOrderRequest = new AppOrderRequest();

    /**
     * The null checks on getViewRef drop late results when no view is attached.
     */
    private IAppOrderModel.IAppOrderModelListener listener = new IAppOrderModel.IAppOrderModelListener() {
        @Override
        public void doBuyFreeAppSuccess(boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doBuyFreeAppSuccess(flag);
            }
        }

        @Override
        public void doBuyFreeAppFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doBuyFreeAppFail(error);
            }
        }

        @Override
        public void doCreateWeixinAppOrderSuccess(WXPayBean wxPay) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinAppOrderSuccess(wxPay);
            }
        }

        @Override
        public void doCreateWeixinAppOrderFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinAppOrderFail(error);
            }
        }

        @Override
        public void doCreateAlipayAppOrderSuccess(String orderStr) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayAppOrderSuccess(orderStr);
            }
        }

        @Override
        public void doCreateAlipayAppOrderFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayAppOrderFail(error);
            }
        }
    };

    //免费的App
    public void doBuyFreeApp() {
        // setContent comes first, so params is prepared for this request before it is handed to
        // the model.
        setContent(appOrderRequest,"buyFreeApp", "vboxService");
        model.doBuyFreeApp(params,listener);
    }

    public void doCreateAlipayAppOrder() {
        setContent(appOrderRequest,"createAlipayAppOrder","vboxService");
        model.doCreateAlipayAppOrder(params,listener);
    }

    public void doCreateWeixinAppOrder() {
        setContent(appOrderRequest,"createWeixinAppOrder","vboxService");
        model.doCreateWeixinAppOrder(params,listener);
    }

    public AppOrderRequest getAppOrderRequest() {
        return appOrderRequest;
    }

}
