/*
 * Covers HDM goods exchange with seven requests: the goods main page, paged exchange records, one
 * item's details, a direct exchange, Weixin and Alipay order creation, and goods paged by
 * category. Every method posts its params and passes the typed result or the error message to its
 * own Success and Fail pair on the shared IHDMExchangeModelListener. The class keeps no state and
 * enforces no order between, for example, reading an item's details and then exchanging or
 * ordering it; that sequence belongs to the caller.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IHDMExchangeModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;
import com.calnotec.esports.wx.WXPayBean;

import java.util.List;

public class HDMExchangeModelImpl extends ModelImplMedium implements IHDMExchangeModel {


    public HDMExchangeModelImpl() {
    }

    @Override
    public void doHdmGoodsMain(Params params, final IHDMExchangeModelListener listener) {
        // The main page data arrives as one HDMGoodsMainBean, not as separate lists.
        post(params, new ModelCallBack<HDMGoodsMainBean>() {

            @Override
            protected void onNext(HDMGoodsMainBean bean) {
                listener.doHdmGoodsMainSuccess(bean);
            }

            @Override
            protected void onError(String message) {
                listener.doHdmGoodsMainFail(message);
            }
        });
    }

    @Override
    public void doGetHdmGoodsRecordPagedList(Params params, final IHDMExchangeModelListener listener) {
        // Exchange records are paged, and the whole PageCallBack goes to the listener.
        post(params, new ModelCallBack<PageCallBack<List<HDMGoodsRecordBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<HDMGoodsRecordBean>> data) {
                listener.doGetHdmGoodsRecordPagedListSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetHdmGoodsRecordPagedListFail(message);
            }
        });
    }

    @Override
    public void doGetHdmGoodsInfo(Params params, final IHDMExchangeModelListener listener) {
        post(params, new ModelCallBack<HdmGoodsBean>() {
            @Override
            protected void onNext(HdmGoodsBean goodsInfo) {
                listener.doGetHdmGoodsInfoSuccess(goodsInfo);
            }

            @Override
            protected void onError(String message) {
                listener.doGetHdmGoodsInfoFail(message);
            }
        });
    }

    @Override
    public void doExchangeHdmGoods(Params params, final IHDMExchangeModelListener listener) {
        // A direct exchange decodes into an ExchangeHdmGoodsBean, unlike the two order methods
        // below, whose replies are payment objects.
        post(params, new ModelCallBack<ExchangeHdmGoodsBean>() {
            @Override
            protected void onNext(ExchangeHdmGoodsBean data) {
                listener.doExchangeHdmGoodsSuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doExchangeHdmGoodsFail(message);
            }
        });
    }

    @Override
    public void doCreateWeixinHdmGoodsOrder(Params params, final IHDMExchangeModelListener listener) {
        // The Weixin order decodes into a structured WXPayBean, while the Alipay order below comes
        // back as a plain String; the two methods differ only in this reply type and in the
        // listener methods they call.
        post(params, new ModelCallBack<WXPayBean>() {
            @Override
            protected void onNext(WXPayBean bean) {
                listener.doCreateWeixinHdmGoodsOrderSuccess(bean);
            }

            @Override
            protected void onError(String message) {
                listener.doCreateWeixinHdmGoodsOrderFail(message);
            }
        });
    }

    @Override
    public void doCreateAlipayHdmGoodsOrder(Params params, final IHDMExchangeModelListener listener) {
        // The String is forwarded without parsing, and its contents are left for the listener to
        // use.
        post(params, new ModelCallBack<String>() {
            @Override
            protected void onNext(String s) {
                listener.doCreateAlipayHdmGoodsOrderSuccess(s);
            }

            @Override
            protected void onError(String message) {
                listener.doCreateAlipayHdmGoodsOrderFail(message);
            }
        });
    }

    @Override
    public void doGetHdmGoodsListByCategory(Params params, final IHDMExchangeModelListener listener) {
        // The category listing reuses the paged wrapper with HdmGoodsBean items, the same type
        // that doGetHdmGoodsInfo returns for a single item.
        post(params, new ModelCallBack<PageCallBack<List<HdmGoodsBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<HdmGoodsBean>> data) {
                listener.doGetHdmGoodsListByCategorySuccess(data);
            }

            @Override
            protected void onError(String message) {
                listener.doGetHdmGoodsListByCategoryFail(message);
            }
        });
    }


}
