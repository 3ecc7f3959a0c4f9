/*
 * Lists devices, run modes and price packages, and updates a device's price package, run mode and
 * coin rate. Each call passes one of five request objects, a remote method name and a service name
 * to the inherited setContent, then asks the model to send params. The device list goes to
 * "vboxService" and the other five calls go to "vboxTradeService". Callers fill the request
 * through its getter before calling. One listener relays each result to the view if one is
 * attached: list calls return lists, the price package and run mode updates return an Integer, and
 * the coin rate update returns a Boolean.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.game_square.bean.PricePackageBean;
import com.calnotec.esports.game_square.bean.RunModelBean;
import com.calnotec.esports.game_square.bean.request.ReadVboxListRequest;
import com.calnotec.esports.game_square.bean.request.RunModeRequest;
import com.calnotec.esports.game_square.bean.request.UserRequest;
import com.calnotec.esports.game_square.bean.request.VboxCoinRateRequest;
import com.calnotec.esports.game_square.bean.request.VboxPackageRequest;
import com.calnotec.esports.game_square.model.IBusinessModel;
import com.calnotec.esports.game_square.model.impl.BusinessModelImpl;

import java.util.List;

/**
 * The view is typed as the model's listener, so each callback maps one to one onto a view method.
 */
public class BusinessModelPresenter extends ESportsBasePresenter<BusinessModelImpl,IBusinessModel.IBusinessModelListener> {

    /**
     * Shared by the run mode and price package list calls, so whatever a caller sets on it applies
     * to both.
     */
    private UserRequest userRequest = new UserRequest();
    private VboxPackageRequest packageRequest = new VboxPackageRequest();
    private VboxCoinRateRequest coinRateRequest = new VboxCoinRateRequest();
    private RunModeRequest runModeRequest = new RunModeRequest();
    /**
     * Used only by doGetVboxDeviceList, the one call here that targets vboxService.
     */
    private ReadVboxListRequest readVboxListRequest = new ReadVboxListRequest();

    /**
     * Every callback forwards only while getViewRef is non-null; results for a detached view are
     * dropped.
     */
    private IBusinessModel.IBusinessModelListener listener = new IBusinessModel.IBusinessModelListener() {
        @Override
        public void doGetVboxDeviceListSuccess(List<DeviceBean> deviceBeans) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxDeviceListSuccess(deviceBeans);
            }
        }

        @Override
        public void doGetVboxDeviceListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxDeviceListFail(error);
            }
        }

        @Override
        public void doGetVboxRunModelListSuccess(List<RunModelBean> data) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxRunModelListSuccess(data);
            }
        }

        @Override
        public void doGetVboxRunModelListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxRunModelListFail(error);
            }
        }

        @Override
        public void doGetVboxPricePackageListSuccess(List<PricePackageBean> data) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxPricePackageListSuccess(data);
            }
        }

        @Override
        public void doGetVboxPricePackageListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetVboxPricePackageListFail(error);
            }
        }

        @Override
        public void doUpdateVboxPricePackageSuccess(Integer data) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxPricePackageSuccess(data);
            }
        }

        @Override
        public void doUpdateVboxPricePackageFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxPricePackageFail(error);
            }
        }

        @Override
        public void doUpdateVboxRunModelSuccess(Integer data) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxRunModelSuccess(data);
            }
        }

        @Override
        public void doUpdateVboxRunModelFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxRunModelFail(error);
            }
        }

        @Override
        public void doUpdateVboxCoinRateSuccess(Boolean flag) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxCoinRateSuccess(flag);
            }
        }

        @Override
        public void doUpdateVboxCoinRateFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doUpdateVboxCoinRateFail(error);
            }
        }
    };

    public void doGetVboxDeviceList() {
        setContent(readVboxListRequest,"getVboxDeviceList","vboxService");
        model.doGetVboxDeviceList(params, listener);
    }

    public void doGetVboxRunModelList() {
        // The remote name sent is getVboxRunModeList, spelled differently from this method, so
        // search by that string when tracing server calls.
        setContent(userRequest,"getVboxRunModeList","vboxTradeService");
        model.doGetVboxRunModelList(params,listener);
    }

    public void doGetVboxPricePackageList() {
        setContent(userRequest,"getVboxPricePackageList","vboxTradeService");
        model.doGetVboxPricePackageList(params,listener);
    }

    public void doUpdateVboxPricePackage() {
        setContent(packageRequest,"updateVboxPricePackage","vboxTradeService");
        model.doUpdateVboxPricePackage(params,listener);
    }

    public void doUpdateVboxRunModel() {
        // The update is sent as changeVboxRunMode; fill runModeRequest through getRunModeRequest
        // before calling.
        setContent(runModeRequest,"changeVboxRunMode","vboxTradeService");
        model.doUpdateVboxRunModel(params,listener);
    }

    public void doUpdateVboxCoinRate() {
        // Sent as updateDeviceCoinRate; its success reports a Boolean rather than the Integer of
        // the other two updates.
        setContent(coinRateRequest,"updateDeviceCoinRate","vboxTradeService");
        model.doUpdateVboxCoinRate(params,listener);
    }

    /**
     * The getters return the live request objects, which stay with the presenter for its life, so
     * values set through them persist into later calls.
     */
    public VboxCoinRateRequest getCoinRateRequest() {
        return coinRateRequest;
    }

    public ReadVboxListRequest getReadVboxListRequest() {
        return readVboxListRequest;
    }

    public RunModeRequest getRunModeRequest() {
        return runModeRequest;
    }

    public VboxPackageRequest getPackageRequest() {
        return packageRequest;
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }
}
