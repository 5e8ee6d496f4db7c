/*
 * Binds one search history row to a SearchHistoryItemViewModel: the row's TextView shows the
 * history entry's search text, and a click on the row runs the view model's click command. The
 * static inflate and bind factories either inflate the layout or wrap an existing view, and every
 * path ends in the constructor, which collects the two views and marks everything dirty.
 * setViewModel and invalidateAll only set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later reads and clears those bits and pushes the values into the views. No
 * observable fields are watched, so later changes inside the view model reach the views only when
 * setViewModel or invalidateAll runs again.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.poems.R;
import com.belviren.poems.db.Searchhistory;

public class ItemHistorytextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Bit value 1 means the view model was replaced and bit value 2 means a full rebind is needed.
     * The start value -1 sets every bit until the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private SearchHistoryItemViewModel viewModel;

    public ItemHistorytextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 is the number of views to collect: index 0 is the root LinearLayout and index 1 is
        // the TextView. Clearing their tags afterwards keeps them from being read as binding tags
        // again.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemHistorytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistorytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHistorytextBinding) DataBindingUtil.inflate(inflater, R.layout.item_historytext, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHistorytextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistorytextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_historytext, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemHistorytextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHistorytextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's own tag is accepted. A view from another layout, or
        // one already bound and so with its tag cleared, ends in the RuntimeException.
        if ("layout/item_historytext_0".equals(view.getTag())) {
            return new ItemHistorytextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops any pending view-model bit, but value 2 alone
            // already passes the mask 3 test in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is routed to setViewModel; any other id returns false to tell the
        // caller this binding has no such variable. A non-null object of another type makes the
        // cast throw.
        if (1 != variableId) {
            return false;
        }
        setViewModel((SearchHistoryItemViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable SearchHistoryItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SearchHistoryItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        BindingCommand bindingCommand;
        String viewModelSearchHistorySearchtext;
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared inside one lock, so a setViewModel that runs during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchHistoryItemViewModel viewModel = this.viewModel;
        // Mask 3 is true after either setViewModel (bit 1) or invalidateAll (bit 2). With a null
        // view model, both the command and the text become null, so the row is blanked and its
        // click handler cleared rather than left showing the previous entry.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                bindingCommand = viewModel.clickCommand;
            } else {
                bindingCommand = null;
            }
            Searchhistory viewModelSearchHistory = viewModel != null ? viewModel.searchHistory : null;
            viewModelSearchHistorySearchtext = viewModelSearchHistory != null ? viewModelSearchHistory.getSearchtext() : null;
        } else {
            viewModelSearchHistorySearchtext = null;
            bindingCommand = null;
        }
        if ((dirtyFlags & 3) != 0) {
            CommandBindingAdapter.onClickCommand(this.mboundView0, bindingCommand, false);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSearchHistorySearchtext);
        }
    }
}
