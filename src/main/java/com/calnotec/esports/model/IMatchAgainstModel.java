/*
 * Declares one request for the match-against list; the listener receives the whole list at once,
 * with no page wrapper, or an error string.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchAgainstListInfo;
import com.calnotec.esports.bean.request.base.Params;

import java.util.List;

@AutoView
public interface IMatchAgainstModel extends BaseModel {

    void doGetMatchAgainst(Params params, IMatchAgainstModelListener listener);

    interface IMatchAgainstModelListener extends BaseView {

        /**
         * Takes a bare list, unlike the center and personnel lists, which arrive inside a
         * PageCallBack.
         */
        void doGetMatchAgainstSuccess(List<MatchAgainstListInfo> matchAgainstListInfos);

        void doGetMatchAgainstFail(String data);
    }
}
