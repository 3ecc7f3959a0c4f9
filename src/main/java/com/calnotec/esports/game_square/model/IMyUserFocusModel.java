/*
 * Declares a paged query for the user focus list plus focus and unfocus actions on a user, with
 * one shared listener. The list arrives as a PageCallBack of UserFocusBean. Both actions take an
 * Integer id beside Params, and their Success callbacks carry an Integer id with the boolean.
 * Their Fail callbacks carry only a message, so a failure cannot be matched to a user through this
 * interface.
 */
package com.calnotec.esports.game_square.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserFocusBean;

import java.util.List;

/**
 * @描述 游戏天地关注用户 数据模型 接口
 */
public interface IMyUserFocusModel extends BaseModel {

    void doGetMyUserFocus(Params params, IMyUserFocusModelListener listener);

    void doFocusUser(Integer id, Params params, IMyUserFocusModelListener listener);

    void doDelUserFocus(Integer id, Params params, IMyUserFocusModelListener listener);

    interface IMyUserFocusModelListener extends BaseView {

        void doGetMyUserFocusSuccess(PageCallBack<List<UserFocusBean>> result);

        void doGetMyUserFocusFail(String msg);

        void doFocusUserSuccess(Integer id, boolean result);

        void doFocusUserFail(String msg);

        void doDelUserFocusSuccess(Integer id, boolean result);

        void doDelUserFocusFail(String msg);
    }

}
