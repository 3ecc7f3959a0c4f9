/*
 * Callbacks for lease exchange: a paged LeaseGoodsBean list, one item's details, and order
 * submission.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface LeaseExchangeView extends BaseView {

    void doGetLeaseGoodsPagedListSuccess(PageCallBack<List<LeaseGoodsBean>> page);

    void doGetLeaseGoodsPagedListFail(String msg);

    void doGetLeaseGoodsInfoSuccess(LeaseGoodsBean data);

    void doGetLeaseGoodsInfoFail(String msg);

    /**
     * Submitting a lease order yields an OrderBean, the same type IWebView receives on order
     * creation.
     */
    void doSubmitLeaseOrderSuccess(OrderBean order);

    void doSubmitLeaseOrderFail(String msg);

}
