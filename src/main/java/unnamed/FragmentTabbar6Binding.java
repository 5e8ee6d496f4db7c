/*
 * Shows a view model's themeItems list in a RecyclerView laid out as a four-column grid, inside a
 * root LinearLayout. setViewModel and changes to the watched list each set a dirty bit and request
 * a rebind. executeBindings then takes and clears those bits under the object's lock, moves the
 * list listener onto the current list, and passes the list and item binding to the RecyclerView.
 * The static inflate and bind methods build instances, and the constructor's call to invalidateAll
 * makes the first pass a full one.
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
 * Binds a layout holding a RecyclerView to an OtherThemeListViewModel. Dirty bits: 1 means the
 * observed themeItems list changed, 2 means the viewModel was replaced, and 4 means a full rebind.
 */
public class FragmentTabbar6Binding extends ViewDataBinding {
    @NonNull
    private  final LinearLayout rootLayout;

    /**
     * Read and written only under this object's lock, so bits set by a setter or list callback are
     * never lost to the clearing step in executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes             = null;
    @Nullable
    private static final SparseIntArray                  sViewsWithIds         = null;
    @NonNull
    private final        RecyclerView                    recyclerView;
    @Nullable
    private              OtherThemeListViewModel         viewModel;

    public FragmentTabbar6Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 gives the base class one observed slot, slot 0, which executeBindings fills with
        // themeItems and onFieldChange reacts to.
        super(bindingComponent, root, 1);
        // All bits are set here, and invalidateAll below replaces them with 4.
        this.mDirtyFlags = -1L;
        // Collects the layout's 2 tagged views: index 0 is the root LinearLayout and index 1 is
        // the RecyclerView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the lookup tags, and setRootTag then lets the root view lead back to this
        // binding.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView)bindings[1];
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 4 alone already passes every check in
            // executeBindings (4 & 7 and 4 & 4 are both nonzero).
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return 0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known, and any other id returns false. A value that is not an
        // OtherThemeListViewModel makes the cast throw ClassCastException.
        if (1 == variableId) {
            this.setViewModel((OtherThemeListViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable OtherThemeListViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock, not the field. The rebind is scheduled rather
        // than run at once, so several calls before the next frame lead to one pass.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public OtherThemeListViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch(localFieldId) {
            case 0:
                handled = this.onChangeViewModelObservableList((ObservableList)object, fieldId);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    private boolean onChangeViewModelObservableList(ObservableList<ThemeSearchItemViewModel> ViewModelObservableList, int fieldId) {
        boolean handled;
        // Only fieldId 0 counts as a change. Any other id returns false and leaves the flags as
        // they were.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen in one locked step, so bits set while this method runs
        // cause a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ItemBinding itemBinding = null;
        ObservableList<ThemeSearchItemViewModel> themeItems = null;
        OtherThemeListViewModel viewModel = this.viewModel;
        // Example: a list change alone gives flags 1, and 1 & 7 = 1, so the list is read again. A
        // new view model gives 2, which is also inside 7.
        if((dirtyFlags & 7L) != 0L) {
            if(viewModel != null) {
                // read viewModel.itemBinding
                itemBinding = viewModel.itemBinding;
                // read viewModel.themeItems
                themeItems = viewModel.themeItems;
            }
            // Moves the slot-0 listener onto the current list. With a null view model this passes
            // null, and the old list is no longer watched.
            this.updateRegistration(0, themeItems);
        }

        // Only a full rebind (bit 4) sets the layout manager, so a new view model or a list change
        // keeps the existing grid manager.
        if((dirtyFlags & 4L) != 0L) {
            // four-column grid
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.grid(4));
        }

        if((dirtyFlags & 7L) != 0L) {
            // The null adapter, item-id and view-holder-factory arguments leave those choices to
            // the library's defaults.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, themeItems, (BindingRecyclerViewAdapter)null, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }

    }
    @NonNull
    public static FragmentTabbar6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbar6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which chooses the binding class from the inflated layout's
        // root tag; the cast expects fragment_tabbar6 to map to this class.
        return (FragmentTabbar6Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_tabbar6, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTabbar6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbar6Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.fragment_tabbar6, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTabbar6Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabbar6Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root tag marks which binding fits the view. Any other tag, or no tag at
        // all, throws before the constructor touches the views.
        if(!"layout/fragment_tabbar6_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentTabbar6Binding(bindingComponent, view);
        }
    }
}
