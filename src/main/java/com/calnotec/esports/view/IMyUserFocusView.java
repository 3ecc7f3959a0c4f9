/*
 * Callbacks for the user's focus list: a paged list of UserFocusBean, plus focus and delete-focus
 * actions.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.game_square.bean.UserFocusBean;

import java.util.List;

public interface IMyUserFocusView extends BaseView {

    void doGetMyUserFocusSuccess(PageCallBack<List<UserFocusBean>> page);

    void doGetMyUserFocusFail(String msg);

    /**
     * Delete and focus success both pass the target userId as a boxed Integer beside the boolean,
     * so the view knows which user the result refers to.
     */
    void doDelUserFocusSuccess(Integer userId, boolean isSuccess);

    void doDelUserFocusFail(String msg);

    void doFocusUserSuccess(Integer userId, boolean isSuccess);

    void doFocusUserFail(String msg);

}
