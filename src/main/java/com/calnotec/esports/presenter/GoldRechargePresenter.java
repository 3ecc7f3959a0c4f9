/*
 * Bridges the gold recharge screen and its model: each do method first stages a call through
 * setContent with a request object, a remote method name and "userService", then hands the
 * inherited params and the single listener to the model. Model results come back through that
 * listener, which forwards each success or failure to the view only while a view is attached.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.GoldRechargeBean;
import com.calnotec.esports.bean.request.CreateGoldRechargeOrderRequest;
import com.calnotec.esports.bean.request.GoldUserLogInfoRequest;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.model.IGoldRechargeModel;
import com.calnotec.esports.model.impl.GoldRechargeModelImpl;

import java.util.List;

public class GoldRechargePresenter extends ESportsBasePresenter<GoldRechargeModelImpl, IGoldRechargeModel.IGoldRechargeModelListener> {
    /**
     * Sent by doCreateGoldRechargeOrder; the getter returns this same instance, so fields set on
     * it before that call are what the order request carries.
     */
    private CreateGoldRechargeOrderRequest createGoldRechargeOrderRequest = new CreateGoldRechargeOrderRequest();
    private GoldUserLogInfoRequest goldUserLogInfoRequest = new GoldUserLogInfoRequest();

    public void doGetGoldRechargeRuleList() {
        // Passes null as the request, so this call depends only on the method and service names;
        // setContent has to come first because the model call right after it reads params.
        setContent(null, "getGoldRechargeRuleList", "userService");
        model.doGetGoldRechargeRuleList(params, listener);
    }

    public void doCreateGoldRechargeOrder() {
        setContent(createGoldRechargeOrderRequest, "createGoldRechargeOrder", "userService");
        model.doCreateGoldRechargeOrder(params, listener);
    }

    /**
     * Each callback calls getViewRef() once for the null check and again for the call; a result
     * that arrives after the view is detached is not forwarded anywhere.
     */
    private IGoldRechargeModel.IGoldRechargeModelListener listener = new IGoldRechargeModel.IGoldRechargeModelListener() {
        @Override
        public void doGetGoldRechargeRuleListSuccess(List<GoldRechargeBean> goldRechargeBeans) {
            if (getViewRef() != null) {
                getViewRef().doGetGoldRechargeRuleListSuccess(goldRechargeBeans);
            }
        }

        @Override
        public void doGetGoldRechargeRuleListFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doGetGoldRechargeRuleListFail(msg);
            }
        }

        @Override
        public void doCreateGoldRechargeOrderSuccess(OrderBean orderBean) {
            if (getViewRef() != null) {
                getViewRef().doCreateGoldRechargeOrderSuccess(orderBean);
            }
        }

        @Override
        public void doCreateGoldRechargeOrderFail(String msg) {
            if (getViewRef() != null) {
                getViewRef().doCreateGoldRechargeOrderFail(msg);
            }
        }
    };

    public CreateGoldRechargeOrderRequest getCreateGoldRechargeOrderRequest() {
        return createGoldRechargeOrderRequest;
    }

    public GoldUserLogInfoRequest getGoldUserLogInfoRequest() {
        return goldUserLogInfoRequest;
    }
}
