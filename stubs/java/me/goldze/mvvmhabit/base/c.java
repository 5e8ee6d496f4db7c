// Stand-in for the MVVMHabit library, which isn't served: the view-model base the app's view
// models extend (under this short name), holding their Context in {@code aa}.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c {

    protected Context aa;

    public c(Context context) {
        this.aa = context;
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
        Intent intent = new Intent(aa, activityClass);
        if (!(aa instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        aa.startActivity(intent);
    }
}
