package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

import java.util.List;

/**
 * 乐赚框兑换订单
 */
public interface IExChangeOrderView extends BaseView {

    /**
     * 获取 积分 兑换商品订单分页列表 成功
     * @param result
     */
    void doGetPointOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

    /**
     * 获取 积分 兑换商品订单分页列表 失败
     * @param error
     */
    void doGetPointOrderPagedListFail(String error);

    /**
     * 获取 乐赚 兑换商品订单分页列表 成功
     * @param result
     */
    void doGetRodeoOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

    /**
     * 获取 乐赚 兑换商品订单分页列表 失败
     * @param error
     */
    void doGetRodeoOrderPagedListFail(String error);

    /**
     * 获取 乐赚期间 兑换商品订单分页列表 成功
     * @param result
     */
    void doGetLeZuangOrderPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

    /**
     * 获取 乐赚期间 兑换商品订单分页列表 失败
     * @param error
     */
    void doGetLeZuangOrderPagedListFail(String error);

    /**
     * 删除订单 积分 成功
     * @param result
     */
    void doDelPointOrderSuccess(boolean result);

    /**
     * 删除订单 积分 失败
     * @param error
     */
    void doDelPointOrderFail(String error);

    /**
     * 删除订单 乐赚 成功
     * @param result
     */
    void doDelRodeoOrderSuccess(boolean result);

    /**
     * 删除订单 乐赚 失败
     * @param error
     */
    void doDelRodeoOrderFail(String error);

    /**
     * 删除订单 乐赚期间 成功
     * @param result
     */
    void doDelLeZuangOrderSuccess(boolean result);

    /**
     * 删除订单 乐赚期间 失败
     * @param error
     */
    void doDelLeZuangOrderFail(String error);
}
