/*
 * Drives four vboxService calls (calculationStatus, getDeviceStatusNum, openCalculation and
 * closeCalculation), all built from the one CalculationRequest held in userRequest. Each do method
 * passes that request and its method name to setContent, then hands the inherited params to the
 * matching model method. The inner listener forwards each of the eight success and fail results to
 * the view only while one is attached. The four calls share one request object, so fields set
 * through getUserRequest for one call are still present on the next.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.OpenCalculationBean;
import com.calnotec.esports.bean.request.CalculationRequest;
import com.calnotec.esports.model.ICalculationModel;
import com.calnotec.esports.model.impl.CalculationModelImpl;

public class CalculationPresenter extends ESportsBasePresenter<CalculationModelImpl, ICalculationModel.ICalculationModelListener> {
    /**
     * Shared by all four calls and never reset here, so old fields carry over unless the caller
     * overwrites them.
     */
    private CalculationRequest userRequest = new CalculationRequest();

    public CalculationRequest getUserRequest() {
        return userRequest;
    }


    private ICalculationModel.ICalculationModelListener listener = new ICalculationModel.ICalculationModelListener() {
        @Override
        public void doCalculationStatusSuccess(int data) {
            // Every callback in this listener repeats this null check, dropping results that
            // arrive after the view is released.
            if (getViewRef()!=null){
                getViewRef().doCalculationStatusSuccess(data);
            }
        }

        @Override
        public void doCalculationStatusFail(String msg) {
            if (getViewRef()!=null){
                getViewRef().doCalculationStatusFail(msg);
            }
        }

        @Override
        public void doOpenCalculationSuccess(boolean data) {
            if (getViewRef()!=null){
                getViewRef().doOpenCalculationSuccess(data);
            }
        }

        @Override
        public void doOpenCalculationFail(String msg) {
            if (getViewRef()!=null){
                getViewRef().doOpenCalculationFail(msg);
            }
        }

        @Override
        public void doCloseCalculationSuccess(boolean data) {
            if (getViewRef()!=null){
                getViewRef().doCloseCalculationSuccess(data);
            }
        }

        @Override
        public void doCloseCalculationFail(String msg) {
            if (getViewRef()!=null){
                getViewRef().doCloseCalculationFail(msg);
            }
        }

        @Override
        public void doGetCalculationOpenNumSuccess(OpenCalculationBean data) {
            if (getViewRef()!=null){
                getViewRef().doGetCalculationOpenNumSuccess(data);
            }
        }

        @Override
        public void doGetCalculationOpenNumFail(String msg) {
            if (getViewRef()!=null){
                getViewRef().doGetCalculationOpenNumFail(msg);
            }
        }
    };

    public void doCalculationStatus(){
        setContent(userRequest, "calculationStatus", "vboxService");
        model.doCalculationStatus(params, listener);
    }

    public void doGetCalculationOpenNum(){
        // doGetCalculationOpenNum sends the server method getDeviceStatusNum, whose name does not
        // match the presenter method.
        setContent(userRequest, "getDeviceStatusNum", "vboxService");
        model.doGetCalculationOpenNum(params, listener);
    }

    public void doOpenCalculation(){
        setContent(userRequest, "openCalculation", "vboxService");
        model.doOpenCalculation(params, listener);
    }

    public void doCloseCalculation(){
        setContent(userRequest, "closeCalculation", "vboxService");
        model.doCloseCalculation(params, listener);
    }
}
