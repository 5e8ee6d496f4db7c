/*
 * Keeps the RecyclerView of fragment_tabbar1 in step with a PoemThemeListViewModel. setViewModel
 * and changes to the themeItems list set bits in dirtyFlags (0x1 for the list, 0x2 for the model,
 * 0x4 for a full rebind), and executeBindings later takes and clears them. Every bit leads to a
 * new setAdapter call with the current itemBinding and list. The four-column grid layout manager
 * is set only on a full rebind.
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

/**
 * Binds a PoemThemeListViewModel to the fragment_tabbar1 layout. Its themeItems fill a four-column
 * grid, and there is no refresh layout.
 */
public class TabBar1Binding extends ViewDataBinding {

    
        /**
         * Null for both, so mapBindings collects only the tagged views.
         */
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
    @Nullable
    private PoemThemeListViewModel viewModel;

    /**
     * Pending bits, changed only under the lock on this. The constructor's invalidateAll sets them
     * to 0x4 before any pass.
     */
    private long dirtyFlags = -1L;
    public TabBar1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, 0, for the themeItems list.
        super(bindingComponent, root, 1);
        // Two views: the container at index 0 and the RecyclerView at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Requests the first pass, which sets the grid layout manager and the adapter.
        invalidateAll();
    }

    /**
     * 0x4 is inside both masks of executeBindings, so this always leads to a full pass.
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
            setViewModel((PoemThemeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model clears the list registration and gives setAdapter null for both the item
     * binding and the items on the next pass.
     */
    public void setViewModel(@Nullable PoemThemeListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PoemThemeListViewModel getViewModel() {
        return viewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeItems((ObservableList<ThemeSearchItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * A change with fieldId 0 on the themeItems list marks bit 0x1 and returns true so a rebind is
     * scheduled. Other ids return false.
     */
    private boolean onChangeViewModelThemeItems(ObservableList<ThemeSearchItemViewModel> ViewModelThemeItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a new model is set, so dirtyFlags is 0x2. 0x2 & 0x7 is non-zero, so itemBinding and
     * themeItems are read and setAdapter runs again. 0x2 & 0x4 is zero, so the grid layout manager
     * is kept.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under one lock, so a change during the pass is kept for the next rebind.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<ThemeSearchItemViewModel> viewModelThemeItemsItemBinding = null;
        ObservableList<ThemeSearchItemViewModel> viewModelThemeItems = null;
        PoemThemeListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelThemeItemsItemBinding = viewModel.itemBinding;
                    // read viewModel.themeItems
                    viewModelThemeItems = viewModel.themeItems;
                }
                // Moves the slot-0 listener to the current themeItems list, or removes it when the
                // model or list is null.
                updateRegistration(0, viewModelThemeItems);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // grid(4) arranges the items in four columns. It runs only on a full rebind.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelThemeItemsItemBinding, viewModelThemeItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    @NonNull
    public static TabBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TabBar1Binding)DataBindingUtil.<TabBar1Binding>inflate(inflater, R.layout.fragment_tabbar1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabBar1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_tabbar1, null, false), bindingComponent);
    }
    @NonNull
    public static TabBar1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabBar1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout tag on its root is rejected with a RuntimeException before
        // any cast.
        if (!"layout/fragment_tabbar1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabBar1Binding(bindingComponent, view);
    }
}
