/*
 * Declares a single goods detail lookup that takes Params and reports either a GoodsInfo through
 * the listener's Success callback or a message through its Fail callback.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.GoodsInfo;

/**
 * @描述 游戏天地商品详情兑换 数据模型 接口
 */
public interface IGoodsInfoModel extends BaseModel {

    void doGetGoodsInfo(Params params, IGoodsInfoModelListener listener);

    interface IGoodsInfoModelListener extends BaseView {

        void doGetGoodsInfoSuccess(GoodsInfo result);

        void doGetGoodsInfoFail(String msg);
    }

}
