/*
 * Loads the app forums a user follows and submits a new forum post. The list request sends a
 * UserRequest through setContent and the inherited params. Submission also calls setContent on its
 * AddForumRequest, but then passes that request object and its file directly to the model instead
 * of params. One listener forwards each success or failure to the view only when getViewRef is
 * non-null. Callers fill both requests through their getters before calling the actions.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.request.UserRequest;
import com.calnotec.esports.game_square.bean.AddForumIdBean;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.bean.request.AddForumRequest;
import com.calnotec.esports.game_square.model.IAppForumAddModel;
import com.calnotec.esports.game_square.model.impl.AppForumAddModelImpl;

import java.util.List;

/**
 * 新增帖子Presenter
 */
public class AppForumAddPresenter extends ESportsBasePresenter<AppForumAddModelImpl, IAppForumAddModel.IAppForumAddModelListener> {

    /**
     * Sent only by doGetFocusAppForumList and reused across calls.
     */
    private UserRequest userRequest;

    /**
     * Holds the post data, including the file that doAddAppForum hands to the model as a separate
     * argument.
     */
    private AddForumRequest addForumRequest;

    //监听
    private IAppForumAddModel.IAppForumAddModelListener listener = new IAppForumAddModel.IAppForumAddModelListener() {
        // The list is passed to the view unchanged; nothing is forwarded when getViewRef is null.
        @Override
        public void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> appForumFocusInfoList) {
            if(getViewRef() != null){
                getViewRef().doGetFocusAppForumListSuccess(appForumFocusInfoList);
            }
        }

        @Override
        public void doGetFocusAppForumListFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doGetFocusAppForumListFail(errorMsg);
            }
        }

        @Override
        public void doAddAppForumSuccess(AddForumIdBean addForumIdBean) {
            if(getViewRef() != null){
                getViewRef().doAddAppForumSuccess(addForumIdBean);
            }
        }

        @Override
        public void doAddAppForumFail(String errorMsg) {
            if(getViewRef() != null){
                getViewRef().doAddAppForumFail(errorMsg);
            }
        }
    };

    public AppForumAddPresenter(){
        super();
        userRequest = new UserRequest();
        addForumRequest = new AddForumRequest();
    }

    /**
     * 请求用户关注的APP列表
     */
    public void doGetFocusAppForumList(){
        // The method name sent here is getAppTopicList, not the name of this action.
        this.setContent(userRequest, "getAppTopicList", "vboxService");
        this.model.doGetFocusAppForumList(params, listener);
    }

    /**
     * 提交新增帖子
     */
    public void doAddAppForum(){
        this.setContent(addForumRequest, "addAppForum", "vboxService");
        // The model receives the request itself and its file rather than params, so whatever the
        // request and file hold at this moment is what gets submitted.
        this.model.doAddAppForum(addForumRequest, addForumRequest.getFile(), listener);
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }

    public AddForumRequest getAddForumRequest() {
        return addForumRequest;
    }
}
