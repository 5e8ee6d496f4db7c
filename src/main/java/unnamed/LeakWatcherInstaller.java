package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Makes a {@link RefWatcher} that watches every destroyed activity of the application.
 */
public class LeakWatcherInstaller {

    public static RefWatcher install(Application application) {
        final RefWatcher refWatcher = new RefWatcher();
        // The running application, which is the one activities report to, also when the given one
        // was started by another application class.
        Application running = (Application) application.getApplicationContext();
        running.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                refWatcher.watch(activity);
            }
        });
        return refWatcher;
    }
}
