/*
 * Registers AppModule as the only native module for a React Native instance and supplies no view
 * managers.
 */
package prireria.module;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 把原生模块 AppModule（JS 中的 AppInfo）交给 React Native；没有原生 View
 */
public class AppPackage implements ReactPackage {

    /**
     * The Application argument is accepted but not kept.
     */
    public AppPackage(Application application) {
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // A new AppModule is created on each call, bound to the context passed in.
        modules.add(new AppModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
