/*
 * Manages device business settings: it lists devices, run modes and price packages, and updates
 * the price package, the run mode and the coin rate. Each method posts its Params through the
 * inherited post. The anonymous ModelCallBack is typed to the expected reply and forwards to the
 * listener's matching Success or Fail method. Lists arrive as plain Lists with no paging wrapper.
 * The two package and mode updates return an Integer, while the coin-rate update returns a
 * Boolean.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;
import com.calnotec.esports.game_square.model.IBusinessModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class BusinessModelImpl extends ModelImplMedium implements IBusinessModel {
    @Override
    public void doGetVboxDeviceList(Params params, IBusinessModelListener listener) {
        // The device list comes back as a plain List of DeviceBean, with no PageCallBack paging.
        post(params, new ModelCallBack<List<DeviceBean>>() {
            @Override
            protected void onNext(List<DeviceBean> back) {
                listener.doGetVboxDeviceListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetVboxDeviceListFail(errorMsg);
            }
        });
    }

    @Override
    public void doGetVboxRunModelList(Params params, IBusinessModelListener listener) {
        // Lists the run modes available to choose from, passed to the listener as RunModelBean
        // entries.
        post(params, new ModelCallBack<List<RunModelBean>>() {
            @Override
            protected void onNext(List<RunModelBean> back) {
                listener.doGetVboxRunModelListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetVboxRunModelListFail(errorMsg);
            }
        });
    }

    @Override
    public void doGetVboxPricePackageList(Params params, IBusinessModelListener listener) {
        // Price packages arrive as a full List of PricePackageBean for the listener to show.
        post(params, new ModelCallBack<List<PricePackageBean>>() {
            @Override
            protected void onNext(List<PricePackageBean> back) {
                listener.doGetVboxPricePackageListSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doGetVboxPricePackageListFail(errorMsg);
            }
        });
    }

    @Override
    public void doUpdateVboxPricePackage(Params params, IBusinessModelListener listener) {
        // The update replies with an Integer instead of a Boolean, and the listener gets that
        // value unchanged.
        post(params, new ModelCallBack<Integer>() {
            @Override
            protected void onNext(Integer back) {
                listener.doUpdateVboxPricePackageSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doUpdateVboxPricePackageFail(errorMsg);
            }
        });
    }

    @Override
    public void doUpdateVboxRunModel(Params params, IBusinessModelListener listener) {
        // Like the price-package update, this expects an Integer reply, so the callback type and
        // the listener method must stay Integer together.
        post(params, new ModelCallBack<Integer>() {
            @Override
            protected void onNext(Integer back) {
                listener.doUpdateVboxRunModelSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doUpdateVboxRunModelFail(errorMsg);
            }
        });
    }

    @Override
    public void doUpdateVboxCoinRate(Params params, IBusinessModelListener listener) {
        // Unlike the other two updates, the coin-rate update replies with a Boolean.
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean back) {
                listener.doUpdateVboxCoinRateSuccess(back);
            }

            @Override
            protected void onError(String errorMsg) {
                listener.doUpdateVboxCoinRateFail(errorMsg);
            }
        });
    }
}
