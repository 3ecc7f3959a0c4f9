/*
 * A bound service that hands clients its own instance through a local Binder. Through that
 * instance, clients can replay a stored login or send action-log events using presenters created
 * with the service. Clients bind, call getService on the returned AddActionLogBinder, then call
 * the public methods directly.
 */
package com.calnotec.esports.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.belnorex.base.utils.Stash;
import com.calnotec.esports.presenter.AddActionLogPresenter;
import com.calnotec.esports.presenter.LoginPresenter;

public class AddActionLogService extends Service {

    private AddActionLogBinder addActionLogBinder = new AddActionLogBinder();

    private AddActionLogPresenter addActionLogPresenter = new AddActionLogPresenter();

    private LoginPresenter loginPresenter = new LoginPresenter();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same binder for every bind, so all clients reach one service instance.
        return addActionLogBinder;
    }


    public class AddActionLogBinder extends Binder {

        public AddActionLogService getService() {
            return AddActionLogService.this;
        }
    }

    public void doLogin() {
        String mobile = Stash.getString("user_mobile");
        // Runs only when a mobile number is stashed, reusing the stashed password; with no stored
        // mobile the call does nothing.
        if (!TextUtils.isEmpty(mobile)) {
            String password = Stash.getString("user_password");
            loginPresenter.getRequest().setMobile(mobile);
            loginPresenter.getRequest().setPassword(password);
            loginPresenter.doLogin(null);
        }
    }

    public void doAddActionLogEvent(Integer actionType) {
        // Each event is forwarded unchanged to the presenter; actionType is passed through as
        // given.
        addActionLogPresenter.doAddActionLog(actionType);
    }

    public void doAddWuActionLogEvent() {
        addActionLogPresenter.doAddWuActionLog();
    }
}
