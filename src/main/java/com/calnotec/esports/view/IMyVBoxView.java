/*
 * Callbacks for the VBox screen, extending IAppView rather than BaseView directly. They cover
 * paged lease orders, one lease order's details, goods info, a goods return submission and an ads
 * list.
 */
package com.calnotec.esports.view;

import com.calnotec.esports.bean.AdsBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.GoodsInfo;
import com.calnotec.esports.game_square.bean.LeaseOrderBean;
import com.calnotec.esports.game_square.view.IAppView;

import java.util.List;

public interface IMyVBoxView extends IAppView {

    void doGetLeaseOrderSuccess(PageCallBack<List<LeaseOrderBean>> page);

    void doGetLeaseOrderFail(String msg);

    void doGetLeaseOrderDetailsSuccess(LeaseOrderBean data);

    void doGetLeaseOrderDetailsFail(String msg);

    void doGetGoodsInfoSuccess(GoodsInfo info);

    void doGetGoodsInfoFail(String msg);

    void doSubmitGoodsReturnSuccess(Boolean result);

    void doSubmitGoodsReturnFail(String msg);

    /**
     * Ads arrive as a plain List, not a PageCallBack, unlike the paged lease orders.
     */
    void doGetAdsListSuccess(List<AdsBean> list);

    void doGetAdsListFail(String msg);

}
