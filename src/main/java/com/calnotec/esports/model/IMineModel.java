/*
 * Model contract for updating the user from Params and uploading a face image File. Each call
 * reports through a listener with paired success and failure methods.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.belnorex.base.request.Request;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;

import java.io.File;

public interface IMineModel extends BaseModel {

    void doUpdateUser(Params params, IMineModelListener iMineModelListener);
    void doUploadUserFace(Request request, File file, IMineModelListener iMineModelListener);


    public interface IMineModelListener extends BaseView{

        void doUpdateUserSuccess(UserBean bean);
        void doUpdateUserFail(String msg);


        /**
         * Upload success carries a boxed Boolean, so unlike a primitive flag it may be null.
         */
        void doUploadUserFaceSuccess(Boolean aBoolean);

        void doUploadUserFaceFail(String msg);
    }
}
