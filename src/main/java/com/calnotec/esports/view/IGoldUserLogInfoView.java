package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.GoldUserLogBean;

/**
 * 乐赚框 详情
 */
public interface IGoldUserLogInfoView extends BaseView {

    /**
     * 获取详情 成功
     * @param result
     */
    void doGetGoldUserLogInfoSuccess(GoldUserLogBean result);

    /**
     * 获取详情 失败
     * @param error
     */
    void doGetGoldUserLogInfoFail(String error);
}
