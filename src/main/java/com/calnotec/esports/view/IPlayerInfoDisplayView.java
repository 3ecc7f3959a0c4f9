/*
 * View callbacks for checking, logging in, reading and logging off a user by match, each as a
 * success/failure pair.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.MatchPersonnelQRInfo;

import java.util.List;

public interface IPlayerInfoDisplayView extends BaseView {

    void doCheckUserByMatchSuccss(List<MatchPersonnelQRInfo> list);
    /**
     * Only this failure callback also receives a numeric code alongside the message.
     */
    void doCheckUserByMatchFail(int code,String errMsg);

    void doLoginUserByMatchSuccess(MatchPersonnelQRInfo info);
    void doLoginUserByMatchFail(String errMsg);


    void doGetLoginUserByMatchSuccess(MatchPersonnelQRInfo info);
    void doGetLoginUserByMatchFail(String errMsg);

    void doLogOffUserByMatchSuccess(boolean b);
    void doLogOffUserByMatchFail(String errMsg);

}
