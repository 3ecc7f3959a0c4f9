/*
 * Contract for fetching a single app order: the caller passes Params and a listener, which
 * receives either the AppOrderInfo bean or an error message.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.AppOrderInfo;

public interface IOrderDetailsModel extends BaseModel {
    interface IOrderDetailsModelListener extends BaseView {
        void doGetAppOrderInfoSuccess(AppOrderInfo back);

        void doGetAppOrderInfoFail(String errorMsg);
    }

    void doGetAppOrderInfo(Params params, IOrderDetailsModelListener listener);
}
