/*
 * View callbacks delivering one MatchCenterBean for the detail screen, or an error message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchCenterBean;

public interface IMatchDetailsView extends BaseView {

    void doGetMatchCenterInfoSuccess(MatchCenterBean bean);

    void doGetMatchCenterInfoFail(String errMsg);
}
