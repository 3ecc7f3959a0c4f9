/*
 * Declares one request for a single match's details, returned as the same MatchCenterBean type
 * that the center list holds, or as an error string on failure.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchCenterBean;
import com.calnotec.esports.bean.request.base.Params;

@AutoView
public interface IMatchDetailsModel extends BaseModel {

    void doGetMatchCenterInfo(Params params, IMatchDetailsModelListener listener);

    interface IMatchDetailsModelListener extends BaseView {

        void doGetMatchCenterInfoSuccess(MatchCenterBean matchCenterBean);

        void doGetMatchCenterInfoFail(String data);
    }
}
