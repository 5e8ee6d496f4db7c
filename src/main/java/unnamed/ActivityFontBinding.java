/*
 * Connects a view model to a screen with a toolbar, a title TextView and a RecyclerView. The
 * RecyclerView shows the view model's observable list of FontItemViewModel items in a linear
 * layout, and the title gets a click command from the view model. mDirtyFlags uses 0x1 for a list
 * change, 0x2 for a new view model and 0x4 for a full refresh. executeBindings uses these bits to
 * decide whether to set the command, the layout manager and the adapter. The static inflate and
 * bind methods build an instance only from a root tagged with the activity_font layout.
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
import android.widget.TextView;

import com.belviren.poems.R;

public class ActivityFontBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is found by id into slot 3, not by a binding tag, so the constructor leaves
        // its tag in place.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final LinearLayout container;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    private FontsViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;
    public ActivityFontBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot is reserved, and executeBindings uses it as local field 0 for the
        // fonts list.
        super(bindingComponent, root, 1);
        // Slots 0 to 2 are the tagged container, title and RecyclerView, and slot 3 is the toolbar
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes the 0x4, 0x6 and 0x7 masks, so it alone sets the command, the layout
            // manager and the adapter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable id 1 is accepted. Any other id is refused with false and the binding
            // is left unchanged.
            setViewModel((FontsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FontsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 passes 0x6 and 0x7 but not the 0x4-only test, so a new view model keeps the
            // existing layout manager.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FontsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<FontItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<FontItemViewModel> ViewModelObservableList, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Field id 0 sets 0x1, which passes only the 0x7 test, so the adapter is set again
                // and the title command is not.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps bits set by other threads during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<FontItemViewModel> viewModelFontItemBinding = null;
        android.databinding.ObservableList<FontItemViewModel> viewModelFonts = null;
        BindingCommand viewModelRestoreDefaultClick = null;
        FontsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // restoreDefaultClick is read only for a new view model or a full refresh. For
            // example, dirtyFlags 0x1 gives 0x1 & 0x6 = 0, so it is skipped.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.restoreDefaultClick
                        viewModelRestoreDefaultClick = viewModel.restoreDefaultClick;
                    }
            }


                // The list and its item binding are read on every pass that has any bit set, a
                // fonts change alone included.
                if (viewModel != null) {
                    // read viewModel.fontItemBinding
                    viewModelFontItemBinding = viewModel.fontItemBinding;
                    // read viewModel.fonts
                    viewModelFonts = viewModel.fonts;
                }
                // Registering even a null list drops the listener on the previous view model's
                // list.
                updateRegistration(0, viewModelFonts);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The title gets a null command when there is no view model.
            CommandBindingAdapter.onClickCommand(this.titleView, viewModelRestoreDefaultClick, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The linear layout manager is installed only on a full refresh, such as the first
            // pass after construction.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A list change (0x1) passes 0x7, so the adapter is set again with the same item
            // binding and list, as well as on the other bits.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelFontItemBinding, viewModelFonts, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    @NonNull
    public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFontBinding) DataBindingUtil.inflate(inflater, R.layout.activity_font, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_font, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFontBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFontBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the activity_font tag fails here with a RuntimeException that shows the
        // tag it found.
        if (!"layout/activity_font_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFontBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.fonts
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
