// Stand-in for the MVVMHabit library, which isn't served: the view-model base with a progress
// dialog; it is a {@link c}, so the app's BaseActivity<V, VM extends c> takes its subclasses.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class BaseViewModel extends c {

    protected Context context;
    private ProgressDialog dialog;

    public BaseViewModel(Context context) {
        super(context);
        this.context = context;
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
