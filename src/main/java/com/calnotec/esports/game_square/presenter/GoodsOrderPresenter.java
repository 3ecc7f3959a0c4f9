/*
 * Lists and deletes the user's goods orders. Each call first packs one of two request objects,
 * kept for the presenter's lifetime, with its method name and "vboxService". It then calls the
 * model with the inherited params and one listener, which forwards paged results, delete outcomes
 * and failure text to the view if getViewRef returns one.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserGoodsOrderInfo;
import com.calnotec.esports.game_square.bean.request.GoodsOrderDeteleRequest;
import com.calnotec.esports.game_square.bean.request.GoodsOrderRequest;
import com.calnotec.esports.game_square.model.IGoodsOrderModel;
import com.calnotec.esports.game_square.model.impl.GoodsOrderModelImpl;

import java.util.List;

public class GoodsOrderPresenter extends ESportsBasePresenter<GoodsOrderModelImpl, IGoodsOrderModel.IGoodsOrderModelListener> {

    private GoodsOrderRequest userRequest = new GoodsOrderRequest();
    private GoodsOrderDeteleRequest goodsOrderDeteleRequest = new GoodsOrderDeteleRequest();

    private IGoodsOrderModel.IGoodsOrderModelListener listener = new IGoodsOrderModel.IGoodsOrderModelListener() {
        @Override
        public void doGetGoodsPagedListSuccess(PageCallBack<List<UserGoodsOrderInfo>> pageCallBack) {
            if (getViewRef() != null) {
                getViewRef().doGetGoodsPagedListSuccess(pageCallBack);
            }
        }

        @Override
        public void doGetGoodsPagedListFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetGoodsPagedListFail(info);
            }
        }

        // The success callback carries its own success flag, and both it and the message reach the
        // view unchanged, so the view decides how to treat success == false.
        @Override
        public void doDelGoodsOrderSuccess(String info, boolean success) {
            if (getViewRef() != null) {
                getViewRef().doDelGoodsOrderSuccess(info, success);
            }
        }

        @Override
        public void doDelGoodsOrderFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doDelGoodsOrderFail(info);
            }
        }
    };

    public void doGetGoodsPagedList() {
        this.setContent(userRequest, "getGoodsOrderPagedList", "vboxService");
        model.doGetGoodsPagedList(params, listener);
    }

    /**
     * The order id is handed to the model as a separate argument, next to params built from
     * goodsOrderDeteleRequest.
     */
    public void doDelGoodsOrder(String id) {
        this.setContent(goodsOrderDeteleRequest, "delGoodsOrder", "vboxService");
        model.doDelGoodsOrder(id, params, listener);
    }

    public GoodsOrderDeteleRequest getGoodsOrderDeteleRequest() {
        return goodsOrderDeteleRequest;
    }

    /**
     * Returns the request doGetGoodsPagedList sends; changes made through this getter apply to the
     * next call.
     */
    public GoodsOrderRequest getUserRequest() {
        return userRequest;
    }
}
