package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.OpenCalculationBean;

/**
 * 减蛋
 */
public interface ICalculationView extends BaseView {

    /**
     * 获取增蛋次数 成功
     * @param result
     */
    void doGetCalculationOpenNumSuccess(OpenCalculationBean result);

    /**
     * 获取增蛋次数 失败
     * @param error
     */
    void doGetCalculationOpenNumFail(String error);

    /**
     * 开启增蛋 成功
     * @param result
     */
    void doOpenCalculationSuccess(boolean result);

    /**
     * 开启增蛋 失败
     * @param error
     */
    void doOpenCalculationFail(String error);

    /**
     * 关闭增蛋 成功
     * @param result
     */
    void doCloseCalculationSuccess(boolean result);

    /**
     * 关闭增蛋 失败
     * @param error
     */
    void doCloseCalculationFail(String error);

    /**
     * 增蛋状态 成功
     * @param result
     */
    void doCalculationStatusSuccess(int result);

    /**
     * 增蛋状态 失败
     * @param error
     */
    void doCalculationStatusFail(String error);
}
