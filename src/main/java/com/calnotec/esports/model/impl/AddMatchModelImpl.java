/*
 * Implements adding personnel and adding teams by passing Params to the inherited post, and
 * implements image upload by passing the fixed name "uploadImage", an optional field map and the
 * file to the inherited upload. Each call gets its own anonymous ModelCallBack, typed to the
 * result it expects, which forwards onNext and onError to the listener's matching success and fail
 * methods.
 */
package com.calnotec.esports.model.impl;

import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.AddMatchPersonnelBean;
import com.calnotec.esports.bean.AddMatchTeamBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IAddMatchModel;

import java.io.File;

public class AddMatchModelImpl extends MatchOrderModelImpl implements IAddMatchModel {

    @Override
    public void doAddMatchPersonnel(Params params, final IAddMatchModelListener listener) {
        post(params, new ModelCallBack<AddMatchPersonnelBean>() {

            @Override
            protected void onNext(AddMatchPersonnelBean data) {
                listener.doAddMatchPersonnelSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doAddMatchPersonnelFail(error);
            }
        });
    }

    @Override
    public void doAddMatchTeam(Params params, final IAddMatchModelListener listener) {
        post(params, new ModelCallBack<AddMatchTeamBean>() {

            @Override
            protected void onNext(AddMatchTeamBean data) {
                listener.doAddMatchTeamSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doAddMatchTeamFail(error);
            }
        });
    }

    @Override
    public void doUploadImage(Request request, File file, final IAddMatchModelListener listener) {
        // A null request becomes a null map instead of calling makeMapRequest on null, so an
        // upload with no extra fields does not throw here; the file is passed on as it is.
        upload("uploadImage", request == null ? null : request.makeMapRequest(), file, new ModelCallBack<String>() {

            @Override
            protected void onNext(String data) {
                listener.doUploadImageSuccess(data);
            }

            @Override
            protected void onError(String error) {
                listener.doUploadImageFail(error);
            }
        });
    }
}
