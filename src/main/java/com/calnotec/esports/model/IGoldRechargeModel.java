/*
 * Declares two gold recharge requests, loading the recharge rule list and creating an order whose
 * result comes back as an OrderBean. Both report to one listener with separate success and failure
 * callbacks.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.GoldRechargeBean;
import com.calnotec.esports.bean.request.base.OrderBean;
import com.calnotec.esports.bean.request.base.Params;

import java.util.List;

public interface IGoldRechargeModel extends BaseModel {

    //获取金币充值规则列表
    void doGetGoldRechargeRuleList(Params params, IGoldRechargeModelListener iGoldRechargeModelListener);

    //创建金币充值订单
    void doCreateGoldRechargeOrder(Params params, IGoldRechargeModelListener iGoldRechargeModelListener);

    interface IGoldRechargeModelListener extends BaseView {

        void doGetGoldRechargeRuleListSuccess(List<GoldRechargeBean> goldRechargeBeans);

        void doGetGoldRechargeRuleListFail(String message);

        void doCreateGoldRechargeOrderSuccess(OrderBean orderBean);

        void doCreateGoldRechargeOrderFail(String message);

    }
}
