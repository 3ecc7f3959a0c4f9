/*
 * Submits a real-name request and forwards the result to the attached view. The caller fills
 * RealNameRequest through getRequest and calls doRealName. The listener passes on success or
 * failure while a view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.RealNameRequest;
import com.calnotec.esports.model.IRealNameModel;
import com.calnotec.esports.model.impl.RealNameModelImpl;
import com.calnotec.esports.wx.WXPayBean;

public class RealNamePresenter extends ESportsBasePresenter<RealNameModelImpl, IRealNameModel.IRealNameModelListener> {
    private RealNameRequest request = new RealNameRequest();
    private IRealNameModel.IRealNameModelListener listener = new IRealNameModel.IRealNameModelListener() {
        @Override
        public void doRealNameSuccess(WXPayBean wxPayBean) {
            if(getViewRef() != null){
                getViewRef().doRealNameSuccess(wxPayBean);
            }
        }

        @Override
        public void doRealNameFail(String errorMessage) {
            if(getViewRef() != null){
                getViewRef().doRealNameFail(errorMessage);
            }
        }
    };
    public void doRealName(){
        // The server method name is createRealnameOrder on userService, and the model call that
        // carries it is doRealNameC.
        setContent(request,"createRealnameOrder","userService");
        model.doRealNameC(params,listener);
    }

    public RealNameRequest getRequest() {
        return request;
    }
}
