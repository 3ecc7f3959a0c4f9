/*
 * Loads an app's details, checks the signed-in user's password state, and checks whether the user
 * has bound a vbox, reporting each result to the view. Each do-method passes its request, a remote
 * method name and "vboxService" to setContent, then calls the model with the inherited params and
 * the shared listener. The presenter extends AppOrderPresenter, and its listener type also
 * declares the purchase and order callbacks.
 */
package com.calnotec.esports.game_square.presenter;

import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.game_square.bean.AppInfo;
import com.calnotec.esports.game_square.bean.request.AppInfoRequest;
import com.calnotec.esports.game_square.bean.request.CheckUserPWDRequest;
import com.calnotec.esports.game_square.bean.request.UserRequest;
import com.calnotec.esports.game_square.model.IGameDetailsModel;
import com.calnotec.esports.game_square.model.impl.GameDetailsModelImpl;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.wx.WXPayBean;

public class GameDetailsPresenter extends AppOrderPresenter<GameDetailsModelImpl,IGameDetailsModel.IGameDetailsModelListener> {

    // 请求详情
    private AppInfoRequest appInfoRequest = new AppInfoRequest();
    // 检查用户密码
    private CheckUserPWDRequest checkUserPWDRequest = new CheckUserPWDRequest();
    // 校验用户是否绑定云机
    private UserRequest userRequest = new UserRequest();

    /**
     * The three detail and check results are forwarded only while a view is attached. The six
     * purchase and order callbacks below have empty bodies, so those results are not passed on
     * through this listener.
     */
    private IGameDetailsModel.IGameDetailsModelListener listener = new IGameDetailsModel.IGameDetailsModelListener(){
        @Override
        public void doGeAppInfoSuccess(AppInfo appInfo) {
            if(getViewRef()!=null){
                getViewRef().doGeAppInfoSuccess(appInfo);
            }
        }

        @Override
        public void doGeAppInfoFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doGeAppInfoFail(msg);
            }
        }

        @Override
        public void doCheckUserPWDSuccess(boolean isEmpty) {
            if(getViewRef()!=null){
                getViewRef().doCheckUserPWDSuccess(isEmpty);
            }
        }

        @Override
        public void doCheckUserPWDFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doCheckUserPWDFail(msg);
            }
        }

        @Override
        public void doCheckUserBindVboxSuccess(boolean isBind) {
            if(getViewRef()!=null){
                getViewRef().doCheckUserBindVboxSuccess(isBind);
            }
        }

        @Override
        public void doCheckUserBindVboxFail(String msg) {
            if(getViewRef()!=null){
                getViewRef().doCheckUserBindVboxFail(msg);
            }
        }

        @Override
        public void doBuyFreeAppFail(String msg) {
        }

        @Override
        public void doBuyFreeAppSuccess(boolean success) {
        }

        @Override
        public void doCreateAlipayAppOrderFail(String msg) {
        }

        @Override
        public void doCreateAlipayAppOrderSuccess(String orderInfo) {
        }

        @Override
        public void doCreateWeixinAppOrderFail(String msg) {
        }

        @Override
        public void doCreateWeixinAppOrderSuccess(WXPayBean wxPayBean) {
        }
    };

    public void doGeAppInfo(){
        setContent(appInfoRequest,"getAppInfo","vboxService");
        model.doGeAppInfo(params,listener);
    }

    public void doCheckUserBindVbox(){
        setContent(userRequest,"checkUserBindVbox","vboxService");
        model.doCheckUserBindVbox(params,listener);
    }

    public void doCheckUserPWD(){
        // The user id is read from UserManager at call time rather than supplied by the caller.
        // When no user bean is present, the id is left as it was: the value from an earlier call,
        // or whatever the request held when constructed.
        UserBean userBean = UserManager.getInstance().getUserBean();
        if(userBean!=null) {
            checkUserPWDRequest.setUserId(userBean.getId());
        }
        setContent(checkUserPWDRequest,"checkUserPWD","vboxService");
        model.doCheckUserPWD(params,listener);
    }

    /**
     * The getters return the held request objects themselves, so fields the caller sets on them
     * are sent by the next matching do-method.
     */
    public AppInfoRequest getAppInfoRequest() {
        return appInfoRequest;
    }

    public CheckUserPWDRequest getCheckUserPWDRequest() {
        return checkUserPWDRequest;
    }

    public UserRequest getUserRequest() {
        return userRequest;
    }
}
