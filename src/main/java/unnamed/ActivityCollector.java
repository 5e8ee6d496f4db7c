package unnamed;

import com.belviren.poems.BaseActivity;

/**
 * Finishes the open screens: those tracked by {@link BaseActivity}, which include MainActivity.
 */
public class ActivityCollector {

    public static void finishAll() {
        BaseActivity.exitApp();
    }
}
