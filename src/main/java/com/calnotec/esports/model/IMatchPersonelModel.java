/*
 * Declares one request for the match personnel list; the listener receives a PageCallBack that
 * holds a list of MatchPersonnelBean, or an error string on failure.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchPersonnelBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

@AutoView
public interface IMatchPersonelModel extends BaseModel {

    void doGetMatchPersonnelList(Params params, IMatchPersonelModelListener listener);

    interface IMatchPersonelModelListener extends BaseView {

        /**
         * Gets the wrapper as the model received it, so any fields beside the list are kept.
         */
        void doGetMatchPersonnelListSuccess(PageCallBack<List<MatchPersonnelBean>> matchPersonnelBeans);

        void doGetMatchPersonnelListFail(String data);
    }
}
