/*
 * Binds an activity_pay_info layout to a `PayListViewModel`. The view model's pay item list and
 * item binding feed the `RecyclerView` adapter, and its refresh and load-more commands are wired
 * to the refresh layout. `setViewModel`, the list listener behind `onFieldChange` and
 * `invalidateAll` each record a change as a bit in `mDirtyFlags` and ask for a rebind.
 * `executeBindings` then takes and clears those bits under the lock and updates only the views
 * whose inputs changed. Instances come from `inflate` or `bind`, which refuse a root view without
 * this layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.poems.R;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class PayInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private PayListViewModel viewModel;

    /**
     * Bit 0x1 means the pay item list changed, 0x2 means the view model was replaced, and 0x4
     * means a full rebind. The field starts at -1 so every bit is set until the constructor's
     * `invalidateAll` narrows it to 0x4.
     */
    private    long mDirtyFlags = -1L;
    public PayInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, index 0, which `executeBindings` uses for the pay
        // item list.
        super(bindingComponent, root, 1);
        // Collects 4 views from the inflated tree: index 0 is the root, 1 the refresh layout, 2
        // the recycler view and 3 the toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, the only one by default that sets the layout manager and line
        // decoration.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x4 alone already satisfies every mask tested in
                // `executeBindings` (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false without storing anything, and
        // a value of the wrong type fails the cast.
        if (1 == variableId) {
            setViewModel((PayListViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable PayListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the adapter step (mask 0x7) and the refresh command step (mask 0x6)
            // run on the next pass, but not the layout setup (0x4).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PayListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, through `updateRegistration` in `executeBindings`,
        // so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<PayItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<PayItemViewModel> ViewModelObservableList, int fieldId) {
        // Only field id 0 marks the list dirty. A change reported with another id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change arriving during the pass sets
        // fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelLoadMoreClick = null;
        BindingCommand viewModelRefreshClick = null;
        ItemBinding<PayItemViewModel> viewModelPayItemBinding = null;
        PayListViewModel viewModel = this.viewModel;
        ObservableList<PayItemViewModel> viewModelPayItems = null;

        // For example, a list change alone leaves 0x1. This block and the adapter update run,
        // while the command block (0x6) and the layout setup (0x4) are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.payItems
                    viewModelPayItems = viewModel.payItems;
                }
                // Points the listener in slot 0 at the current list, or drops it when the model or
                // list is null. Later list changes then arrive through `onFieldChange` as slot 0.
                updateRegistration(0, viewModelPayItems);

                if (viewModel != null) {
                    // read viewModel.payItemBinding
                    viewModelPayItemBinding = viewModel.payItemBinding;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.refreshClick
                    viewModelRefreshClick = viewModel.refreshClick;
                    // read viewModel.loadMoreClick
                    viewModelLoadMoreClick = viewModel.loadMoreClick;
                }
        }
        // The linear layout manager and horizontal line manager are applied only on a full rebind,
        // not when just the model or list changes.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.recyclerView, LineManagers.horizontal());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model, both the item binding and the list reach the adapter as
            // null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelPayItemBinding, viewModelPayItems, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both commands are read together, so replacing the model rewires refresh and
            // load-more at once. A null model passes null for both.
            RefreshBinding.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshClick, viewModelLoadMoreClick);
        }
    }
    @NonNull
    public static PayInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to `bind`, so the tag check also guards this
        // path.
        return bind(inflater.inflate(R.layout.activity_pay_info, null, false), bindingComponent);
    }
    @NonNull
    public static PayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the two-argument form, this one can attach the inflated layout to the given
        // parent.
        return DataBindingUtil.<PayInfoBinding>inflate(inflater, R.layout.activity_pay_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's name. Any other view, including one with no tag,
        // throws before a binding is built.
        if (!"layout/activity_pay_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: viewModel.payItems
        0x2L: viewModel
        0x4L: invalidate all
    */
}
