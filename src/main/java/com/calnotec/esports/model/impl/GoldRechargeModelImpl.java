/*
 * Drives gold recharge: one request loads the recharge rules and another creates an order, and
 * each passes its typed result or the error message to the shared IGoldRechargeModelListener.
 * Nothing is kept between calls, so any link between a loaded rule and the order comes only from
 * what the caller puts into params.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.GoldRechargeBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IGoldRechargeModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class GoldRechargeModelImpl extends ModelImplMedium implements IGoldRechargeModel {


    public GoldRechargeModelImpl() {
    }

    @Override
    public void doGetGoldRechargeRuleList(Params params, final IGoldRechargeModelListener listener) {
        // The rule list is forwarded whole; if onNext receives an empty list, it still goes to the
        // success method and not to the failure one.
        post(params, new ModelCallBack<List<GoldRechargeBean>>() {
            @Override
            protected void onNext(List<GoldRechargeBean> list) {
                listener.doGetGoldRechargeRuleListSuccess(list);
            }

            @Override
            protected void onError(String message) {
                listener.doGetGoldRechargeRuleListFail(message);
            }
        });
    }

    @Override
    public void doCreateGoldRechargeOrder(Params params, final IGoldRechargeModelListener listener) {
        // The reply decodes into the shared OrderBean type from the request base package, the same
        // type the lease order submission uses.
        post(params, new ModelCallBack<OrderBean>() {
            @Override
            protected void onNext(OrderBean orderBean) {
                listener.doCreateGoldRechargeOrderSuccess(orderBean);
            }

            @Override
            protected void onError(String message) {
                listener.doCreateGoldRechargeOrderFail(message);
            }
        });
    }
}
