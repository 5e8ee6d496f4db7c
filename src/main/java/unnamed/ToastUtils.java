/*
 * Shows short or long toasts from any thread. When the caller is already on the main looper the
 * toast is made at once; otherwise it is posted to a Handler on the main looper. Both public
 * methods differ only in the duration they pass.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belviren.poems.AppContext;

/**
 * Short and long toasts with the application context of {@link AppContext#getContext}; shown on
 * the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // A thread with no looper gets null from myLooper, which never equals the main looper, so
        // such threads also take the posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.getContext(), text, duration).show();
                }
            });
        }
    }
}
