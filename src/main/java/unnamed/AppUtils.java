package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Sets up the download folder, and opens app store pages.
 */
public class AppUtils {

    public static void init(Context context) {
        DownloadConfig.init(context.getApplicationContext());
    }

    /**
     * Opens the store page of the package in an app store; says so in a toast when no store app is
     * installed.
     */
    public static void goAppShop(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("没有找到应用商店");
        }
    }
}
