// Stand-in for the logger of the Alibaba UT tracking SDK, which isn't served: writes to the
// Android log.
package unnamed;

import android.util.Log;

import java.util.Arrays;

public class UtLogger {

    private static final String DEFAULT_TAG = "UtLogger";

    /** Logs the arguments, each as text, one after another. */
    public static void log(String tag, Object... args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            text.append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : String.valueOf(arg));
        }
        Log.d(tag != null ? tag : DEFAULT_TAG, text.toString());
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        Log.e(tag != null ? tag : DEFAULT_TAG, message != null ? message : String.valueOf(throwable), throwable);
    }
}
