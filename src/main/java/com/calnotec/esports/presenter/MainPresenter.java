/*
 * Checks versions for the main screen. doGetProgramVersion asks the app service for the program
 * version through setContent and params. doAppChuck passes its own request object straight to the
 * model without setContent. Both report through one listener that forwards to the view when
 * getViewRef is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.ProgramVersionBean;
import com.calnotec.esports.bean.request.AppChuckRequest;
import com.calnotec.esports.bean.request.ProgramVersionRequest;
import com.calnotec.esports.model.IMainModel;
import com.calnotec.esports.model.impl.MainModelImpl;

public class MainPresenter extends ESportsBasePresenter<MainModelImpl, IMainModel.IMainModelListener> {
    private ProgramVersionRequest programVersionRequest = new ProgramVersionRequest();
    private AppChuckRequest appChuckRequest = new AppChuckRequest();

    public void doGetProgramVersion() {
        setContent(programVersionRequest, "getProgramVersion", "appService");
        model.doGetProgramVersion(params, listener);
    }

    /**
     * This skips setContent and hands appChuckRequest to the model directly, so params is not
     * involved. appChuckRequest has no accessor here, so it is sent as constructed.
     */
    public void doAppChuck() {
        model.doAppChuck(appChuckRequest, listener);
    }

    /**
     * Each callback checks getViewRef for null first, so results that arrive after the view is
     * gone are dropped.
     */
    private IMainModel.IMainModelListener listener = new IMainModel.IMainModelListener() {
        @Override
        public void doGetProgramVersionSuccess(ProgramVersionBean programVersionBean) {
            if (getViewRef() != null) {
                getViewRef().doGetProgramVersionSuccess(programVersionBean);
            }
        }

        @Override
        public void doGetProgramVersionFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetProgramVersionFail(msg);
            }
        }

        @Override
        public void doAppChuckSuccess(AppVersionBean appVersionBean) {
            if (getViewRef() != null) {
                getViewRef().doAppChuckSuccess(appVersionBean);
            }
        }

        @Override
        public void doAppChuckFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doAppChuckFail(msg);
            }
        }

    };
}
