/*
 * Fetches gold user log info: doGetGoldUserLogInfo stages getGoldUserLogInfo on userService with
 * the presenter's own request object, then the model reports back through the listener, which
 * relays the GoldUserLogBean or the failure message to the view when one is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.bean.request.GoldUserLogInfoRequest;
import com.calnotec.esports.model.IGoldUserLogInfoModel;
import com.calnotec.esports.model.impl.GoldUserLogInfoImpl;

public class GoldUserLogInfoPresenter extends ESportsBasePresenter<GoldUserLogInfoImpl, IGoldUserLogInfoModel.IGoldUserLogInfoModelListener>{
    private GoldUserLogInfoRequest goldUserLogInfoRequest = new GoldUserLogInfoRequest();

    public void doGetGoldUserLogInfo(){
        setContent(goldUserLogInfoRequest, "getGoldUserLogInfo", "userService");
        model.doGetGoldUserLogInfo(params,listener);
    }

    private IGoldUserLogInfoModel.IGoldUserLogInfoModelListener listener = new IGoldUserLogInfoModel.IGoldUserLogInfoModelListener() {
        @Override
        public void doGetGoldUserLogInfoSuccess(GoldUserLogBean goldUserLogBean) {
            if (getViewRef() != null) {
                getViewRef().doGetGoldUserLogInfoSuccess(goldUserLogBean);
            }
        }

        @Override
        public void doGetGoldUserLogInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetGoldUserLogInfoFail(msg);
            }
        }
    };

    /**
     * Returns the live request instance, so callers fill it through this getter before calling
     * doGetGoldUserLogInfo.
     */
    public GoldUserLogInfoRequest getGoldUserLogInfoRequest() {
        return goldUserLogInfoRequest;
    }
}
