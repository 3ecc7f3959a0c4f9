/*
 * View callbacks delivering a list of match-against entries, or an error message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchAgainstListInfo;

import java.util.List;

public interface IMatchAgainstView extends BaseView {

    void doGetMatchAgainstSuccess(List<MatchAgainstListInfo> list);

    void doGetMatchAgainstFail(String errMsg);
}
