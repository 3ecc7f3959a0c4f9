/*
 * Updates the user's profile and uploads a face image, sending each outcome to the attached view
 * through one shared listener. Callers fill UpdateUserRequest or UserRequest through the getters,
 * then call the matching doUpdateUser overload. The two overloads take different paths: the
 * no-argument one goes through setContent and params, while the File one hands the UserRequest and
 * the file straight to the model.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.UpdateUserRequest;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.model.IMineModel;
import com.calnotec.esports.model.impl.MineModelImpl;

import java.io.File;

public class MinePresenter extends ESportsBasePresenter<MineModelImpl, IMineModel.IMineModelListener> {
    /**
     * Backs the profile-update call; one instance is kept for the life of the presenter.
     */
    private UpdateUserRequest request = new UpdateUserRequest();
    private UserRequest userRequest = new UserRequest();


    private IMineModel.IMineModelListener listener = new IMineModel.IMineModelListener() {

        @Override
        public void doUpdateUserSuccess(UserBean userBean) {
            // Each callback in this listener drops its result when getViewRef returns null, so
            // nothing reaches a detached view.
            if(getViewRef() != null){
                getViewRef().doUpdateUserSuccess(userBean);
            }
        }

        @Override
        public void doUpdateUserFail(String errorMessage) {
            if(getViewRef() != null){
                getViewRef().doUpdateUserFail(errorMessage);
            }
        }

        @Override
        public void doUploadUserFaceSuccess(Boolean aBoolean) {
            if (getViewRef() != null){
                getViewRef().doUploadUserFaceSuccess(aBoolean);
            }
        }

        @Override
        public void doUploadUserFaceFail(String s) {
            if (getViewRef() != null){
                getViewRef().doUploadUserFaceFail(s);
            }
        }
    };

    public void doUpdateUser(){
        setContent(request,"updateUser","userService");
        model.doUpdateUser(params,listener);
    }

    /**
     * Despite sharing the doUpdateUser name, this overload uploads the face image through
     * doUploadUserFace, skips setContent and params, and reports through doUploadUserFaceSuccess
     * or doUploadUserFaceFail.
     */
    public void doUpdateUser(File file){
        model.doUploadUserFace(userRequest,file,listener);
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }

    public UpdateUserRequest getRequest(){
        return request;
    }
}
