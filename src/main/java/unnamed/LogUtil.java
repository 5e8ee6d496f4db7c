package unnamed;

import android.util.Log;

/**
 * Logs caught errors when {@link LogConfig} allows it.
 */
public class LogUtil {
    private static final String TAG = "poems";

    public static void printStackTrace(Throwable t) {
        if (LogConfig.enabled) {
            Log.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }
}
