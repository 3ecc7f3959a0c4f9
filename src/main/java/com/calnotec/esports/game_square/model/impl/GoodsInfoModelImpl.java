/*
 * Loads one GoodsInfo by passing the caller's Params to the inherited post call, then hands the
 * object to doGetGoodsInfoSuccess, or the error message to doGetGoodsInfoFail, on an
 * IGoodsInfoModelListener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.model.IGoodsInfoModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class GoodsInfoModelImpl extends ModelImplMedium implements IGoodsInfoModel {
    @Override
    public void doGetGoodsInfo(Params params, IGoodsInfoModelListener listener) {
        // The type argument must match the parameter of doGetGoodsInfoSuccess, since onNext passes
        // data straight through.
        post(params, new ModelCallBack<GoodsInfo>() {
            @Override
            protected void onNext(GoodsInfo data) {
                listener.doGetGoodsInfoSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGetGoodsInfoFail(err);
            }
        });
    }
}
