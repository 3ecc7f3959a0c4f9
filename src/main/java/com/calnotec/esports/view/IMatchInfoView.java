/*
 * Callbacks for a match detail screen: loading a GMatchInfo, joining, readying, releasing and
 * removing a team, and creating a personnel order through either Alipay or Weixin.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.OrderVo;
import com.calnotec.esports.match_home.bean.GMatchInfo;

public interface IMatchInfoView extends BaseView {

    void doGetMatchInfoSuccess(GMatchInfo info);

    void doGetMatchInfoFail(String msg);

    void doJoinMatchTeamSuccess(String teamName);

    void doJoinMatchTeamFail(String msg);

    void doReadyMatchTeamSuccess(boolean isReady);

    void doReadyMatchTeamFail(String msg);

    void doReleaseMatchSuccess(boolean isSuccess);

    void doReleaseMatchFail(String msg);

    void doRemoveMatchTeamSuccess(boolean isSuccess);

    void doRemoveMatchTeamFail(String msg);

    /**
     * Both order variants deliver the same OrderVo type on success, so a view can share handling
     * between the two payment paths.
     */
    void doCreateAlipayMatchPersonnelOrderSuccess(OrderVo order);

    void doCreateAlipayMatchPersonnelOrderFail(String msg);

    void doCreateWeixinMatchPersonnelOrderSuccess(OrderVo order);

    void doCreateWeixinMatchPersonnelOrderFail(String msg);

}
