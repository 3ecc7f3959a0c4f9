/*
 * Declares a paged goods order query and an order deletion with one shared listener. The deletion
 * is keyed by a String rather than an Integer id, and its Success callback carries a String key
 * with the boolean, so a paged list can find the row to drop.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

import java.util.List;

/**
 * @描述 游戏天地商品订单 数据模型 接口
 */
public interface IGoodsOrderModel extends BaseModel {

    void doGetGoodsPagedList(Params params, IGoodsOrderModelListener listener);

    void doDelGoodsOrder(String key, Params params, IGoodsOrderModelListener listener);

    interface IGoodsOrderModelListener extends BaseView {

        void doGetGoodsPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

        void doGetGoodsPagedListFail(String msg);

        void doDelGoodsOrderSuccess(String key, boolean result);

        void doDelGoodsOrderFail(String msg);
    }

}
