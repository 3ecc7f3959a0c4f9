/*
 * Declares one request for the match center admin list, which shares the MatchCenterBean item type
 * and the PageCallBack wrapper with the general match center list; failures arrive as an error
 * string.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

@AutoView
public interface IMyMatchCenterAdminListModel extends BaseModel {

    void doGetMatchCenterAdminList(Params params, IMyMatchCenterAdminListModelListener listener);

    interface IMyMatchCenterAdminListModelListener extends BaseView {

        /**
         * The wrapper arrives whole, so the listener unwraps the list itself.
         */
        void doGetMatchCenterAdminListSuccess(PageCallBack<List<MatchCenterBean>> matchCenterBeans);

        void doGetMatchCenterAdminListFail(String error);
    }
}
