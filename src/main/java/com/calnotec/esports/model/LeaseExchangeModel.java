/*
 * Model contract for lease goods: a paged goods list, details of one LeaseGoodsBean, and
 * submitting a lease order that yields an OrderBean. Each call takes Params and reports to a
 * listener with paired success and failure methods.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface LeaseExchangeModel extends BaseModel {

    void doGetLeaseGoodsPagedList(Params params,LeaseExchangeModelListener iWebModelListener);
    void doGetLeaseGoodsInfo(Params params,LeaseExchangeModelListener iWebModelListener);
    void doSubmitLeaseOrder(Params params,LeaseExchangeModelListener iWebModelListener);


    public interface LeaseExchangeModelListener extends BaseView{

        void doGetLeaseGoodsPagedListSuccess(PageCallBack<List<LeaseGoodsBean>> bean);
        void doGetLeaseGoodsPagedListFail(String msg);


        void doGetLeaseGoodsInfoSuccess(LeaseGoodsBean leaseGoodsBean);
        void doGetLeaseGoodsInfoFail(String msg);


        /**
         * Success hands back the same OrderBean type that IWebModel's doCreateOrder yields.
         */
        void doSubmitLeaseOrderSuccess(OrderBean orderBean);
        void doSubmitLeaseOrderFail(String msg);
    }
}
