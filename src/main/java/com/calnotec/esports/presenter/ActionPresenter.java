/*
 * Requests an event list for the attached view: doGetEventList passes pageRequest, the current
 * method name and appService to setContent, calls the model, and the inner listener relays the
 * result to the view if one is still attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.base.PageRequest;
import com.calnotec.esports.model.IActionModel;
import com.calnotec.esports.model.impl.ActionModelImpl;

import java.util.List;

public class ActionPresenter extends ESportsBasePresenter<ActionModelImpl, IActionModel.IActionModelListener> {


    /**
     * Method name sent by doGetEventList; it is read on every call, so a value set through
     * setMethodEventList applies to all later calls.
     */
    private String methodEventList = "getAdsByNowEventList";

    private PageRequest pageRequest = new PageRequest();


    private IActionModel.IActionModelListener listener = new IActionModel.IActionModelListener() {

        @Override
        public void doGetEventListSuccess(List<AdsBean> data) {
            // getViewRef may be null once the view has gone; the result is then dropped.
            if (getViewRef() != null) {
                getViewRef().doGetEventListSuccess(data);
            }
        }

        @Override
        public void doGetEventListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetEventListFail(msg);
            }
        }

    };

    public void doGetEventList() {
        setContent(pageRequest, methodEventList, "appService");
        model.doGetEventList(params, listener);
    }

    public void setMethodEventList(String methodEventList) {
        this.methodEventList = methodEventList;
    }

    public PageRequest getPageRequest() {
        return pageRequest;
    }
}
