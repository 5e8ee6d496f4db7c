package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where downloads go. Fonts are the only downloads, so both names are the one folder "fonts" in
 * the app's files folder; set by {@link AppUtils#init}.
 */
public class DownloadConfig {
    public static String downloadDir;
    public static String fontDir;

    static void init(Context context) {
        downloadDir = new File(context.getFilesDir(), "fonts").getPath();
        fontDir = downloadDir;
    }
}
