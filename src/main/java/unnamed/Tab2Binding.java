/*
 * Keeps a RecyclerView and a refresh layout in step with a RandomPoemListViewModel, using a
 * dirty-bit scheme. Setters and list callbacks set bits, and executeBindings takes and clears them
 * and redoes only the affected work. Bit 0x1 is the items list in slot 0, 0x2 the view model and
 * 0x4 a full rebind. The linear layout manager is set only on a full rebind, the adapter on any
 * change, and the reload command only when the model or everything changed.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.poems.R;

/**
 * Binds a RandomPoemListViewModel to the fragment_tab2 layout. Its items fill a RecyclerView inside a
 * refresh layout.
 */
public class Tab2Binding extends ViewDataBinding {

    
        @Nullable
        private static final IncludedLayouts includedLayouts;
        @Nullable
        private static final SparseIntArray viewsWithIds;
        static {
            includedLayouts = null;
            viewsWithIds = null;
        }
    
    
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Nullable
    private RandomPoemListViewModel viewModel;

    /**
     * Pending-change bits, guarded by the lock on this. The constructor's invalidateAll replaces
     * the -1 start with 0x4.
     */
    private long dirtyFlags = -1L;
    public Tab2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the items list.
        super(bindingComponent, root, 1);
        // Three views: the refresh layout is at index 1 and the RecyclerView at 2, and the casts
        // below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is part of every mask in executeBindings, so assigning it instead of adding it still
     * leads to a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((RandomPoemListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting null is allowed. The next pass unregisters the list listener and gives setAdapter a
     * null item binding and a null list.
     */
    public void setViewModel(@Nullable RandomPoemListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RandomPoemListViewModel getViewModel() {
        return viewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableList<PoemItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * A list change reported with fieldId 0 marks bit 0x1 and asks for a rebind; other ids are
     * ignored.
     */
    private boolean onChangeViewModelItems(ObservableList<PoemItemViewModel> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: an item is added, so dirtyFlags is 0x1. Since 0x1 & 0x7 is non-zero, itemBinding
     * and items are read again and setAdapter is called. Since 0x1 & 0x6 and 0x1 & 0x4 are zero,
     * the refresh handler and layout manager are left as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass schedule another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<PoemItemViewModel> viewModelItemsItemBinding = null;
        ObservableList<PoemItemViewModel> viewModelItems = null;
        RandomPoemListViewModel viewModel = this.viewModel;
        BindingCommand viewModelOnRefreshCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemsItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Points the slot-0 listener at the current list, or drops it when the model or
                // list is null.
                updateRegistration(0, viewModelItems);
                // The reload command has no listener, so it is read only for a new model or a full
                // rebind.
                if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reloadCommand
                        viewModelOnRefreshCommand = viewModel.reloadCommand;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, so replacing the model keeps the existing layout
            // manager.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemsItemBinding, viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Binds the reload command as the refresh handler, with no load-more handler.
            RefreshBinding.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, (BindingCommand) null);
        }
    }
    @NonNull
    public static Tab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Tab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Tab2Binding)DataBindingUtil.<Tab2Binding>inflate(inflater, R.layout.fragment_tab2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Tab2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Tab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_tab2, null, false), bindingComponent);
    }
    @NonNull
    public static Tab2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Tab2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout's root carries, before the
        // constructor casts the mapped views.
        if (!"layout/fragment_tab2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Tab2Binding(bindingComponent, view);
    }
}
