/*
 * Model contract with a single call, doGetMyMatchPagedList, which takes Params and answers its
 * listener with either a PageCallBack of RNGMatchInfo items or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.match_home.bean.RNGMatchInfo;

import java.util.List;

public interface IMineMatchModel extends BaseModel {

    void doGetMyMatchPagedList(Params params, IMineMatchModelListener iMineMatchModelListener);


    public interface IMineMatchModelListener extends BaseView{

        void doGetMyMatchPagedListSuccess(PageCallBack<List<RNGMatchInfo>> bean);
        void doGetMyMatchPagedListFail(String msg);

    }
}
