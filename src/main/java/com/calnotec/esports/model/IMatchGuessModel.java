/*
 * Model contract for guesses: fetch a paged MGuessInfo list or join a guess, each call taking
 * Params and answering through one shared listener.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MGuessInfo;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMatchGuessModel extends BaseModel {

    void doGetGuessPagedList(Params params,IMatchGuessModelListener iMatchGuessModelListener);

    void doJoinGuess(Params params,IMatchGuessModelListener iMatchGuessModelListener);

    public interface IMatchGuessModelListener extends BaseView{

        void doGetGuessPagedListSuccess(PageCallBack<List<MGuessInfo>> bean);

        void doGetGuessPagedListFail(String msg);



        void doJoinGuessSuccess(boolean flag);

        /**
         * Only the join failure passes an int code beside the message, so callers can branch on
         * the code as well as show the text.
         */
        void doJoinGuessFail(int code,String msg);
    }
}
