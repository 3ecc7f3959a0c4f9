// Stand-in for React Native's ReactActivity (com.facebook.react): a screen that shows a JavaScript component; with no bundle here its root view stays empty.
package com.facebook.react;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the application's ReactInstanceManager which activity is in front. A subclass that names
 * a main component gets an empty root view and the host's context is made.
 */
public abstract class ReactActivity extends AppCompatActivity {

    /** The JavaScript component to show, or null for none. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    protected final ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    private boolean hosted() {
        return getApplication() instanceof ReactApplication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getMainComponentName() != null) {
            setContentView(new FrameLayout(this));
            if (hosted()) {
                getReactInstanceManager().createReactContextInBackground();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hosted()) {
            getReactInstanceManager().onHostResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hosted() && getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hosted() && getReactNativeHost().hasInstance()) {
            getReactInstanceManager().onHostDestroy(this);
        }
    }
}
