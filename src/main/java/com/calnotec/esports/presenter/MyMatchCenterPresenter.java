/*
 * Fetches the current user's match center list and passes the paged result to the attached view.
 * The caller fills the request from getMyMatchCenterRequest and then calls doGetMyMatchCenterList.
 * That call sends the request as the matchService operation getMyMatchCenterList. The listener
 * returns a PageCallBack of MatchCenterMeBean items or an error message.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MatchCenterMeBean;
import com.calnotec.esports.bean.request.MyMatchCenterRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IMyMatchCenterModel;
import com.calnotec.esports.model.impl.MyMatchCenterModelImpl;
import com.calnotec.esports.view.IMyMatchCenterView;

import java.util.List;

public class MyMatchCenterPresenter extends ESportsBasePresenter<MyMatchCenterModelImpl, IMyMatchCenterView> {

    private MyMatchCenterRequest myMatchCenterRequest = new MyMatchCenterRequest();

    /**
     * Results are forwarded only when getViewRef is not null, so an answer arriving after the view
     * is detached goes nowhere.
     */
    private IMyMatchCenterModel.IMyMatchCenterModelListener listener = new IMyMatchCenterModel.IMyMatchCenterModelListener() {
        @Override
        public void doGetMyMatchCenterListSuccess(PageCallBack<List<MatchCenterMeBean>> data) {
            if (getViewRef() != null) {
                getViewRef().doGetMyMatchCenterListSuccess(data);
            }
        }

        @Override
        public void doGetMyMatchCenterListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetMyMatchCenterListFail(error);
            }
        }
    };

    /**
     * The request is wrapped by setContent before params is passed to the model, so this call
     * carries whatever the request holds at that moment.
     */
    public void doGetMyMatchCenterList() {
        setContent(myMatchCenterRequest, "getMyMatchCenterList", "matchService");
        model.doGetMyMatchCenterList(params, listener);
    }

    /**
     * The same instance is returned on every call, so fields set earlier persist across later
     * requests.
     */
    public MyMatchCenterRequest getMyMatchCenterRequest() {
        return myMatchCenterRequest;
    }

}
