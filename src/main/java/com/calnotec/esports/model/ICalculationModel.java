/*
 * Declares four calculator requests (status, open, close and badge count) that all report to one
 * shared listener, so a single implementer receives every outcome. Each request has a matching
 * Success/Fail pair: status arrives as an int, open and close as boolean flags, and the count as
 * an OpenCalculationBean.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.OpenCalculationBean;
import com.calnotec.esports.bean.request.base.Params;

public interface ICalculationModel extends BaseModel {

    //获取状态
    void doCalculationStatus(Params params, ICalculationModelListener iCalculationModelListener);

    //开通计算器
    void doOpenCalculation(Params params, ICalculationModelListener iCalculationModelListener);

    //计算器 可开通次数减少
    void doCloseCalculation(Params params, ICalculationModelListener iCalculationModelListener);

    //获取角标
    void doGetCalculationOpenNum(Params params, ICalculationModelListener iCalculationModelListener);

    interface ICalculationModelListener extends BaseView {

        void doCalculationStatusSuccess(int status);

        void doCalculationStatusFail(String message);

        void doOpenCalculationSuccess(boolean flag);

        void doOpenCalculationFail(String message);

        void doCloseCalculationSuccess(boolean flag);

        void doCloseCalculationFail(String message);

        void doGetCalculationOpenNumSuccess(OpenCalculationBean openCalculationBean);

        void doGetCalculationOpenNumFail(String message);

    }
}
