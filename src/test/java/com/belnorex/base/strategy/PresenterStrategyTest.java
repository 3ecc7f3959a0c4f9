/*
 * Starts a HolyActivity whose two fields carry @PresenterInject. It checks that the base class
 * fills both fields with presenters bound to the activity as their view, and that each view
 * reference is cleared when the activity is destroyed.
 */
package com.belnorex.base.strategy;

import android.app.Application;
import android.os.Bundle;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.belnorex.base.ioc.annotation.PresenterInject;
import com.belnorex.base.medium.HolyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterStrategyTest {

    public static class FirstPresenter extends BasePresenter<BaseView> {
    }

    public static class SecondPresenter extends BasePresenter<BaseView> {
    }

    /**
     * The type parameter names only FirstPresenter, yet SecondPresenter is expected to be injected
     * and bound too.
     */
    public static class HostActivity extends HolyActivity<FirstPresenter> implements BaseView {
        @PresenterInject
        FirstPresenter first;
        @PresenterInject
        SecondPresenter second;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is already in place while the base
            // class sets up the screen.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void bindsInjectedPresentersAndUnbindsOnDestroy() {
        // setup drives create, start and resume, so injection has run by the time the fields are
        // read.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();

        assertNotNull(activity.first);
        assertNotNull(activity.second);
        assertSame(activity, activity.first.getViewRef());
        assertSame(activity, activity.second.getViewRef());

        // destroy runs onDestroy, after which both presenters must have dropped the activity.
        controller.destroy();
        assertNull(activity.first.getViewRef());
        assertNull(activity.second.getViewRef());
    }
}
