/*
 * Declares the operations on one match: loading its details, removing a team, releasing the match,
 * joining, readying, and creating a personnel order through WeChat or Alipay. Each operation
 * reports through its own success and fail pair on the nested listener. None of them returns a
 * value directly.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.match_home.bean.GMatchInfo;

public interface IMatchInfoModel extends BaseModel {

    interface IMatchInfoModelListener extends BaseView {

        void doGetMatchInfoSuccess(GMatchInfo matchInfo);
        void doGetMatchInfoFail(String msg);

        /**
         * Remove, release and ready results arrive as a boolean state, while a successful join
         * arrives as a string.
         */
        void doRemoveMatchTeamSuccess(boolean state);
        void doRemoveMatchTeamFail(String msg);

        void doReleaseMatchSuccess(boolean state);
        void doReleaseMatchFail(String msg);

        void doJoinMatchTeamSuccess(String msg);
        void doJoinMatchTeamFail(String msg);

        void doReadyMatchTeamSuccess(boolean state);
        void doReadyMatchTeamFail(String msg);

        /**
         * Both order-creation paths deliver the same OrderVo type, so only the listener method
         * tells the two channels apart.
         */
        void doCreateWeixinMatchPersonnelOrderSuccess(OrderVo orderVo);
        void doCreateWeixinMatchPersonnelOrderFail(String msg);

        void doCreateAlipayMatchPersonnelOrderSuccess(OrderVo orderVo);
        void doCreateAlipayMatchPersonnelOrderFail(String msg);
    }

    void doGetMatchInfo(Params req, IMatchInfoModelListener listener);
    void doRemoveMatchTeam(Params req, IMatchInfoModelListener listener);
    void doReleaseMatch(Params req, IMatchInfoModelListener listener);
    void doJoinMatchTeam(Params req, IMatchInfoModelListener listener);
    void doReadyMatchTeam(Params req, IMatchInfoModelListener listener);

    void doCreateWeixinMatchPersonnelOrder(Params req, IMatchInfoModelListener listener);
    void doCreateAlipayMatchPersonnelOrder(Params req, IMatchInfoModelListener listener);

}
