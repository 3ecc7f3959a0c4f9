/*
 * Declares the lucky-draw requests: event list, event detail, remaining draw count, joining a
 * draw, submitting delivery info and sharing. All six report to one listener; the list comes as a
 * PageCallBack, the detail as a LuckyDrawBean, and the join and delivery results as boxed
 * Booleans.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.LuckyDrawBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface ILuckyDrawModel extends BaseModel {

    //获取抽奖活动列表
    void doGetEventList(Params params, ILuckyDrawModelListener iLuckyDrawModelListener);

    //获取抽奖活动详情
    void doGetEventLuckyDetails(Params params, ILuckyDrawModelListener iLuckyDrawModelListener);

    //获取可用抽奖次数
    void doGetEventCanUseNum(Params params, ILuckyDrawModelListener iLuckyDrawModelListener);

    //参与抽奖
    void doAddLuckyDrawUser(Params params, ILuckyDrawModelListener iLuckyDrawModelListener);

    //提交收货信息
    void doExchangeLuckyGoods(Params params, ILuckyDrawModelListener iLuckyDrawModelListener);

    //抽奖次数分享
    void doAddShare(Params params, ILuckyDrawModelListener iLuckyDrawModelListener);

    interface ILuckyDrawModelListener extends BaseView {

        void doGetEventListSuccess(PageCallBack<List<LuckyDrawBean>> pageCallBack);

        void doGetEventListFail(String message);

        void doGetEventLuckyDetailsSuccess(LuckyDrawBean luckyDrawBean);

        void doGetEventLuckyDetailsFail(String message);

        /**
         * The draw-count success callback has no Success suffix and delivers the count as a
         * String, not a number.
         */
        void doGetEventCanUseNum(String useNum);

        void doGetEventCanUseNumFail(String message);

        /**
         * Callback names do not mirror the request names: doAddLuckyDrawUser reports to
         * doAddLuckyUser*, and doExchangeLuckyGoods reports to doLuckyGoods*.
         */
        void doAddLuckyUserSuccess(Boolean flag);

        void doAddLuckyUserFail(String message);

        void doLuckyGoodsSuccess(Boolean flag);

        void doLuckyGoodsFail(String message);

        void doAddShareSuccess(boolean flag);

        void doAddShareFail(String message);

    }
}
