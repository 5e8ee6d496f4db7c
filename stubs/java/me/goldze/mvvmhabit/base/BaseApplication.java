// Stand-in for the MVVMHabit library, which isn't served: the application base, keeping the
// running instance for the library's own use (CaocConfig).
package me.goldze.mvvmhabit.base;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The application whose onCreate ran last, or null before that. */
    public static BaseApplication getInstance() {
        return instance;
    }
}
