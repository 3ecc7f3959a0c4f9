/*
 * Backs a page showing goods information, lease orders, a lease order's details, goods returns and
 * ads, and extends AppPresenter rather than ESportsBasePresenter. Each action packs one of five
 * long-lived request objects with its remote method name and service, then calls the model with
 * the inherited params. Four actions report through the typed listener, which forwards to the view
 * only when getViewRef is not null. The ads list instead uses the model's generic post with its
 * own callback. Callers fill a request through its getter before calling the matching action.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.bean.request.AdsRequest;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.bean.request.GameOrderRequest;
import com.calnotec.esports.game_square.bean.request.GoodsInfoRequest;
import com.calnotec.esports.game_square.bean.request.GoodsReturnRequest;
import com.calnotec.esports.game_square.bean.request.VBoxLeaseOrderRequest;
import com.calnotec.esports.game_square.model.IMyVBoxModel;
import com.calnotec.esports.game_square.model.impl.MyVBoxModelImpl;
import com.calnotec.esports.view.IMyVBoxView;

import java.util.List;

public class MyVBoxPresenter extends AppPresenter<MyVBoxModelImpl, IMyVBoxModel.IMyVBoxModelListener> {

    private GoodsInfoRequest goodsInfoRequest = new GoodsInfoRequest();

    private VBoxLeaseOrderRequest leaseOrderRequest = new VBoxLeaseOrderRequest();

    private GameOrderRequest gameOrderRequest = new GameOrderRequest();

    private GoodsReturnRequest goodsReturnRequest = new GoodsReturnRequest();

    private AdsRequest adsRequest = new AdsRequest();

    /**
     * Every callback checks getViewRef first, since with no view attached the result is simply
     * discarded.
     */
    private IMyVBoxModel.IMyVBoxModelListener listener = new IMyVBoxModel.IMyVBoxModelListener() {
        @Override
        public void doGetGoodsInfoSuccess(GoodsInfo goodsInfo) {
            if (getViewRef() != null) {
                getViewRef().doGetGoodsInfoSuccess(goodsInfo);
            }
        }

        @Override
        public void doGetGoodsInfoFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetGoodsInfoFail(info);
            }
        }

        @Override
        public void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseOrderSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetLeaseOrderFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseOrderFail(info);
            }
        }

        @Override
        public void doGetLeaseOrderDetailsSuccess(LeaseOrderBean info) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseOrderDetailsSuccess(info);
            }
        }

        @Override
        public void doGetLeaseOrderDetailsFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseOrderDetailsFail(info);
            }
        }

        // The Boolean is boxed and could itself be null; it is passed on exactly as received.
        @Override
        public void doSubmitGoodsReturnSuccess(Boolean info) {
            if (getViewRef() != null) {
                getViewRef().doSubmitGoodsReturnSuccess(info);
            }
        }

        @Override
        public void doSubmitGoodsReturnFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doSubmitGoodsReturnFail(info);
            }
        }

        @Override
        public void doGetAppPagedListSuccess(PageCallBack<List<AppInfo>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetAppPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetAppPagedListFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetAppPagedListFail(info);
            }
        }
    };

    public void doGetGoodsInfo() {
        this.setContent(goodsInfoRequest, "getGoodsInfo", "vboxService");
        model.doGetGoodsInfo(params, listener);
    }

    /**
     * Results come back as a PageCallBack of LeaseOrderBean through doGetLeaseOrderSuccess or
     * doGetLeaseOrderFail.
     */
    public void doGetLeaseOrderInfo() {
        this.setContent(leaseOrderRequest, "getGoodsLeaseOrderPagedList", "vboxService");
        model.doGetLeaseOrderInfo(params, listener);
    }

    /**
     * Details are requested with gameOrderRequest, not leaseOrderRequest, so whatever identifies
     * the order is taken from the object filled through getGameOrderRequest.
     */
    public void doGetLeaseOrderDetails() {
        this.setContent(gameOrderRequest, "getGoodsLeaseOrderInfo", "vboxService");
        model.doGetLeaseOrderDetailsInfo(params, listener);
    }

    public void doSubmitGoodsReturn() {
        this.setContent(goodsReturnRequest, "goodsLeaseOrderReturn", "vboxService");
        model.doSubmitGoodsReturn(params, listener);
    }

    /**
     * 广告列表: 结果只交给实现了 IMyVBoxView 的页面
     */
    public void doGetAdsList() {
        // Ads come from "appService" rather than "vboxService", and the reply bypasses the typed
        // listener: an anonymous ModelCallBack receives the List of AdsBean directly.
        this.setContent(adsRequest, "getAdsList", "appService");
        model.post(params, new ModelCallBack<List<AdsBean>>() {
            @Override
            protected void onNext(List<AdsBean> data) {
                // instanceof is also false for null, so this single test covers both a detached
                // view and one that lacks IMyVBoxView.
                Object view = getViewRef();
                if (view instanceof IMyVBoxView) {
                    ((IMyVBoxView) view).doGetAdsListSuccess(data);
                }
            }

            @Override
            protected void onError(String msg) {
                Object view = getViewRef();
                if (view instanceof IMyVBoxView) {
                    ((IMyVBoxView) view).doGetAdsListFail(msg);
                }
            }
        });
    }

    /**
     * Like the other getters, returns the instance the matching action sends, so changes to it
     * apply to the next call.
     */
    public AdsRequest getAdsRequest() {
        return adsRequest;
    }

    public GoodsInfoRequest getGoodsInfoRequest() {
        return goodsInfoRequest;
    }

    public VBoxLeaseOrderRequest getLeaseOrderRequest() {
        return leaseOrderRequest;
    }

    public GameOrderRequest getGameOrderRequest() {
        return gameOrderRequest;
    }

    public GoodsReturnRequest getGoodsReturnRequest() {
        return goodsReturnRequest;
    }
}
