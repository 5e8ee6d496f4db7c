// Stand-in for the MVVMHabit library, which isn't served: divider factories for RecyclerView
// binding (ViewAdapter.setLineManager).
package me.goldze.mvvmhabit.binding.viewadapter.recyclerview;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

public class LineManagers {

    public interface LineManagerFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }

    /** Horizontal lines between the rows of a vertical list (the theme's list divider). */
    public static LineManagerFactory horizontal() {
        return new LineManagerFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                return new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            }
        };
    }
}
