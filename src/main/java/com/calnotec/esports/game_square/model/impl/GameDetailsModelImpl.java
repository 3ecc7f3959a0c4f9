/*
 * Adds an app info lookup and two Boolean user checks to the methods inherited from
 * AppOrderModelImpl. Each passes the caller's Params to post and forwards the result or error
 * message to an IGameDetailsModelListener.
 */
package com.calnotec.esports.game_square.model.impl;

import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.model.IGameDetailsModel;

/**
 * Extending AppOrderModelImpl rather than ModelImplMedium means this class also carries whatever
 * request methods that class defines.
 */
public class GameDetailsModelImpl extends AppOrderModelImpl implements IGameDetailsModel {
    @Override
    public void doGeAppInfo(Params params, IGameDetailsModelListener listener) {
        post(params, new ModelCallBack<AppInfo>() {
            @Override
            protected void onNext(AppInfo data) {
                listener.doGeAppInfoSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doGeAppInfoFail(err);
            }
        });
    }

    @Override
    public void doCheckUserPWD(Params params, IGameDetailsModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doCheckUserPWDSuccess(data);
            }

            // This overrides the two-argument onError, so the int code is received here and
            // dropped, and only the message reaches doCheckUserPWDFail.
            @Override
            protected void onError(int code,String err) {
                listener.doCheckUserPWDFail(err);
            }
        });
    }

    @Override
    public void doCheckUserBindVbox(Params params, IGameDetailsModelListener listener) {
        post(params, new ModelCallBack<Boolean>() {
            @Override
            protected void onNext(Boolean data) {
                listener.doCheckUserBindVboxSuccess(data);
            }

            @Override
            protected void onError(String err) {
                listener.doCheckUserBindVboxFail(err);
            }
        });
    }
}
