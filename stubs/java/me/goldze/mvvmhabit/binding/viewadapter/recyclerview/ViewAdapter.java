// Stand-in for the MVVMHabit library, which isn't served: the RecyclerView binding adapter that
// adds a divider made by a LineManagers factory.
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public class ViewAdapter {

    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }
}
