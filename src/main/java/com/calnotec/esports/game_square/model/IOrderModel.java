/*
 * Contract for loading app orders page by page, with the result handed to the listener as a
 * PageCallBack wrapping a List of AppOrderInfo, or as an error string.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppOrderInfo;

import java.util.List;

public interface IOrderModel extends BaseModel {
    interface IOrderModelListener extends BaseView {
        void doGetAppOrderPagedListSuccess(PageCallBack<List<AppOrderInfo>> back);

        void doGetAppOrderPagedListFail(String errorMsg);
    }

    void doGetAppOrderPagedList(Params params, IOrderModelListener listener);
}
