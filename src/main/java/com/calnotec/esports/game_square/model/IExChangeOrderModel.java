/*
 * Declares paged order queries and deletions for three order kinds, Point, LeZuang and Rodeo, all
 * taking Params and reporting through one listener. Every query's Success callback carries a
 * PageCallBack of UserGoodsOrderInfo, so the three kinds share one row type, and every delete
 * reports only a boolean.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

import java.util.List;

/**
 * @描述 游戏天地兑换订单 数据模型 接口
 */
public interface IExChangeOrderModel extends BaseModel {

    void doGetPointOrderPagedList(Params params, IExChangeOrderModelListener listener);

    void doGetLeZuangOrderPagedList(Params params, IExChangeOrderModelListener listener);

    void doGetRodeoOrderPagedList(Params params, IExChangeOrderModelListener listener);

    void doDelPointOrder(Params params, IExChangeOrderModelListener listener);

    void doDelLeZuangOrder(Params params, IExChangeOrderModelListener listener);

    void doDelRodeoOrder(Params params, IExChangeOrderModelListener listener);

    interface IExChangeOrderModelListener extends BaseView {

        void doGetPointOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

        void doGetPointOrderPagedListFail(String msg);

        void doGetLeZuangOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

        void doGetLeZuangOrderPagedListFail(String msg);

        void doGetRodeoOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

        void doGetRodeoOrderPagedListFail(String msg);

        /**
         * Delete results carry no order key, unlike doDelGoodsOrderSuccess in IGoodsOrderModel, so
         * a caller removing a row must keep track of which order it asked to delete.
         */
        void doDelPointOrderSuccess(boolean result);

        void doDelPointOrderFail(String msg);

        void doDelLeZuangOrderSuccess(boolean result);

        void doDelLeZuangOrderFail(String msg);

        void doDelRodeoOrderSuccess(boolean result);

        void doDelRodeoOrderFail(String msg);
    }

}
