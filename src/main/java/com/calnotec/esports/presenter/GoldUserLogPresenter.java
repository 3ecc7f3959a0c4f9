/*
 * Loads gold user log entries as a paged list: doGetGoldUserLogPagedList stages
 * getGoldUserLogPagedList on userService with goldUserLogRequest, and the model's answer comes
 * back through the listener as a PageCallBack wrapping the list, passed to the view unchanged when
 * a view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.bean.request.GoldUserLogRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IGoldUserLogModel;
import com.calnotec.esports.model.impl.GoldUserLogModelImpl;

import java.util.List;

public class GoldUserLogPresenter extends ESportsBasePresenter<GoldUserLogModelImpl, IGoldUserLogModel.IGoldUserLogModelListener> {
    /**
     * The same instance is sent on every call, so values set through the getter persist between
     * calls until they are changed.
     */
    private GoldUserLogRequest goldUserLogRequest =  new GoldUserLogRequest();

    public void doGetGoldUserLogPagedList(){
        setContent(goldUserLogRequest,"getGoldUserLogPagedList","userService");
        model.doGetGoldUserLogPagedList(params,listener);
    }

    private IGoldUserLogModel.IGoldUserLogModelListener listener = new IGoldUserLogModel.IGoldUserLogModelListener() {
        @Override
        public void doGetGoldUserLogPagedListSuccess(PageCallBack<List<GoldUserLogBean>> pageCallBack) {
            if(getViewRef() != null){
                getViewRef().doGetGoldUserLogPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetGoldUserLogPagedListFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetGoldUserLogPagedListFail(msg);
            }
        }
    };

    public GoldUserLogRequest getGoldUserLogRequest() {
        return goldUserLogRequest;
    }
}
