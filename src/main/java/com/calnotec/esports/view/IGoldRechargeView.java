package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.GoldRechargeBean;
import com.calnotec.esports.bean.request.base.OrderBean;

import java.util.List;

/**
 * 乐赚框充值
 */
public interface IGoldRechargeView extends BaseView {

    /**
     * 获取充值规则 成功
     * @param result
     */
    void doGetGoldRechargeRuleListSuccess(List<GoldRechargeBean> result);

    /**
     * 获取充值规则 失败
     * @param error
     */
    void doGetGoldRechargeRuleListFail(String error);

    /**
     * 创建充值订单 成功
     * @param result
     */
    void doCreateGoldRechargeOrderSuccess(OrderBean result);

    /**
     * 创建充值订单 失败
     * @param error
     */
    void doCreateGoldRechargeOrderFail(String error);
}
