/*
 * Sends an eggShare request to userService with the shared userRequest and relays the boolean
 * result or the error to the view if one is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.model.IAggModel;
import com.calnotec.esports.model.impl.AggModelImpl;

public class AggPresenter extends ESportsBasePresenter<AggModelImpl, IAggModel.IAggModelListener> {


    /**
     * Callers fill this through getUserRequest before calling doEggShare, which sends it as it
     * stands.
     */
    private UserRequest userRequest = new UserRequest();
    private IAggModel.IAggModelListener listener = new IAggModel.IAggModelListener() {
        @Override
        public void doEggShareSuccess(boolean data) {
            // A null view reference means the view is gone, so the result is dropped.
            if (getViewRef() != null) {
                getViewRef().doEggShareSuccess(data);
            }
        }

        @Override
        public void doEggShareFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doEggShareFail(msg);
            }
        }
    };

    public void doEggShare() {
        setContent(userRequest, "eggShare", "userService");
        model.doEggShare(params, listener);
    }


    public UserRequest getUserRequest() {
        return userRequest;
    }
}
