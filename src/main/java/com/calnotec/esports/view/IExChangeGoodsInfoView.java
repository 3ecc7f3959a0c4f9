package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.game_square.bean.GoodsInfo;

/**
 * 乐赚框内获取商品详情 兑换
 */
public interface IExChangeGoodsInfoView extends BaseView {

    /**
     * 获取商品详情 积分 成功
     * @param result
     */
    void doGetPointOrderInfoSuccess(GoodsInfo result);

    /**
     * 获取商品详情 积分 失败
     * @param error
     */
    void doGetPointOrderInfoFail(String error);

    /**
     * 获取商品详情 乐赚 成功
     * @param result
     */
    void doGetRodeoGoodsInfoSuccess(GoodsInfo result);

    /**
     * 获取商品详情 乐赚 失败
     * @param error
     */
    void doGetRodeoGoodsInfoFail(String error);

    /**
     * 兑换商品 积分 成功
     * @param code
     */
    void doExchangePointGoodsSuccess(String code);

    /**
     * 兑换商品 积分 失败
     * @param code
     * @param error
     */
    void doExchangePointGoodsFail(int code,String error);

    /**
     * 兑换商品 乐赚 成功
     * @param code
     */
    void doExchangeRodeoGoodsSuccess(String code);

    /**
     * 兑换商品 乐赚 失败
     * @param code
     * @param error
     */
    void doExchangeRodeoGoodsFail(int code,String error);
}
