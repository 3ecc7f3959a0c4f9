/*
 * Declares one share request, doEggShare, whose outcome reaches the listener as a boolean flag or
 * a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;

public interface IAggModel extends BaseModel {

    //摇一摇分享
    void doEggShare(Params params, IAggModelListener iAggModelListener);

    interface IAggModelListener extends BaseView {

        void doEggShareSuccess(boolean flag);

        void doEggShareFail(String message);

    }
}
