/*
 * Places a gift order. doCreateOrder packs the CreateGiftOrderRequest through setContent as
 * "createGiftOrder" on "userService" and hands the params to the model. The listener passes the
 * resulting OrderBean, or the failure text, to the view if one is still attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.CreateGiftOrderRequest;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.model.IWebModel;
import com.calnotec.esports.model.impl.WebModelImpl;

public class WebPresenter extends ESportsBasePresenter<WebModelImpl, IWebModel.IWebModelListener> {

    /**
     * Filled by callers through the getter before doCreateOrder. The same instance serves every
     * order this presenter places.
     */
    private CreateGiftOrderRequest createGiftOrderRequest = new CreateGiftOrderRequest();

    public CreateGiftOrderRequest getCreateGiftOrderRequest() {
        return createGiftOrderRequest;
    }

    public void doCreateOrder() {
        setContent(createGiftOrderRequest, "createGiftOrder", "userService");
        model.doCreateOrder(params, listener);
    }

    private IWebModel.IWebModelListener listener = new IWebModel.IWebModelListener() {
        @Override
        public void doCreateOrderSuccess(OrderBean result) {
            if (getViewRef() != null) {
                getViewRef().doCreateOrderSuccess(result);
            }
        }

        @Override
        public void doCreateOrderFail(String ex) {
            // Only the failure message string reaches the view, not an exception object.
            if (getViewRef() != null) {
                getViewRef().doCreateOrderFail(ex);
            }
        }
    };


}
