// Stand-in for React Native's ReactInstanceManager (com.facebook.react): the JavaScript host. The JS bundle is not part of this project, so no JavaScript runs; the native side is real.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

/**
 * createReactContextInBackground makes the ReactApplicationContext and the native modules of every
 * package, registered in that context by class. The context follows the activity that is in front.
 */
public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentContext;
    private Activity currentActivity;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    public synchronized void createReactContextInBackground() {
        if (currentContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                context.registerNativeModule(module);
            }
        }
        if (currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        currentContext = context;
    }

    public synchronized ReactContext getCurrentReactContext() {
        return currentContext;
    }

    public synchronized void onHostResume(Activity activity) {
        currentActivity = activity;
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    public synchronized void onHostPause(Activity activity) {
        if (currentContext != null && activity == currentActivity) {
            currentContext.onHostPause();
        }
    }

    public synchronized void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            currentActivity = null;
            if (currentContext != null) {
                currentContext.onHostDestroy();
            }
        }
    }
}
