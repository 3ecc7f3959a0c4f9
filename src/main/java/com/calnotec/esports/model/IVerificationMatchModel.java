/*
 * Declares one match verification request; both its success and its failure hand the listener a
 * plain string.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.rebirth.annotation.AutoView;
import com.calnotec.esports.bean.request.base.Params;

@AutoView
public interface IVerificationMatchModel extends BaseModel {

    void doVerifieMatch(Params params, IVerificationMatchModelListener listener);

    interface IVerificationMatchModelListener extends BaseView {
        void doVerifieMatchSuccess(String data);

        void doVerifieMatchFail(String data);
    }
}
