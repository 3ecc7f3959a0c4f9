package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.wx.WXPayBean;

import java.util.List;

/**
 * HDM兑换商品
 */
public interface IHDMExchangeView extends BaseView {

    /**
     * HDM兑换 返金
     * @param result
     */
    void doHdmGoodsMainSuccess(HDMGoodsMainBean result);

    /**
     * HDM兑换 返金
     * @param error
     */
    void doHdmGoodsMainFail(String error);

    /**
     * 根据 分类ID 获取商品列表 成功
     * @param result
     */
    void doGetHdmGoodsListByCategorySuccess(PageCallBack<List<HdmGoodsBean>> result);

    /**
     * 根据 分类ID 获取商品列表 失败
     * @param error
     */
    void doGetHdmGoodsListByCategoryFail(String error);

    /**
     * HDM兑换 生成支付宝订单 成功
     * @param result
     */
    void doCreateAlipayHdmGoodsOrderSuccess(String result);

    /**
     * HDM兑换 生成支付宝订单 失败
     * @param error
     */
    void doCreateAlipayHdmGoodsOrderFail(String error);

    /**
     * HDM兑换 生成微信订单 成功
     * @param result
     */
    void doCreateWeixinHdmGoodsOrderSuccess(WXPayBean result);

    /**
     * HDM兑换 生成微信订单 失败
     * @param error
     */
    void doCreateWeixinHdmGoodsOrderFail(String error);

    /**
     * 获取 HDM兑换 单个商品信息 成功
     * @param result
     */
    void doGetHdmGoodsInfoSuccess(HdmGoodsBean result);

    /**
     * 获取 HDM兑换 单个商品信息 失败
     * @param error
     */
    void doGetHdmGoodsInfoFail(String error);

    /**
     * HDM兑换 登录用户HDM兑换商品记录 成功
     * @param result
     */
    void doGetHdmGoodsRecordPagedListSuccess(PageCallBack<List<HDMGoodsRecordBean>> result);

    /**
     * HDM兑换 登录用户HDM兑换商品记录 失败
     * @param error
     */
    void doGetHdmGoodsRecordPagedListFail(String error);

    /**
     * HDM兑换商品 成功
     * @param result
     */
    void doExchangeHdmGoodsSuccess(ExchangeHdmGoodsBean result);

    /**
     * HDM兑换商品 失败
     * @param error
     */
    void doExchangeHdmGoodsFail(String error);
}
