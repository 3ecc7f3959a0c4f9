/*
 * Declares one request that sets a score for a match-against item and reports a boolean flag or an
 * error string to a listener that is also a BaseView.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.request.base.Params;

@AutoView
public interface IMatchAgainstItemModel extends BaseModel {

    void doSetMatchAgainstScore(Params params, IMatchAgainstItemModelListener listener);

    interface IMatchAgainstItemModelListener extends BaseView {

        void doSetMatchAgainstScoreSuccess(boolean isSuccess);

        void doSetMatchAgainstScoreFail(String data);
    }
}
