/*
 * Holds the signed-in UserBean, two adjustable delay values and a date string in one shared
 * instance from getInstance. clear() is the sign-out path: it drops the bean and removes the
 * stored login keys from Stash. It then opens LoginActivity from the current activity and asks App
 * to finish the other activities.
 */
package com.calnotec.esports.manager;

import com.belnorex.base.utils.Singleton;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.app.App;
import com.calnotec.esports.bean.UserBean;

public class UserManager {
    private static final Singleton<UserManager> PROFILE_MANAGER_SINGLETON = new Singleton<UserManager>() {
        @Override
        protected UserManager create() {
            return new UserManager();
        }
    };

    public static UserManager getInstance() {
        return UserManager.PROFILE_MANAGER_SINGLETON.get();
    }

    private UserManager() {
    }

    private UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Public, static and not final, so any code can change this value for every reader of it.
     */
    public static int DEFAULT_DELAY  = 300;

    /**
     * Both delays start at 1000 and are only changed through their setters.
     */
    private int 奖励任务_delay = 1000;
    private int 兑换专区_delay = 1000;

    public int get奖励任务_delay() {
        return 奖励任务_delay;
    }

    public void set奖励任务_delay(int 奖励任务_delay) {
        this.奖励任务_delay = 奖励任务_delay;
    }

    public int get兑换专区_delay() {
        return 兑换专区_delay;
    }

    public void set兑换专区_delay(int 兑换专区_delay) {
        this.兑换专区_delay = 兑换专区_delay;
    }

    /**
     * Returns null, not 0, when no user is set, so callers that unbox the result must check for
     * null first.
     */
    public Integer getUserId(){
        UserBean userBean = getUserBean();
        if (userBean != null){
            return userBean.getId();
        }
        return null;
    }

    public void clear() {
        userBean = null;
        Stash.clear("user_info");
        Stash.clear("user_mobile");
        Stash.clear("user_password");
        Stash.clear("session_id");
        Stash.clear("sign");
        LoginActivity.startActivity(App.getINSTANCE().getCurrentActivity());
        ((App) App.getINSTANCE()).finishAllActivityNoLoginActivity();
    }

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
