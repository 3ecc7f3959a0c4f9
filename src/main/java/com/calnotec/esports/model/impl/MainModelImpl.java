/*
 * Holds two start-up checks. doGetProgramVersion posts params to the usual host and hands a
 * ProgramVersionBean to the listener. doAppChuck sends a Request to an outside app-check service
 * through AppCheckModelCallBack. Because HttpRequestPresenter keeps one shared base URL,
 * doAppChuck switches it for that call and then sets it back.
 */
package com.calnotec.esports.model.impl;

import com.belnorex.base.proxy.net.HttpRequestPresenter;
import com.belnorex.base.request.Request;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.bean.AppVersionBean;
import com.calnotec.esports.bean.ProgramVersionBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.AppCheckModelCallBack;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMainModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class MainModelImpl extends ModelImplMedium implements IMainModel {

    @Override
    public void doGetProgramVersion(Params params, IMainModelListener listener) {
        post(params, new ModelCallBack<ProgramVersionBean>() {
            @Override
            protected void onNext(ProgramVersionBean programVersionBean) {
                listener.doGetProgramVersionSuccess(programVersionBean);
            }

            @Override
            protected void onError(String msg) {
                listener.doGetProgramVersionFail(msg);
            }
        });
    }

    @Override
    public void doAppChuck(Request request, IMainModelListener listener) {
        // Points the shared presenter's base URL at the external app-check host, so the relative
        // path used in the post below is resolved against it.
        HttpRequestPresenter.getInstance().setBaseUrl("https://www.pgyer.com/");
        post("apiv2/app/check", request, new AppCheckModelCallBack<AppVersionBean>() {
            @Override
            protected void onNext(AppVersionBean appVersionBean) {
                listener.doAppChuckSuccess(appVersionBean);
            }

            @Override
            protected void onError(String msg) {
                listener.doAppChuckFail(msg);
            }
        });
        // Set back, once post returns, to the host saved in Stash under host_address, so later
        // requests from other models go to the app's own server again.
        HttpRequestPresenter.getInstance().setBaseUrl(Stash.getString("host_address"));
    }
}
