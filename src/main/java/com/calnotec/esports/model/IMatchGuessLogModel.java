/*
 * Declares the paged request for match guess entries; the listener receives a PageCallBack
 * wrapping MGuessJoinInfo items on success, or a message on failure.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MGuessJoinInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchGuessLogModel extends BaseModel {

    //查看其他人押注记录
    void doGetGuessJoinPagedList(Params params, IMatchGuessLogModelListener iMatchGuessLogModelListener);

    interface IMatchGuessLogModelListener extends BaseView {

        void doGetGuessJoinPagedListSuccess(PageCallBack<List<MGuessJoinInfo>> pageCallBackMGuessJoinInfos);

        void doGetGuessJoinPagedListFail(String message);

    }
}
