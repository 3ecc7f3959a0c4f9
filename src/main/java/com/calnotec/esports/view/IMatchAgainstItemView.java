/*
 * View callbacks reporting whether a match score was set, or an error message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;

public interface IMatchAgainstItemView extends BaseView {

    void doSetMatchAgainstScoreSuccess(boolean bean);

    void doSetMatchAgainstScoreFail(String errMsg);
}
