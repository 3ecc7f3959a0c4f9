package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.GoodsInfo;

/**
 * 商品 详情
 */
public interface IGoodsInfoView extends BaseView {

    /**
     * 获取商品详情 成功
     * @param result
     */
    void doGetGoodsInfoSuccess(GoodsInfo result);

    /**
     * 获取商品详情 失败
     * @param error
     */
    void doGetGoodsInfoFail(String error);
}
