/*
 * Updates the user's profile with a plain post of params and uploads a face image file through the
 * inherited upload. Each forwards its Boolean or UserBean reply, or the error message, to the
 * listener.
 */
package com.calnotec.esports.model.impl;

import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.IMineModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.io.File;

public class MineModelImpl extends ModelImplMedium implements IMineModel{
    @Override
    public void doUpdateUser(Params params, IMineModelListener listener) {
        post(params, new ModelCallBack<UserBean>() {
            @Override
            protected void onNext(UserBean user) {
                listener.doUpdateUserSuccess(user);
            }

            @Override
            protected void onError(String msg) {
                listener.doUpdateUserFail(msg);
            }
        });
    }

    @Override
    public void doUploadUserFace(Request request, File file, IMineModelListener listener) {
        // upload gets the fixed name uploadUserFace, the request turned into a map by
        // makeMapRequest, and the file. A null request makes null go in place of the map instead
        // of failing here.
        upload("uploadUserFace",
                null==request ? null : request.makeMapRequest(),
                file,
                new ModelCallBack<Boolean>() {
                    @Override
                    protected void onNext(Boolean bean) {
                        listener.doUploadUserFaceSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        listener.doUploadUserFaceFail(msg);
                    }
                });
    }

}
