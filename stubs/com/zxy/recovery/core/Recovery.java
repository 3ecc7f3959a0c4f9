// Stand-in for Recovery (com.zxy.recovery.core.Recovery, com.zxy.android:recovery, not served): restarts the app after a crash.
package com.zxy.recovery.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Installed as the default uncaught exception handler by init. After a crash it reports the
 * exception to the callback, starts the main page again (in RECOVER_ACTIVITY_STACK mode with
 * recoverStack, topped by the activities that were open, in their order) and ends the process.
 * While the app is in the background it restarts only when recoverInBackground is set. The app is
 * always restarted silently: there is no recovery page to choose from.
 */
public class Recovery {

    private static final String TAG = "Recovery";

    public enum SilentMode {
        /** Start only the main page. */
        RESTART,
        /** Start the main page and, with recoverStack, the activities that were open above it. */
        RECOVER_ACTIVITY_STACK
    }

    private static final Recovery INSTANCE = new Recovery();

    private boolean debug;
    private boolean recoverInBackground;
    private boolean recoverStack;
    private boolean recoverEnabled = true;
    private SilentMode silentMode = SilentMode.RESTART;
    private Class<? extends Activity> mainPage;
    private RecoveryCallback callback;

    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    /** Open activities, oldest first. */
    private final List<Activity> activities = new ArrayList<>();
    private int startedCount;

    private Recovery() {
    }

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        this.recoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        this.recoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        this.mainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        this.recoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        this.silentMode = mode == null ? SilentMode.RESTART : mode;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts tracking the application's activities and takes over uncaught exceptions; the handler
     * that was installed before gets them while recovery is disabled.
     */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == this.context) {
            return;
        }
        this.context = app;
        synchronized (activities) {
            activities.clear();
        }
        startedCount = 0;
        ((Application) app).registerActivityLifecycleCallbacks(new Tracker(app));
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof Handler)) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(new Handler());
        }
    }

    private class Handler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            onCrash(thread, throwable);
        }
    }

    private void onCrash(Thread thread, Throwable throwable) {
        if (debug) {
            Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        }
        if (!recoverEnabled || mainPage == null) {
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
            return;
        }
        report(throwable);
        if (startedCount > 0 || recoverInBackground) {
            restart();
        }
        Process.killProcess(Process.myPid());
    }

    private void report(Throwable throwable) {
        if (callback == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        callback.stackTrace(trace.toString());
        Throwable root = throwable;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        callback.cause(root.getMessage());
        StackTraceElement[] frames = root.getStackTrace();
        if (frames.length > 0) {
            StackTraceElement top = frames[0];
            callback.exception(root.getClass().getName(), top.getClassName(), top.getMethodName(), top.getLineNumber());
        } else {
            callback.exception(root.getClass().getName(), "", "", -1);
        }
        callback.throwable(throwable);
    }

    private void restart() {
        List<Intent> intents = new ArrayList<>();
        Intent main = new Intent(context, mainPage);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intents.add(main);
        if (silentMode == SilentMode.RECOVER_ACTIVITY_STACK && recoverStack) {
            synchronized (activities) {
                for (Activity activity : activities) {
                    if (activity.getClass() != mainPage && activity.getIntent() != null) {
                        intents.add(new Intent(activity.getIntent()).setFlags(0));
                    }
                }
            }
        }
        synchronized (activities) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
        context.startActivities(intents.toArray(new Intent[0]));
    }

    private class Tracker implements Application.ActivityLifecycleCallbacks {
        /** Only the application that init was last given is tracked. */
        private final Context app;

        Tracker(Context app) {
            this.app = app;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (app != context) {
                return;
            }
            synchronized (activities) {
                activities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (app == context) {
                startedCount++;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (app == context) {
                startedCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (activities) {
                activities.remove(activity);
            }
        }
    }
}
