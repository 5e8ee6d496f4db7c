package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.io.File;

/**
 * The app's settings store, opened once by {@link #init} with the file name and mode the
 * application gives.
 */
public class PrefsHelper {

    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context, String name, int mode) {
        instance = new PrefsHelper(context.getSharedPreferences(name, mode));
    }

    public static PrefsHelper getInstance() {
        return instance;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The downloaded font of that file name in {@link DownloadConfig#fontDir}, or the default
     * typeface when there is no such file.
     */
    public Typeface getTypeface(String fontFileName) {
        File file = new File(DownloadConfig.fontDir, fontFileName);
        if (!file.isFile()) {
            return Typeface.DEFAULT;
        }
        return Typeface.createFromFile(file);
    }
}
