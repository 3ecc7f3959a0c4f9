/*
 * Declares reads and updates for Vbox settings: three list queries (price packages, devices, run
 * models) and three updates (coin rate, price package, run model). All of them take Params and one
 * shared listener. The update callbacks differ in result type: the coin rate update reports a
 * Boolean, while the price package and run model updates report an Integer. These are boxed types,
 * so a listener that unboxes a null result would throw.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;

import java.util.List;

/**
 * @描述 游戏天地商家设备设置 数据模型 接口
 */
public interface IBusinessModel extends BaseModel {

    void doGetVboxPricePackageList(Params params, IBusinessModelListener listener);

    void doGetVboxDeviceList(Params params, IBusinessModelListener listener);

    void doGetVboxRunModelList(Params params, IBusinessModelListener listener);

    void doUpdateVboxCoinRate(Params params, IBusinessModelListener listener);

    void doUpdateVboxPricePackage(Params params, IBusinessModelListener listener);

    void doUpdateVboxRunModel(Params params, IBusinessModelListener listener);

    interface IBusinessModelListener extends BaseView {

        void doUpdateVboxCoinRateSuccess(Boolean result);

        void doUpdateVboxCoinRateFail(String msg);

        void doUpdateVboxRunModelSuccess(Integer result);

        void doUpdateVboxRunModelFail(String msg);

        void doUpdateVboxPricePackageSuccess(Integer result);

        void doUpdateVboxPricePackageFail(String msg);

        void doGetVboxDeviceListSuccess(List<DeviceBean> result);

        void doGetVboxDeviceListFail(String msg);

        void doGetVboxPricePackageListSuccess(List<PricePackageBean> result);

        void doGetVboxPricePackageListFail(String msg);

        void doGetVboxRunModelListSuccess(List<RunModelBean> result);

        void doGetVboxRunModelListFail(String msg);
    }

}
