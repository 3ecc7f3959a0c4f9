/*
 * Holds one UserHDMInfoBean in a shared instance returned by getInstance, which hands back what
 * the Singleton holder's get() yields from create(); callers store the bean, read its hdm value
 * and drop it with clear().
 */
package com.calnotec.esports.manager;

import com.belnorex.base.utils.Singleton;
import com.calnotec.esports.bean.UserHDMInfoBean;

public class HDMManager {
    private static final Singleton<HDMManager> HDM_MANAGER_SINGLETON = new Singleton<HDMManager>() {
        @Override
        protected HDMManager create() {
            return new HDMManager();
        }
    };

    public static HDMManager getInstance() {
        return HDMManager.HDM_MANAGER_SINGLETON.get();
    }

    private HDMManager() {
    }
    private UserHDMInfoBean userHDMInfoBean;

    public UserHDMInfoBean getUserHDMInfoBean() {
        return userHDMInfoBean;
    }

    public void setUserHDMInfoBean(UserHDMInfoBean userHDMInfoBean) {
        this.userHDMInfoBean = userHDMInfoBean;
    }

    /**
     * Returns 0 when no bean is set, including after clear(), so callers always get a number.
     */
    public double getHDM(){
        if (userHDMInfoBean == null){
            return 0;
        }
        return userHDMInfoBean.getHdm();
    }

    public void clear() {
        userHDMInfoBean = null;
    }
}
