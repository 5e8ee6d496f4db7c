// Stand-in for the LitePal ORM, which isn't served: keeps the application context that the
// SQLite store in org.litepal.crud opens its database with.
package org.litepal;

import android.content.Context;

public class LitePalApplication {

    private static Context context;

    /**
     * Called by the application's onCreate. A later call with another application (as in each
     * Robolectric test) makes the store reopen its database under that application.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        LitePalApplication.context = appContext != null ? appContext : context;
    }

    public static synchronized Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePalApplication.initialize(Context) has not been called");
        }
        return context;
    }
}
