/*
 * Sends a request to add match watch personnel and passes the result to the attached view. The
 * caller fills the request from getAddMatchWatchPersonnelRequest and then calls
 * doAddMatchWatchPersonnel. That call wraps the request under the matchService operation
 * addMatchWatchPersonnel and hands it to the model along with the listener. The model answers
 * through the listener, which forwards success data or the error text to the view.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.bean.AddMatchWatchPersonnelBean;
import com.calnotec.esports.bean.request.AddMatchWatchPersonnelRequest;
import com.calnotec.esports.model.IMatchWatchPersonnelModel;
import com.calnotec.esports.model.impl.MatchWatchPersonnelModelImpl;
import com.calnotec.esports.view.IMatchWatchPersonnelView;

public class MatchWatchPersonnelPresenter extends MatchOrderPresenter<MatchWatchPersonnelModelImpl, IMatchWatchPersonnelView> {

    private AddMatchWatchPersonnelRequest addMatchWatchPersonnelRequest = new AddMatchWatchPersonnelRequest();

    /**
     * Each callback checks getViewRef first, so a result that arrives while no view is attached is
     * dropped rather than forwarded.
     */
    private IMatchWatchPersonnelModel.IMatchWatchPersonnelModelListener listener = new IMatchWatchPersonnelModel.IMatchWatchPersonnelModelListener() {
        @Override
        public void doAddMatchWatchPersonnelSuccess(AddMatchWatchPersonnelBean data) {
            if (getViewRef() != null) {
                getViewRef().doAddMatchWatchPersonnelSuccess(data);
            }
        }

        @Override
        public void doAddMatchWatchPersonnelFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAddMatchWatchPersonnelFail(error);
            }
        }
    };

    public void doAddMatchWatchPersonnel() {
        setContent(addMatchWatchPersonnelRequest, "addMatchWatchPersonnel", "matchService");
        model.doAddMatchWatchPersonnel(params, listener);
    }

    public AddMatchWatchPersonnelRequest getAddMatchWatchPersonnelRequest() {
        return addMatchWatchPersonnelRequest;
    }
}
