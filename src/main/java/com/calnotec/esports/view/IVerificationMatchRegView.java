/*
 * View callbacks for verifying a match registration, which yields watch-personnel info, and for
 * writing it, which yields a Boolean.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MatchWatchPersonnelInfo;

public interface IVerificationMatchRegView extends BaseView {


    void doVerifieMatchRegSuccess(MatchWatchPersonnelInfo matchWatchPersonnelInfo);

    void doVerifieMatchRegFail(String str);


    void doWriteMatchRegSuccess(Boolean matchWatchPersonnelInfo);

    void doWriteMatchRegFail(String str);
}
