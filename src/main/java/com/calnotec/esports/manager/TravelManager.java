/*
 * Records a run of user actions into the Stash list under the key "travel" and, once five are
 * collected, asks AddActionLogService to log them. doTravelClear must be called first: it empties
 * the list and turns recording on, and doTravel does nothing until then. On the fifth entry
 * recording turns off. The service is called directly if it is already bound; otherwise it is
 * bound, and the inner ServiceConnection makes the call when the binder arrives.
 */
package com.calnotec.esports.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.belnorex.base.utils.Singleton;
import com.belnorex.base.utils.Stash;
import com.calnotec.esports.app.App;
import com.calnotec.esports.bean.TravelBean;
import com.calnotec.esports.service.AddActionLogService;

import java.util.ArrayList;

public class TravelManager {
    private static final Singleton<TravelManager> TRAVEL_MANAGER_SINGLETON = new Singleton<TravelManager>() {
        @Override
        protected TravelManager create() {
            return new TravelManager();
        }
    };
    public static TravelManager getInstance() {
        return TravelManager.TRAVEL_MANAGER_SINGLETON.get();
    }

    private TravelManager() {
    }
    /**
     * Off until doTravelClear and set back to false after the fifth action, so each clear allows
     * one run of at most five records.
     */
    private boolean start =false;
    public void doTravel(String action){
        if (!start){
            return;
        }
        if (TextUtils.isEmpty(action)){
            // A null or empty action is stored as "其他" so every call still adds exactly one entry.
            action = "其他";
        }
        ArrayList<TravelBean> list = Stash.getArrayList("travel",TravelBean.class);
        if (list == null){
            list = new ArrayList<>();
        }
        list.add(new TravelBean(action));
        Stash.put("travel",list);
        // Fires only when the size is exactly five, e.g. on the fifth call after a clear;
        // recording is then off, so later calls return at the top and the list stays at five.
        if (list.size() == 5){
            if (addActionLogService != null){
                addActionLogService.doAddWuActionLogEvent();
                start = false;
                return;
            }
            Intent intent = new Intent(App.getINSTANCE(), AddActionLogService.class);
            if (serviceConnection == null){
                // Created once and reused, so later binds pass the same connection object.
                serviceConnection = new TravelManager.ServiceConnection();
            }
            App.getINSTANCE().bindService(intent,serviceConnection, Context.BIND_AUTO_CREATE);
            start = false;
        }
    }
    public void doTravelClear(){
        start = true;
        Stash.clear("travel");
    }

    public ArrayList<TravelBean> getTravelList(){
        return Stash.getArrayList("travel",TravelBean.class);
    }

    private ServiceConnection serviceConnection;
    private AddActionLogService addActionLogService;
    private class ServiceConnection implements android.content.ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Runs after bindService connects: it keeps the service so the next fifth action can
            // call it without binding, then sends the event that caused this bind.
            AddActionLogService.AddActionLogBinder binder = (AddActionLogService.AddActionLogBinder) iBinder;

            addActionLogService = binder.getService();

            addActionLogService.doAddWuActionLogEvent();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // With the reference cleared, the next fifth action binds again instead of calling a
            // lost service.
            addActionLogService = null;
        }
    }
}
