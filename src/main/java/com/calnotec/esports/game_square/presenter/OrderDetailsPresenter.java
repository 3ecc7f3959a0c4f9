/*
 * Fetches one app order's details. doGetAppOrderInfo sends appOrderInfoRequest to "vboxService"
 * under whatever method name setMethod last stored. The listener passes the AppOrderInfo or the
 * failure text to the view when getViewRef returns one.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.AppOrderInfo;
import com.calnotec.esports.game_square.bean.request.AppOrderInfoRequest;
import com.calnotec.esports.game_square.model.IOrderDetailsModel;
import com.calnotec.esports.game_square.model.impl.OrderDetailsModelImpl;

public class OrderDetailsPresenter extends ESportsBasePresenter<OrderDetailsModelImpl, IOrderDetailsModel.IOrderDetailsModelListener> {

    /**
     * Has no default value, so it stays null until setMethod is called; resetting it lets the same
     * presenter request under a different method name.
     */
    private String method;
    private AppOrderInfoRequest appOrderInfoRequest = new AppOrderInfoRequest();
    private IOrderDetailsModel.IOrderDetailsModelListener listener = new IOrderDetailsModel.IOrderDetailsModelListener() {
        @Override
        public void doGetAppOrderInfoSuccess(AppOrderInfo info) {
            if (getViewRef() != null) {
                getViewRef().doGetAppOrderInfoSuccess(info);
            }
        }

        @Override
        public void doGetAppOrderInfoFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetAppOrderInfoFail(info);
            }
        }
    };

    public void doGetAppOrderInfo() {
        this.setContent(appOrderInfoRequest, method, "vboxService");
        model.doGetAppOrderInfo(params, listener);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public AppOrderInfoRequest getAppOrderInfoRequest() {
        return appOrderInfoRequest;
    }
}
