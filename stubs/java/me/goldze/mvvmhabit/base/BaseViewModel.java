// Stand-in for the MVVMHabit library, which isn't served: the view-model base the app's view
// models extend, holding their Context in {@code context}, with a progress dialog.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

public class BaseViewModel {

    protected Context context;
    private ProgressDialog dialog;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    /** Called by the screen once its binding and this view model are set up. */
    public void onCreate() {
    }

    /** Called by the screen when it is destroyed. */
    public void onDestroy() {
    }

    /** Called by the screen after onCreate; subclasses register their message receivers here. */
    public void registerRxBus() {
    }

    /** Called by the screen before onDestroy; subclasses drop their message receivers here. */
    public void removeRxBus() {
    }

    public void startActivity(Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows a "please wait" dialog over the screen this view model belongs to. */
    public void showDialog() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
