package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;

import java.util.List;

/**
 * 商品订购
 */
public interface IGoodsOrderView extends BaseView {

    /**
     * 获取商品订购列表 综合服务 成功
     * @param result
     */
    void doGetGoodsPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> result);

    /**
     * 获取商品订购列表 综合服务 失败
     * @param error
     */
    void doGetGoodsPagedListFail(String error);

    /**
     * 删除 成功
     * @param orderId
     * @param result
     */
    void doDelGoodsOrderSuccess(String orderId,boolean result);

    /**
     * 删除 失败
     * @param error
     */
    void doDelGoodsOrderFail(String error);
}
