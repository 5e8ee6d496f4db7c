/*
 * Connects a view model to a screen with a toolbar and a RecyclerView. The RecyclerView shows the
 * view model's observable list of ColorItemViewModel items in a three-column grid. The toolbar
 * background follows the view model's selectedColorStyle integer. mDirtyFlags holds four bits: 0x1
 * means the list changed, 0x2 means the colour changed, 0x4 means the view model was replaced, and
 * 0x8 means full refresh. The masks 0xd and 0xe split the work in executeBindings, so a list
 * change never repaints the toolbar and a colour change never resets the adapter. The static
 * inflate and bind methods build an instance only from a root tagged with the activity_color_par
 * layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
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

import com.belviren.poems.R;

public class ActivityColorParBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view is found by id. All three views come from binding tags, which is why the constructor
     * clears the tag on each of them, the toolbar included.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;

    @NonNull
    private final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    private ColorListViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;
    public ActivityColorParBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 observables: local field 0 is colorItems and local field 1 is selectedColorStyle.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // The first pass must run with the full-refresh bit set, or the grid layout manager would
        // never be installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is inside the 0xd, 0xe and 0x8 masks, so this bit alone sets the layout manager,
            // the adapter and the toolbar background.
            mDirtyFlags = 0x8L;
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
            setViewModel((ColorListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ColorListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model refreshes the list and the toolbar
            // colour. It does not reinstall the layout manager.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ColorListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 holds the list and slot 1
        // holds the ObservableInt. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((ObservableList<ColorItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectbackagecolor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<ColorItemViewModel> ViewModelObservableList, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets 0x1, which only the 0xd mask contains, so the adapter is set again
            // while the toolbar is left alone.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelectbackagecolor(ObservableInt ViewModelSelectbackagecolor, int fieldId) {
        switch (fieldId) {
            // Sets 0x2, which is in 0xe but not in 0xd. For example, dirtyFlags 0x2 gives 0x2 &
            // 0xd = 0 and 0x2 & 0xe = 0x2, so only the background is repainted.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Taking and clearing the bits under the lock keeps any change that arrives during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<ColorItemViewModel> viewModelItemBinding = null;
        android.databinding.ObservableList<ColorItemViewModel> viewModelColorItems = null;
        // Stays 0 when the view model or its colour field is null.
        int viewModelSelectbackagecolorGet = 0;
        ObservableInt viewModelSelectBackGroundColor = null;
        ColorListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x8 | 0x4 | 0x1, so itemBinding and colorItems are read again on a full
            // refresh, a new view model, or a list change.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.colorItems
                        viewModelColorItems = viewModel.colorItems;
                    }
                // Registering even a null list drops the listener on a list owned by a previous
                // view model, so that list's later changes stop marking this binding dirty.
                updateRegistration(0, viewModelColorItems);
            }
            // 0xe = 0x8 | 0x4 | 0x2, so the colour is read again on a full refresh, a new view
            // model, or a colour change.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedColorStyle
                    viewModelSelectBackGroundColor = viewModel.selectedColorStyle;
                }
                // Slot 1 must match the case 1 branch in onFieldChange, or colour changes would be
                // handled as list changes.
                updateRegistration(1, viewModelSelectBackGroundColor);
                if (viewModelSelectBackGroundColor != null) {
                    viewModelSelectbackagecolorGet = viewModelSelectBackGroundColor.get();
                }
            }
        }
        // Only the full-refresh bit installs the three-column grid, so replacing the view model
        // keeps the existing layout manager.
        if ((dirtyFlags & 0x8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes null for the adapter, item ids and view holder factory. With no view model,
            // itemBinding and the list are null too.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelColorItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When the colour value is 0, the toolbar gets a ColorDrawable of colour 0, which is
            // fully transparent.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, android.databinding.adapters.Converters.convertColorToDrawable(viewModelSelectbackagecolorGet));
        }
    }

    @NonNull
    public static ActivityColorParBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColorParBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityColorParBinding) DataBindingUtil.inflate(inflater, R.layout.activity_color_par, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityColorParBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColorParBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_color_par, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityColorParBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityColorParBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the activity_color_par tag fails here with a RuntimeException that shows
        // the tag it found.
        if (!"layout/activity_color_par_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityColorParBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.colorItems
        flag 1 (0x2L): viewModel.selectedColorStyle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
