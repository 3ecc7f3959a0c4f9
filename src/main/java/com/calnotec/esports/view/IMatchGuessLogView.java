/*
 * One success and fail callback pair for a paged list of guess joins. Success receives a
 * PageCallBack wrapping a List of MGuessJoinInfo.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MGuessJoinInfo;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchGuessLogView extends BaseView {

    void doGetGuessJoinPagedListSuccess(PageCallBack<List<MGuessJoinInfo>> page);

    void doGetGuessJoinPagedListFail(String msg);

}
