// Stand-in for the MVVMHabit library, which isn't served: crash capture. apply() installs an
// uncaught-exception handler that logs the crash and opens the restart activity.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * A crash opens the restart activity as a new task, unless capture is off, the previous crash was
 * less than minTimeBetweenCrashesMs ago (then the handler that was there before takes it), or, in
 * silent background mode, no activity is started. There is no error screen here, so
 * showRestartButton and errorDrawable have no effect. The process is not killed.
 */
public class CaocConfig {

    public static final int BACKGROUND_MODE_SILENT = 0;
    private static final int BACKGROUND_MODE_SHOW = 1;
    private static final String TAG = "CaocConfig";

    private int backgroundMode = BACKGROUND_MODE_SHOW;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    private Class<? extends Activity> restartActivity;

    private static CrashHandler handler;

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivity) {
            config.restartActivity = restartActivity;
            return this;
        }

        /** Installs the handler for the running BaseApplication (a second apply replaces the first). */
        public void apply() {
            BaseApplication base = BaseApplication.getInstance();
            if (base == null) {
                throw new IllegalStateException("CaocConfig needs a BaseApplication whose onCreate has run");
            }
            Application app = (Application) base.getApplicationContext();
            synchronized (CaocConfig.class) {
                Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
                Thread.UncaughtExceptionHandler previous = current instanceof CrashHandler
                        ? ((CrashHandler) current).previous : current;
                if (handler != null) {
                    handler.app.unregisterActivityLifecycleCallbacks(handler);
                }
                handler = new CrashHandler(app, config, previous);
                app.registerActivityLifecycleCallbacks(handler);
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }
        }
    }

    private static final class CrashHandler implements Thread.UncaughtExceptionHandler,
            Application.ActivityLifecycleCallbacks {
        final Application app;
        final CaocConfig config;
        final Thread.UncaughtExceptionHandler previous;
        private int startedActivities;
        private String lastActivity;
        private long lastCrashTime;

        CrashHandler(Application app, CaocConfig config, Thread.UncaughtExceptionHandler previous) {
            this.app = app;
            this.config = config;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            long now = System.currentTimeMillis();
            boolean tooSoon = lastCrashTime != 0 && now - lastCrashTime < config.minTimeBetweenCrashesMs;
            lastCrashTime = now;
            // When restartActivity is null, the crash goes to the previous handler here, whereas
            // CustomActivityOnCrash falls back to the app's launcher activity as the one to
            // restart.
            if (!config.enabled || tooSoon || config.restartActivity == null) {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
                return;
            }
            if (config.showErrorDetails) {
                Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
            } else {
                Log.e(TAG, "uncaught exception in " + thread.getName());
            }
            if (config.trackActivities) {
                Log.e(TAG, "last activity: " + lastActivity);
            }
            if (config.backgroundMode == BACKGROUND_MODE_SILENT && startedActivities == 0) {
                return;
            }
            final Intent intent = new Intent(app, config.restartActivity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                app.startActivity(intent);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        app.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            lastActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            lastActivity = activity.getClass().getName();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
