/*
 * Declares the model side of lease orders and goods returns: each of the four request methods
 * takes a Params object plus the listener that gets its outcome. The nested listener pairs a
 * Success and a Fail callback per request, and each failure carries only a plain message string.
 * List results come wrapped in PageCallBack, while details and goods info come as single beans.
 */
package com.calnotec.esports.game_square.model;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.view.IAppView;

import java.util.List;

/**
 * Extends IAppModel rather than the BaseModel used by the sibling interfaces, so implementers must
 * also satisfy whatever IAppModel declares.
 */
public interface IMyVBoxModel extends IAppModel {

    /**
     * Because the listener extends IAppView, the object passed in must implement those view
     * methods too.
     */
    interface IMyVBoxModelListener extends IAppView {
        void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> back);

        void doGetLeaseOrderFail(String errorMsg);

        void doGetLeaseOrderDetailsSuccess(LeaseOrderBean back);

        void doGetLeaseOrderDetailsFail(String errorMsg);

        void doGetGoodsInfoSuccess(GoodsInfo goodsInfo);

        void doGetGoodsInfoFail(String errorMsg);

        void doSubmitGoodsReturnSuccess(Boolean back);

        void doSubmitGoodsReturnFail(String errorMsg);
    }

    void doGetLeaseOrderInfo(Params params, IMyVBoxModelListener listener);

    void doGetLeaseOrderDetailsInfo(Params params, IMyVBoxModelListener listener);

    void doGetGoodsInfo(Params params, IMyVBoxModelListener listener);

    void doSubmitGoodsReturn(Params params, IMyVBoxModelListener listener);
}
