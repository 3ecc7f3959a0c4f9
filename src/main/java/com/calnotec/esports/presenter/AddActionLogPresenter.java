/*
 * Sends two kinds of action log for the logged-in user and reports nothing back: doAddActionLog
 * records one action code, doAddWuActionLog records the names of the first five travel entries.
 * Both do nothing when UserManager has no user id. Both pass a null listener to the model, so no
 * view hears the outcome.
 */
package com.calnotec.esports.presenter;

import com.belnorex.base.BaseView;
import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.TravelBean;
import com.calnotec.esports.bean.request.AddActionLogRequest;
import com.calnotec.esports.bean.request.AddWuActionLogRequest;
import com.calnotec.esports.manager.TravelManager;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.impl.AddActionLogModelImpl;

import java.util.ArrayList;

public class AddActionLogPresenter extends ESportsBasePresenter<AddActionLogModelImpl, BaseView> {


    /**
     * Reused across doAddActionLog calls; each call overwrites the user id and action code before
     * sending.
     */
    private AddActionLogRequest addActionLogRequest = new AddActionLogRequest();

    public void doAddWuActionLog() {
        Integer userId = UserManager.getInstance().getUserId();
        if (userId != null) {
            AddWuActionLogRequest addWuActionLogRequest = new AddWuActionLogRequest();
            addWuActionLogRequest.setUserId(userId);
            ArrayList<TravelBean> travelList = TravelManager.getInstance().getTravelList();
            // The travel list must hold at least five entries; with fewer, ArrayList.get throws
            // IndexOutOfBoundsException before anything is sent.
            addWuActionLogRequest.setPage1(travelList.get(0).getName());
            addWuActionLogRequest.setPage2(travelList.get(1).getName());
            addWuActionLogRequest.setPage3(travelList.get(2).getName());
            addWuActionLogRequest.setPage4(travelList.get(3).getName());
            addWuActionLogRequest.setPage5(travelList.get(4).getName());
            setContent(addWuActionLogRequest, "addWuActionLog", "appService");
            model.doAddWuActionLog(params, null);
        }
    }

    public void doAddActionLog(Integer code) {
        Integer userId = UserManager.getInstance().getUserId();
        if (userId != null) {
            addActionLogRequest.setUserId(userId);
            addActionLogRequest.setActionCode(code);
            setContent(addActionLogRequest, "addActionLog", "appService");
            model.doAddActionLog(params, null);
        }
    }
}
