/*
 * Loads goods information for the attached view. doGetGoodsInfo sends the presenter's own
 * GoodsInfoRequest as method "getGoodsInfo" on "vboxService", and the listener passes the
 * GoodsInfo or the failure text to the view, doing nothing if getViewRef returns null.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.request.GoodsInfoRequest;
import com.calnotec.esports.game_square.model.IGoodsInfoModel;
import com.calnotec.esports.game_square.model.impl.GoodsInfoModelImpl;

public class GoodsInfoPresenter extends ESportsBasePresenter<GoodsInfoModelImpl, IGoodsInfoModel.IGoodsInfoModelListener> {

    private GoodsInfoRequest goodsInfoRequest = new GoodsInfoRequest();

    private IGoodsInfoModel.IGoodsInfoModelListener listener = new IGoodsInfoModel.IGoodsInfoModelListener() {
        @Override
        public void doGetGoodsInfoSuccess(GoodsInfo info) {
            if (getViewRef() != null) {
                getViewRef().doGetGoodsInfoSuccess(info);
            }
        }

        @Override
        public void doGetGoodsInfoFail(String info) {
            if (getViewRef() != null) {
                getViewRef().doGetGoodsInfoFail(info);
            }
        }
    };

    public void doGetGoodsInfo() {
        this.setContent(goodsInfoRequest, "getGoodsInfo", "vboxService");
        model.doGetGoodsInfo(params, listener);
    }


    /**
     * Returns the same instance that doGetGoodsInfo sends, so fields set on it before that call
     * are what goes out.
     */
    public GoodsInfoRequest getGoodsInfoRequest() {
        return goodsInfoRequest;
    }
}
