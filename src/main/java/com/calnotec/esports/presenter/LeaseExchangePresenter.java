/*
 * Drives the lease screen's three server calls: a paged goods list, one goods item's details, and
 * creating a lease order. Each action hands one of three request objects to setContent with a
 * method name and the service name, then passes the inherited params and one shared listener to
 * the model. The request objects are kept for the presenter's lifetime and filled by the caller
 * through the getters. The listener relays each success or failure to the view only while
 * getViewRef returns non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.LeaseGoodsBean;
import com.calnotec.esports.bean.request.HDMExchangeRequest;
import com.calnotec.esports.bean.request.LeaseChangeRequest;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.request.LeaseGoodsCreateRequest;
import com.calnotec.esports.model.LeaseExchangeModel;
import com.calnotec.esports.model.impl.LeaseExchangeModelImpl;

import java.util.List;

/**
 * 租赁界面业务处理器
 */

public class LeaseExchangePresenter extends ESportsBasePresenter<LeaseExchangeModelImpl, LeaseExchangeModel.LeaseExchangeModelListener> {
    /**
     * Request for the paged list. The same instance is reused on every page call, so the view sets
     * its fields through getGetHdmGoodsListRequest before each doGetLeaseGoodsPagedList.
     */
    private HDMExchangeRequest hdmExchangeRequest = new HDMExchangeRequest();
    private LeaseChangeRequest leaseChangeRequest = new LeaseChangeRequest();
    private LeaseGoodsCreateRequest leaseGoodsCreateRequest = new LeaseGoodsCreateRequest();

    public void doGetLeaseGoodsPagedList() {
        // params goes to the model right after setContent takes this request, so these two steps
        // must stay in this order.
        setContent(hdmExchangeRequest, "getGoodsLeasePagedList", "vboxService");
        model.doGetLeaseGoodsPagedList(params, listener);
    }

    public void doGetLeaseGoodsInfo() {
        setContent(leaseChangeRequest, "getGoodsLeaseInfo", "vboxService");
        model.doGetLeaseGoodsInfo(params, listener);
    }

    public void doSubmitOrder() {
        setContent(leaseGoodsCreateRequest, "createGoodsLeaseOrder", "vboxService");
        model.doSubmitLeaseOrder(params, listener);
    }

    public HDMExchangeRequest getGetHdmGoodsListRequest() {
        return hdmExchangeRequest;
    }

    public LeaseChangeRequest getGetLeaseChangeRequest() {
        return leaseChangeRequest;
    }

    public LeaseGoodsCreateRequest getLeaseGoodsCreateRequest() {
        return leaseGoodsCreateRequest;
    }

    /**
     * Replaces the order request outright, and doSubmitOrder sends whichever instance is set when
     * it runs.
     */
    public void setLeaseGoodsCreateRequest(LeaseGoodsCreateRequest leaseGoodsCreateRequest) {
        this.leaseGoodsCreateRequest = leaseGoodsCreateRequest;
    }

    /**
     * One listener serves all three calls. Each callback checks getViewRef for null, so a result
     * that arrives while no view is attached is dropped.
     */
    private LeaseExchangeModel.LeaseExchangeModelListener listener = new LeaseExchangeModel.LeaseExchangeModelListener() {

        @Override
        public void doGetLeaseGoodsPagedListSuccess(PageCallBack<List<LeaseGoodsBean>> back) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseGoodsPagedListSuccess(back);
            }
        }

        @Override
        public void doGetLeaseGoodsPagedListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseGoodsPagedListFail(msg);
            }
        }

        @Override
        public void doGetLeaseGoodsInfoSuccess(LeaseGoodsBean leaseGoodsInfo) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseGoodsInfoSuccess(leaseGoodsInfo);
            }
        }

        @Override
        public void doGetLeaseGoodsInfoFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetLeaseGoodsInfoFail(msg);
            }
        }

        @Override
        public void doSubmitLeaseOrderSuccess(OrderBean orderBean) {
            if (getViewRef() != null) {
                getViewRef().doSubmitLeaseOrderSuccess(orderBean);
            }
        }

        @Override
        public void doSubmitLeaseOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doSubmitLeaseOrderFail(msg);
            }
        }
    };
}
