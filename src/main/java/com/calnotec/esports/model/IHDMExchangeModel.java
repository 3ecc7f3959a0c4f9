/*
 * Declares the HDM goods exchange requests: the home category listing, goods by category, a single
 * item's detail, exchanging an item, the paged exchange record, and creating a WeChat or Alipay
 * payment order. All seven report to one shared listener, each through its own Success/Fail pair,
 * with the failure side carrying a message. Category goods and records come wrapped in
 * PageCallBack.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.wx.WXPayBean;

import java.util.List;

public interface IHDMExchangeModel extends BaseModel {

    //获取华丁米首页商品分类列表
    void doHdmGoodsMain(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    //获取华丁米商品列表
    void doGetHdmGoodsListByCategory(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    //获取商品详情
    void doGetHdmGoodsInfo(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    //兑换商品
    void doExchangeHdmGoods(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    //获取华丁米商品兑换明细列表
    void doGetHdmGoodsRecordPagedList(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    //创建微信支付订单
    void doCreateWeixinHdmGoodsOrder(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    //创建支付宝支付订单
    void doCreateAlipayHdmGoodsOrder(Params params, IHDMExchangeModelListener iHDMExchangeModelListener);

    interface IHDMExchangeModelListener extends BaseView {

        void doHdmGoodsMainSuccess(HDMGoodsMainBean hdmGoodsMainBean);

        void doHdmGoodsMainFail(String message);

        void doGetHdmGoodsListByCategorySuccess(PageCallBack<List<HdmGoodsBean>> pageCallBack);

        void doGetHdmGoodsListByCategoryFail(String message);

        void doGetHdmGoodsInfoSuccess(HdmGoodsBean hdmGoodsBean);

        void doGetHdmGoodsInfoFail(String message);

        /**
         * Exchanging returns an ExchangeHdmGoodsBean rather than a boolean flag.
         */
        void doExchangeHdmGoodsSuccess(ExchangeHdmGoodsBean exchangeHdmGoodsBean);

        void doExchangeHdmGoodsFail(String message);

        void doGetHdmGoodsRecordPagedListSuccess(PageCallBack<List<HDMGoodsRecordBean>> pageCallBack);

        void doGetHdmGoodsRecordPagedListFail(String message);

        /**
         * The WeChat order yields a WXPayBean while the Alipay order below yields a plain
         * order-info String, so the two payment paths need different handling.
         */
        void doCreateWeixinHdmGoodsOrderSuccess(WXPayBean wxPayBean);

        void doCreateWeixinHdmGoodsOrderFail(String message);

        void doCreateAlipayHdmGoodsOrderSuccess(String orderInfo);

        void doCreateAlipayHdmGoodsOrderFail(String message);
    }
}
