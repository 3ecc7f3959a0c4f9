/*
 * Drives the virtual coin exchange store: loading the store front, exchange records, single goods
 * details and category pages, exchanging goods, and creating WeChat or Alipay payment orders.
 * Every do method takes the same two steps: setContent with a request object, remote method name
 * and "vboxService", then the model call with the inherited params and the one listener. The
 * listener maps each model outcome to the view method of the same name, skipping it when no view
 * is attached. Request objects live in fields that callers reach through getters and fill before
 * the matching call.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.ExchangeHdmGoodsBean;
import com.calnotec.esports.bean.HDMGoodsMainBean;
import com.calnotec.esports.bean.HDMGoodsRecordBean;
import com.calnotec.esports.bean.HdmGoodsBean;
import com.calnotec.esports.bean.request.ExchangeHdmGoodsRequest;
import com.calnotec.esports.bean.request.GetHdmGoodsListRequest;
import com.calnotec.esports.bean.request.HDMExchangeRequest;
import com.calnotec.esports.bean.request.HdmGoodsInfoRequest;
import com.calnotec.esports.bean.request.OrderRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IHDMExchangeModel;
import com.calnotec.esports.model.impl.HDMExchangeModelImpl;
import com.calnotec.esports.wx.WXPayBean;

import java.util.List;

public class HDMExchangePresenter extends ESportsBasePresenter<HDMExchangeModelImpl, IHDMExchangeModel.IHDMExchangeModelListener> {

    /**
     * Shared by doHdmGoodsMain and doGetHdmGoodsRecordPagedList, so a value set for one of these
     * calls is still present when the other runs.
     */
    private HDMExchangeRequest hdmExchangeRequest = new HDMExchangeRequest();
    private HdmGoodsInfoRequest hdmGoodsInfoRequest = new HdmGoodsInfoRequest();
    /**
     * Unlike the other request fields, this one can be replaced through
     * setExchangeHdmGoodsRequest, so a reference taken earlier from the getter may no longer be
     * the one sent.
     */
    private ExchangeHdmGoodsRequest exchangeHdmGoodsRequest = new ExchangeHdmGoodsRequest();
    /**
     * Used by both payment order calls; whether WeChat or Alipay is used comes only from which do
     * method is called, not from this request.
     */
    private OrderRequest orderRequest =  new OrderRequest();
    private GetHdmGoodsListRequest getHdmGoodsListRequest = new GetHdmGoodsListRequest();

    /**
     * Replaces the instance that doExchangeHdmGoods sends; it must run before that call to take
     * effect, and a null passed here is handed on to setContent as is.
     */
    public void setExchangeHdmGoodsRequest(ExchangeHdmGoodsRequest exchangeHdmGoodsRequest) {
        this.exchangeHdmGoodsRequest = exchangeHdmGoodsRequest;
    }

    public void doHdmGoodsMain() {//虚拟币兑换商城
        setContent(hdmExchangeRequest, "hdmGoodsMain", "vboxService");
        model.doHdmGoodsMain(params, listener);
    }

    public void doGetHdmGoodsRecordPagedList() {//虚拟币兑换记录列表
        setContent(hdmExchangeRequest, "getHdmGoodsRecordPagedList", "vboxService");
        model.doGetHdmGoodsRecordPagedList(params, listener);
    }

    public void doGetHdmGoodsInfo() {//虚拟币商品信息
        setContent(hdmGoodsInfoRequest, "getHdmGoodsInfo", "vboxService");
        model.doGetHdmGoodsInfo(params, listener);
    }

    public void doExchangeHdmGoods() {//虚拟币兑换商品
        // Reads the field at call time, so whatever setExchangeHdmGoodsRequest last stored is what
        // gets sent.
        setContent(exchangeHdmGoodsRequest, "exchangeHdmGoods", "vboxService");
        model.doExchangeHdmGoods(params, listener);
    }

    public void doCreateWeixinHdmGoodsOrder() {
        //微信支付
        setContent(orderRequest, "createWeixinHdmGoodsOrder", "vboxService");
        // Success comes back as a WXPayBean through doCreateWeixinHdmGoodsOrderSuccess.
        model.doCreateWeixinHdmGoodsOrder(params, listener);
    }

    public void doCreateAlipayHdmGoodsOrder() {
        //支付宝支付
        setContent(orderRequest, "createAlipayHdmGoodsOrder", "vboxService");
        // Success comes back as a plain order string through doCreateAlipayHdmGoodsOrderSuccess,
        // not as a bean.
        model.doCreateAlipayHdmGoodsOrder(params, listener);
    }

    public void doGetHdmGoodsListByCategory(){//虚拟币商城
        // The local method name differs from the remote one: this stages getHdmGoodsPagedList, and
        // the paged result returns as a PageCallBack of HdmGoodsBean.
        setContent(getHdmGoodsListRequest,"getHdmGoodsPagedList","vboxService");
        model.doGetHdmGoodsListByCategory(params,listener);
    }

    /**
     * Fourteen callbacks, a success and a failure for each of the seven do methods; every one
     * checks getViewRef() for null before forwarding, so results that arrive after the view
     * detaches are ignored.
     */
    private IHDMExchangeModel.IHDMExchangeModelListener listener = new IHDMExchangeModel.IHDMExchangeModelListener() {
        @Override
        public void doHdmGoodsMainSuccess(HDMGoodsMainBean hdmGoodsMainBean) {
            if (getViewRef() != null) {
                getViewRef().doHdmGoodsMainSuccess(hdmGoodsMainBean);
            }
        }

        @Override
        public void doHdmGoodsMainFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doHdmGoodsMainFail(msg);
            }
        }

        @Override
        public void doGetHdmGoodsRecordPagedListSuccess(PageCallBack<List<HDMGoodsRecordBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetHdmGoodsRecordPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetHdmGoodsRecordPagedListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetHdmGoodsRecordPagedListFail(msg);
            }
        }

        @Override
        public void doGetHdmGoodsInfoSuccess(HdmGoodsBean hdmGoodsBean) {
            if (getViewRef() != null) {
                getViewRef().doGetHdmGoodsInfoSuccess(hdmGoodsBean);
            }
        }

        @Override
        public void doGetHdmGoodsInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetHdmGoodsInfoFail(msg);
            }
        }

        @Override
        public void doExchangeHdmGoodsSuccess(ExchangeHdmGoodsBean exchangeHdmGoodsBean) {
            if (getViewRef() != null) {
                getViewRef().doExchangeHdmGoodsSuccess(exchangeHdmGoodsBean);
            }
        }

        @Override
        public void doExchangeHdmGoodsFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doExchangeHdmGoodsFail(msg);
            }
        }

        @Override
        public void doCreateWeixinHdmGoodsOrderSuccess(WXPayBean wxPayBean) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinHdmGoodsOrderSuccess(wxPayBean);
            }
        }

        @Override
        public void doCreateWeixinHdmGoodsOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinHdmGoodsOrderFail(msg);
            }
        }

        @Override
        public void doCreateAlipayHdmGoodsOrderSuccess(String orderStr) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayHdmGoodsOrderSuccess(orderStr);
            }
        }

        @Override
        public void doCreateAlipayHdmGoodsOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayHdmGoodsOrderFail(msg);
            }
        }

        @Override
        public void doGetHdmGoodsListByCategorySuccess(PageCallBack<List<HdmGoodsBean>> pageCallBack) {
            if(getViewRef() != null){
                getViewRef().doGetHdmGoodsListByCategorySuccess(pageCallBack);
            }
        }

        @Override
        public void doGetHdmGoodsListByCategoryFail(String msg) {
            if(getViewRef() != null){
                getViewRef().doGetHdmGoodsListByCategoryFail(msg);
            }
        }
    };

    public GetHdmGoodsListRequest getGetHdmGoodsListRequest() {
        return getHdmGoodsListRequest;
    }

    public OrderRequest getOrderRequest() {
        return orderRequest;
    }

    /**
     * Returns whichever instance the setter last stored, or the initial one if the setter was
     * never called.
     */
    public ExchangeHdmGoodsRequest getExchangeHdmGoodsRequest() {
        return exchangeHdmGoodsRequest;
    }

    public HDMExchangeRequest getHdmExchangeRequest() {
        return hdmExchangeRequest;
    }

    public HdmGoodsInfoRequest getHdmGoodsInfoRequest() {
        return hdmGoodsInfoRequest;
    }

}
