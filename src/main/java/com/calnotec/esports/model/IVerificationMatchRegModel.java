/*
 * Declares two requests on a match registration. Verifying one yields a MatchWatchPersonnelInfo
 * and writing one yields a Boolean; each request also has a failure callback that takes a string.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;
import com.calnotec.esports.bean.request.base.Params;

@AutoView
public interface IVerificationMatchRegModel extends BaseModel {

    void doVerifieMatchReg(Params params, IVerificationMatchRegModelListener listener);

    void doWriteMatchReg(Params params, IVerificationMatchRegModelListener listener);

    interface IVerificationMatchRegModelListener extends BaseView {

        void doVerifieMatchRegSuccess(MatchWatchPersonnelInfo matchWatchPersonnelInfo);

        void doVerifieMatchRegFail(String data);

        /**
         * The parameter is a boxed Boolean, so null is a value the listener may receive and must
         * handle.
         */
        void doWriteMatchRegSuccess(Boolean data);

        void doWriteMatchRegFail(String data);
    }
}
