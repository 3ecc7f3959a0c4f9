/*
 * Callbacks for joining a guess, where failure carries a numeric code as well as a message, and
 * for loading a paged list of MGuessInfo.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MGuessInfo;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchGuessView extends BaseView {

    void doJoinGuessSuccess(boolean isSuccess);

    void doJoinGuessFail(int code, String msg);

    void doGetGuessPagedListSuccess(PageCallBack<List<MGuessInfo>> page);

    void doGetGuessPagedListFail(String msg);

}
