/*
 * Relays app forum follow operations to the view. It fetches the followed and not-followed forum
 * lists, follows or unfollows one forum by app id, and saves a new order of followed forums.
 * Callers fill the request objects returned by the getters, then call a do-method. Each do-method
 * passes its request, a remote method name and "vboxService" to setContent, then calls the model
 * with the inherited params and the shared listener. The listener hands each success or failure
 * straight to the view, and drops it when getViewRef() returns null.
 */
package com.calnotec.esports.game_square.presenter;

import com.belnorex.base.utils.JsonUtil;
import com.calnotec.esports.base.ESportsBasePresenter;
import com.calnotec.esports.game_square.bean.AppForumFocusInfo;
import com.calnotec.esports.game_square.bean.request.FocusAppForum2Request;
import com.calnotec.esports.game_square.bean.request.FocusAppForumRequest;
import com.calnotec.esports.game_square.bean.request.UpdateFocusAppForumSortRequest;
import com.calnotec.esports.game_square.model.IFocusAppForumModel;
import com.calnotec.esports.game_square.model.impl.FocusAppForumModelImpl;

import java.util.ArrayList;
import java.util.List;

public class FocusAppForumPresenter extends ESportsBasePresenter<FocusAppForumModelImpl, IFocusAppForumModel.IFocusAppForumModelListener> {

    // 已关注/未关注列表
    private FocusAppForumRequest focusAppForumRequest = new FocusAppForumRequest();
    // 关注/取消关注
    private FocusAppForum2Request focusAppForum2Request = new FocusAppForum2Request();
    // 修改关注列表顺序
    private List<UpdateFocusAppForumSortRequest> updateFocusAppForumSortRequests = new ArrayList<>();

    /**
     * One listener instance serves every model call of this presenter. Each callback checks the
     * view reference first, so a result that arrives after the view is gone is discarded rather
     * than delivered.
     */
    private IFocusAppForumModel.IFocusAppForumModelListener listener = new IFocusAppForumModel.IFocusAppForumModelListener() {

        @Override
        public void doGetFocusAppForumListSuccess(List<AppForumFocusInfo> list) {
            if(getViewRef()!=null){
                getViewRef().doGetFocusAppForumListSuccess(list);
            }
        }

        @Override
        public void doGetFocusAppForumListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetFocusAppForumListFail(msg);
            }
        }

        @Override
        public void doGetNotFocusAppForumListSuccess(List<AppForumFocusInfo> list) {
            if(getViewRef()!=null){
                getViewRef().doGetNotFocusAppForumListSuccess(list);
            }
        }

        @Override
        public void doGetNotFocusAppForumListFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGetNotFocusAppForumListFail(msg);
            }
        }
        @Override
        public void doDelAppForumFocusSuccess(Integer appId, boolean success) {
            if(getViewRef()!=null){
                getViewRef().doDelAppForumFocusSuccess(appId,success);
            }
        }

        @Override
        public void doDelAppForumFocusFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doDelAppForumFocusFail(msg);
            }
        }

        @Override
        public void doFocusAppForumSuccess(Integer appId, boolean success) {
            if(getViewRef()!=null){
                getViewRef().doFocusAppForumSuccess(appId,success);
            }
        }

        @Override
        public void doFocusAppForumFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doFocusAppForumFail(msg);
            }
        }

        @Override
        public void doUpdateFocusAppForumSortSuccess(boolean success) {
            if(getViewRef()!=null){
                getViewRef().doUpdateFocusAppForumSortSuccess(success);
            }
        }

        @Override
        public void doUpdateFocusAppForumSortFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doUpdateFocusAppForumSortFail(msg);
            }
        }


    };

    /**
     * Both list calls send the same focusAppForumRequest and differ only in the remote method
     * name. Fields a caller sets for one list are therefore also sent by the other until they are
     * changed.
     */
    public void doGetFocusAppForumList(){
        setContent(focusAppForumRequest,"getFocusAppForumList","vboxService");
        model.doGetFocusAppForumList(params,listener);
    }

    public void doGetNotFocusAppForumList(){
        setContent(focusAppForumRequest,"getNotFocusAppForumList","vboxService");
        model.doGetNotFocusAppForumList(params,listener);
    }

    /**
     * Follow and unfollow share focusAppForum2Request and differ only in the method name. The
     * appid goes to the model as its own argument beside params, not through that object.
     */
    public void doDelAppForumFocus(Integer appid){
        setContent(focusAppForum2Request,"delAppForumFocus","vboxService");
        model.doDelAppForumFocus(appid,params,listener);
    }

    public void doFocusAppForum(Integer appid){
        setContent(focusAppForum2Request,"focusAppForum","vboxService");
        model.doFocusAppForum(appid,params,listener);
    }

    public void doUpdateFocusAppForumSort(){
        // With an empty list the model is never called, and the view gets
        // doUpdateFocusAppForumSortSuccess(true) at once, on the calling thread.
        if(updateFocusAppForumSortRequests.size()>0) {
            // The list is first turned into a JSON string by JsonUtil, so here setContent receives
            // text rather than a request object.
            setContent(JsonUtil.toJson(updateFocusAppForumSortRequests), "updateFocusAppForumSort", "vboxService");
            model.doUpdateFocusAppForumSort(params, listener);
        }else{
            listener.doUpdateFocusAppForumSortSuccess(true);
        }
    }

    /**
     * Returns the live list, not a copy, so callers add entries here before calling
     * doUpdateFocusAppForumSort. Entries remain in the list after a sort update is sent.
     */
    public List<UpdateFocusAppForumSortRequest> getUpdateFocusAppForumSortRequests() {
        return updateFocusAppForumSortRequests;
    }

    public FocusAppForum2Request getFocusAppForum2Request() {
        return focusAppForum2Request;
    }

    public FocusAppForumRequest getFocusAppForumRequest() {
        return focusAppForumRequest;
    }
}
