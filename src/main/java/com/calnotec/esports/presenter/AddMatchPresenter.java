/*
 * Adds players and teams to a match and uploads images, forwarding each outcome to the view. The
 * two add calls fill params through setContent with the "matchService" service. The upload skips
 * setContent and passes the upload request object and file straight to the model. All three calls
 * share one listener, which forwards results only while the view reference is non-null.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.bean.AddMatchPersonnelBean;
import com.calnotec.esports.bean.AddMatchTeamBean;
import com.calnotec.esports.bean.request.AddMatchPersonnelRequest;
import com.calnotec.esports.bean.request.AddMatchTeamRequest;
import com.calnotec.esports.bean.request.UploadImageRequest;
import com.calnotec.esports.model.IAddMatchModel;
import com.calnotec.esports.model.impl.AddMatchModelImpl;
import com.calnotec.esports.view.IAddMatchView;

import java.io.File;

public class AddMatchPresenter extends MatchOrderPresenter<AddMatchModelImpl, IAddMatchView> {

    private AddMatchPersonnelRequest addMatchPersonnelRequest = new AddMatchPersonnelRequest();
    private AddMatchTeamRequest addMatchTeamRequest = new AddMatchTeamRequest();
    /**
     * Passed to the model as is on each upload; this class sets no fields on it.
     */
    private UploadImageRequest uploadImageRequest = new UploadImageRequest();

    private IAddMatchModel.IAddMatchModelListener listener = new IAddMatchModel.IAddMatchModelListener() {

        /**
         * 添加选手信息
         */
        @Override
        public void doAddMatchPersonnelSuccess(AddMatchPersonnelBean data) {
            if (getViewRef() != null) {
                getViewRef().doAddMatchPersonnelSuccess(data);
            }
        }

        @Override
        public void doAddMatchPersonnelFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAddMatchPersonnelFail(error);
            }
        }

        /**
         * 添加队伍信息
         */
        @Override
        public void doAddMatchTeamSuccess(AddMatchTeamBean data) {
            if (getViewRef() != null) {
                getViewRef().doAddMatchTeamSuccess(data);
            }
        }

        @Override
        public void doAddMatchTeamFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAddMatchTeamFail(error);
            }
        }

        /**
         * 上传图片
         */
        @Override
        public void doUploadImageSuccess(String data) {
            // The upload result arrives as a String and is handed to the view unchanged.
            if (getViewRef() != null) {
                getViewRef().doUploadImageSuccess(data);
            }
        }

        @Override
        public void doUploadImageFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doUploadImageFail(error);
            }
        }
    };


    /**
     * 添加选手
     */
    public void doAddMatchPersonnel() {
        // Order matters: setContent first fills the shared params with this request and method
        // name, then the model sends them.
        setContent(addMatchPersonnelRequest, "addMatchPersonnel", "matchService");
        model.doAddMatchPersonnel(params, listener);
    }

    /**
     * 添加团队
     */
    public void doAddMatchTeam() {
        setContent(addMatchTeamRequest, "addMatchTeam", "matchService");
        model.doAddMatchTeam(params, listener);
    }

    /**
     * 上传图片
     */
    public void doUploadImage(File file) {
        // Unlike the add calls, this bypasses setContent and params; the model receives the
        // request object and the file directly.
        model.doUploadImage(uploadImageRequest, file, listener);
    }

    public AddMatchPersonnelRequest getAddMatchPersonnelRequest() {
        return addMatchPersonnelRequest;
    }

    /**
     * Callers fill the returned request before calling doAddMatchTeam, since that method sends the
     * request's current state.
     */
    public AddMatchTeamRequest getAddMatchTeamRequest() {
        return addMatchTeamRequest;
    }
}
