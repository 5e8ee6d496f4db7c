/*
 * Connects the fragment_tabbar3 layout to a QuThemeListViewModel through Android data binding, so
 * that the view model's item binding and theme list drive the RecyclerView. Setting a view model,
 * or a change to the observed list, only records a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers the list listener
 * and hands the list to the bindingcollectionadapter helpers. Instances come from the bind and
 * inflate factories, which check the root's layout tag first.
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

import com.belviren.poems.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds fragment_tabbar3 to a QuThemeListViewModel, showing its themeItems in a four-column grid.
 * Dirty bits: 1 means the list content changed, 2 means a new view model was set, 4 means full
 * invalidation.
 */
public class FragmentTabbar3Binding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the value.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RecyclerView recyclerView;

    @Nullable
    private QuThemeListViewModel viewModel;

    public FragmentTabbar3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which executeBindings uses for the
        // theme list.
        super(bindingComponent, root, 1);
        // Collects 2 views: index 0 is the root LinearLayout and index 1 is the RecyclerView,
        // matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Queues the first pass with bit 4, so both the layout manager and the adapter get set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 4 alone passes both the & 7 and & 4 tests in
            // executeBindings, so any earlier bits are covered.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only id handled here; any other id returns false, so the caller knows
        // nothing was applied.
        if (1 == variableId) {
            setViewModel((QuThemeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable QuThemeListViewModel viewModel) {
        // The field is written before the dirty bit, so the requested rebind reads the new model;
        // null is accepted and empties the grid's inputs.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public QuThemeListViewModel getViewModel() {
        return this.viewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the theme list registered in executeBindings; other slots are ignored.
                return onChangeViewModelObservableList((ObservableList<ThemeSearchItemViewModel>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelObservableList(ObservableList<ThemeSearchItemViewModel> viewModelObservableList, int fieldId) {
        // Only field id 0 marks the list dirty; returning false here means no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags2 = 0;
        ItemBinding<ThemeSearchItemViewModel> viewModelItemBinding = null;
        ObservableList<ThemeSearchItemViewModel> viewModelThemeItems = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during binding stay in the field for
            // the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuThemeListViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 counts; for example, after a new view model the flags are 2, and 2
        // & 7 = 2, so the list and the item binding are read again.
        if ((dirtyFlags2 & 7) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelThemeItems = viewModel.themeItems;
            }
            // Moves the list listener to this list; with a null view model the list is null and
            // slot 0 is left without a listener.
            updateRegistration(0, viewModelThemeItems);
        }
        // For example, flags 2 give 2 & 4 = 0, so a new view model keeps the existing four-column
        // grid.
        if ((dirtyFlags2 & 4) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.grid(4));
        }
        if ((dirtyFlags2 & 7) != 0) {
            // List changes reach this call too: flags 1 give 1 & 7 = 1, so the same list is passed
            // again; no custom adapter, item-id source or view-holder factory is supplied.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelThemeItems,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    @NonNull
    public static FragmentTabbar3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbar3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTabbar3Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_tabbar3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabbar3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbar3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then binds the new root
        // directly.
        return bind(inflater.inflate(R.layout.fragment_tabbar3, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabbar3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbar3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks this layout's root; a root from another layout carries a different tag and
        // reaches the exception.
        if ("layout/fragment_tabbar3_0".equals(view.getTag())) {
            return new FragmentTabbar3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
