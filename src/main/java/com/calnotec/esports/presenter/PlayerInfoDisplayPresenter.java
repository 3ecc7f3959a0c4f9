/*
 * Checks, logs in, logs off and looks up the logged-in user for a match, all through one shared
 * CheckUserByMatchRequest. Each of the four public methods wraps that same request under its own
 * matchService operation name. It then calls the matching model method with the single listener,
 * which sends the outcome to the view's matching callback. Because the request is shared, fields
 * set for one operation are still present when another is sent.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;
import com.calnotec.esports.game_square.bean.request.CheckUserByMatchRequest;
import com.calnotec.esports.model.IPlayerInfoDisplayModel;
import com.calnotec.esports.model.impl.PlayerInfoDisplayModelImpl;
import com.calnotec.esports.view.IPlayerInfoDisplayView;

import java.util.List;

public class PlayerInfoDisplayPresenter extends ESportsBasePresenter<PlayerInfoDisplayModelImpl, IPlayerInfoDisplayView> {

    private CheckUserByMatchRequest checkUserByMatchRequest = new CheckUserByMatchRequest();

    /**
     * One listener serves all four operations. Every callback forwards only when getViewRef
     * returns a view, so results that arrive after the view is gone are dropped.
     */
    private IPlayerInfoDisplayModel.IPlayerInfoDisplayModelListener listener = new IPlayerInfoDisplayModel.IPlayerInfoDisplayModelListener() {

        @Override
        public void doCheckUserByMatchSuccss(List<MatchPersonnelQRInfo> data) {
            if (getViewRef() != null) {
                getViewRef().doCheckUserByMatchSuccss(data);
            }
        }

        // Unlike the other failure callbacks, this one carries a numeric code together with the
        // message, and both are handed to the view unchanged.
        @Override
        public void doCheckUserByMatchFail(int code, String error) {
            if (getViewRef() != null) {
                getViewRef().doCheckUserByMatchFail(code, error);
            }
        }


        @Override
        public void doLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {
            if (getViewRef() != null) {
                getViewRef().doLoginUserByMatchSuccess(data);
            }
        }

        @Override
        public void doLoginUserByMatchFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doLoginUserByMatchFail(error);
            }
        }

        // The log-off outcome arrives as a primitive boolean and is passed straight to the view.
        @Override
        public void doLogOffUserByMatchSuccess(boolean data) {
            if (getViewRef() != null) {
                getViewRef().doLogOffUserByMatchSuccess(data);
            }
        }

        @Override
        public void doLogOffUserByMatchFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doLogOffUserByMatchFail(error);
            }
        }

        @Override
        public void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo data) {
            if (getViewRef() != null) {
                getViewRef().doGetLoginUserByMatchSuccess(data);
            }
        }

        @Override
        public void doGetLoginUserByMatchFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetLoginUserByMatchFail(error);
            }
        }
    };

    /**
     * This method and the next three follow the same order: first setContent with the shared
     * request and an operation name, then the model call that reads params. Only the operation
     * name and the model method differ between them.
     */
    public void doCheckUserByMatch() {
        setContent(checkUserByMatchRequest, "checkUserByMatch", "matchService");
        model.doCheckUserByMatch(params, listener);
    }

    public void doLoginUserByMatch() {
        setContent(checkUserByMatchRequest, "loginUserByMatch", "matchService");
        model.doLoginUserByMatch(params, listener);
    }

    public void doLogOffUserByMatch() {
        setContent(checkUserByMatchRequest, "logOffUserByMatch", "matchService");
        model.doLogOffUserByMatch(params, listener);
    }

    public void doGetLoginUserByMatch() {
        setContent(checkUserByMatchRequest, "getLoginUserByMatch", "matchService");
        model.doGetLoginUserByMatch(params, listener);
    }

    public CheckUserByMatchRequest getCheckUserByMatchRequest() {
        return checkUserByMatchRequest;
    }

}
