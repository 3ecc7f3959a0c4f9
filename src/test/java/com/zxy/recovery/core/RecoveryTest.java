package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zxy.recovery.callback.RecoveryCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecoveryTest {

    public static class MainPage extends Activity {
    }

    public static class OtherPage extends Activity {
    }

    @Test
    public void restartsMainPageAfterUncaughtException() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Throwable> reported = new ArrayList<>();
        // configured as App.initRecovery does
        Recovery.getInstance()
                .debug(true)
                .recoverInBackground(false)
                .recoverStack(true)
                .mainPage(MainPage.class)
                .recoverEnabled(true)
                .silent(true, Recovery.SilentMode.RECOVER_ACTIVITY_STACK)
                .callback(new RecoveryCallback() {
                    @Override public void stackTrace(String exceptionMessage) { }
                    @Override public void cause(String cause) { }
                    @Override public void exception(String type, String className, String methodName, int line) { }
                    @Override public void throwable(Throwable throwable) { reported.add(throwable); }
                })
                .init(app);
        Activity other = Robolectric.buildActivity(OtherPage.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        RuntimeException crash = new RuntimeException("boom");
        Thread worker = new Thread(() -> { throw crash; });
        worker.start();
        worker.join();

        assertEquals(1, reported.size());
        assertSame(crash, reported.get(0));
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(MainPage.class.getName()));
        assertTrue(started.contains(OtherPage.class.getName()));
        assertTrue(other.isFinishing());
    }
}
