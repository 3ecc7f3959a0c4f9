// Stand-in for React Native's ReactContext (com.facebook.react.bridge): the host's context, which knows the activity in front and the native modules.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactContext extends ContextWrapper {

    private WeakReference<Activity> currentActivity;
    private final Map<Class<?>, NativeModule> nativeModules = new LinkedHashMap<>();

    public ReactContext(Context base) {
        super(base);
    }

    /** The activity in front, or null when none is. */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostPause() {
    }

    public void onHostDestroy() {
        currentActivity = null;
    }

    public void registerNativeModule(NativeModule module) {
        nativeModules.put(module.getClass(), module);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return moduleClass.cast(nativeModules.get(moduleClass));
    }
}
