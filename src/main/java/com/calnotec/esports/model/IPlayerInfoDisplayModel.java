/*
 * Declares four match requests on a user: log in, log off, fetch the logged-in user and check
 * users, all reporting to one BaseView listener. Log-in and fetch return a single
 * MatchPersonnelQRInfo, the check returns a list of them, and log-off returns only a boolean.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;

import java.util.List;

@AutoView
public interface IPlayerInfoDisplayModel extends BaseModel {

    void doLoginUserByMatch(Params params, IPlayerInfoDisplayModelListener listener);

    void doLogOffUserByMatch(Params params, IPlayerInfoDisplayModelListener listener);

    void doGetLoginUserByMatch(Params params, IPlayerInfoDisplayModelListener listener);

    void doCheckUserByMatch(Params params, IPlayerInfoDisplayModelListener listener);

    interface IPlayerInfoDisplayModelListener extends BaseView {

        void doLoginUserByMatchSuccess(MatchPersonnelQRInfo matchPersonnelQRInfo);

        void doLoginUserByMatchFail(String error);

        void doLogOffUserByMatchSuccess(boolean success);

        void doLogOffUserByMatchFail(String error);

        void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo matchPersonnelQRInfo);

        void doGetLoginUserByMatchFail(String error);

        void doCheckUserByMatchSuccss(List<MatchPersonnelQRInfo> matchPersonnelQRInfos);

        /**
         * Unlike every other fail callback here, this one also receives an int code, so a caller
         * can branch on the code as well as on the message.
         */
        void doCheckUserByMatchFail(int code, String error);
    }
}
