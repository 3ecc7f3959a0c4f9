/*
 * Creates goods orders for two payment channels and relays the outcome to the attached view. Each
 * public call packs the given request with its remote method name and "vboxService", then hands
 * the inherited params and the shared listener to the model. The listener forwards success or
 * failure to the view only while getViewRef returns one; when it returns null the result is
 * dropped.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.request.GoodsCreateRequest;
import com.calnotec.esports.game_square.model.IGoodsCreateModel;
import com.calnotec.esports.game_square.model.impl.GoodsCreateModelImpl;
import com.calnotec.esports.wx.WXPayBean;

public class GoodsCreatePresenter extends ESportsBasePresenter<GoodsCreateModelImpl, IGoodsCreateModel.IGoodsCreateModelListener> {

    /**
     * One listener instance serves both order types: Weixin results arrive as a WXPayBean, while
     * Alipay results arrive as a String.
     */
    private IGoodsCreateModel.IGoodsCreateModelListener listener = new IGoodsCreateModel.IGoodsCreateModelListener() {
        @Override
        public void doCreateWeixinGoodsOrderSuccess(WXPayBean bean) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinGoodsOrderSuccess(bean);
            }
        }

        @Override
        public void doCreateWeixinGoodsOrderFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doCreateWeixinGoodsOrderFail(info);
            }
        }

        @Override
        public void doCreateAlipayGoodsOrderSuccess(String result) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayGoodsOrderSuccess(result);
            }
        }

        @Override
        public void doCreateAlipayGoodsOrderFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doCreateAlipayGoodsOrderFail(info);
            }
        }
    };

    /**
     * The request is passed in on each call rather than kept in a field, so every call may send a
     * different one.
     */
    public void doCreateWeixinGoodsOrder(GoodsCreateRequest goodsCreateRequest) {
        this.setContent(goodsCreateRequest, "createWeixinGoodsOrder", "vboxService");
        model.doCreateWeixinGoodsOrder(params, listener);
    }

    public void doCreateAlipayGoodsOrder(GoodsCreateRequest goodsCreateRequest) {
        this.setContent(goodsCreateRequest, "createAlipayGoodsOrder", "vboxService");
        model.doCreateAlipayGoodsOrder(params, listener);
    }
}
