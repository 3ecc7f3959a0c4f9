/*
 * Loads the user's message list, delivered as a PageCallBack of MessageBean. Callers fill the
 * request returned by getUserMessageRequest, then call doGetUserMessage. That call packs the
 * request through setContent as "getUserMessage" on "userService" and passes the resulting params
 * to the model. The inner listener relays the model's success or failure message to the attached
 * view.
 */
package com.calnotec.esports.presenter;

import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.bean.MessageBean;
import com.calnotec.esports.bean.request.UserMessageRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IUserMessageModel;
import com.calnotec.esports.model.impl.UserMessageModelImpl;

import java.util.List;

public class UserMessagePresenter extends ESportsBasePresenter<UserMessageModelImpl,
        IUserMessageModel.IUserMessageModelListener>{

    /**
     * A single instance is kept for the presenter's life, so values set through the getter stay in
     * place for every later call to doGetUserMessage.
     */
    private UserMessageRequest userMessageRequest=new UserMessageRequest();

    public UserMessageRequest getUserMessageRequest() {
        return userMessageRequest;
    }

    public void doGetUserMessage(){
        setContent(userMessageRequest,"getUserMessage","userService");
        model.doGetUserMessage(params,listener);
    }


    private IUserMessageModel.IUserMessageModelListener listener=new IUserMessageModel.IUserMessageModelListener() {
        @Override
        public void doGetUserMessageSuccess(PageCallBack<List<MessageBean>> result) {
            // The view can be detached before the model answers. The null check then drops the
            // result instead of calling into a missing view.
            if(getViewRef()!=null){
                getViewRef().doGetUserMessageSuccess(result);
            }
        }

        @Override
        public void doGetUserMessageFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetUserMessageFail(msg);
            }
        }
    };
}
