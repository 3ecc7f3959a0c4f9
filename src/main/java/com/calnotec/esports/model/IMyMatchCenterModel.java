/*
 * Declares one request for the "my" match center list. Unlike the general list and the admin list,
 * its items are MatchCenterMeBean, though they are still wrapped in a PageCallBack.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchCenterMeBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

@AutoView
public interface IMyMatchCenterModel extends BaseModel {

    void doGetMyMatchCenterList(Params params, IMyMatchCenterModelListener listener);

    interface IMyMatchCenterModelListener extends BaseView {

        void doGetMyMatchCenterListSuccess(PageCallBack<List<MatchCenterMeBean>> matchCenterMeBeans);

        void doGetMyMatchCenterListFail(String error);
    }
}
