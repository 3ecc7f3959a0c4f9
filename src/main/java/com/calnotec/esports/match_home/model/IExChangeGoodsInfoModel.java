/*
 * Declares a contract for loading one goods item's details and for submitting an exchange, each in
 * a rodeo and a point variant. Results come back through the nested listener instead of return
 * values. Every operation takes request params plus a listener and answers through its own success
 * or fail method.
 */
package com.calnotec.esports.match_home.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.GoodsInfo;

public interface IExChangeGoodsInfoModel extends BaseModel {

    interface IExChangeGoodsInfoModelListener extends BaseView {

        void doGetRodeoGoodsInfoSuccess(GoodsInfo goodsInfo);
        void doGetRodeoGoodsInfoFail(String msg);


        void doGetPointOrderInfoSuccess(GoodsInfo goodsInfo);
        void doGetPointOrderInfoFail(String msg);

        void doExchangeRodeoGoodsSuccess(String msg);
        /**
         * Unlike the two lookups, both exchange failures carry a numeric code along with the
         * message, so a caller can branch on the code rather than parse text.
         */
        void doExchangeRodeoGoodsFail(int code, String msg);

        void doExchangePointGoodsSuccess(String msg);
        void doExchangePointGoodsFail(int code, String msg);
    }

    void doGetRodeoGoodsInfo(Params req, IExChangeGoodsInfoModelListener listener);
    void doGetPointOrderInfo(Params req, IExChangeGoodsInfoModelListener listener);
    void doExchangeRodeoGoods(Params req, IExChangeGoodsInfoModelListener listener);
    void doExchangePointGoods(Params req, IExChangeGoodsInfoModelListener listener);

}
