/*
 * Connects the poetry filter screen's views to a PoetryFilterViewModel: a title text and a list of
 * items. Changes to the model's filterTitle field and poetryItems list are observed under local
 * ids 0 and 1 and set bits 0x1 and 0x2 in mDirtyFlags. setViewModel sets 0x4 and invalidateAll
 * sets 0x8. executeBindings then re-reads and applies only the groups whose mask overlaps those
 * bits.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.poems.R;

public class ActivitySearchFilterBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because this layout has no included sub-layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Only the toolbar is found by id, into slot 3 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * May be null. executeBindings then gives the title null text and the list a null adapter
     * source.
     */
    @Nullable
    private PoetryFilterViewModel mViewModel;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView titleTextView;
    @NonNull
    private final RecyclerView filterRecyclerView;
    /**
     * Found through its id rather than a binding tag. It gets no binding and its tag is kept.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * Bits: 0x1 title, 0x2 item list, 0x4 view model, 0x8 full refresh. Starts at -1 until the
     * constructor's invalidateAll stores 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public ActivitySearchFilterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 sets the number of observable slots, local ids 0 and 1.
        super(bindingComponent, root, 2);
        // Four slots: root, title, list and toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.filterRecyclerView = (RecyclerView) bindings[2];
        this.filterRecyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks 0xd and 0xe include 0x8, so this single bit refreshes the title, the list
            // and the one-time layout setup.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled. Other ids return false, and a value of the wrong type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((PoetryFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PoetryFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls inside both 0xd and 0xe, so a new model re-reads its title and list, but
            // not the layout manager setup tied to 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PoetryFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the slots passed to updateRegistration: 0 for the title field, 1 for the item
        // list.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFilterTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelObservableList((android.databinding.ObservableList<CollectItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFilterTitle(android.databinding.ObservableField<java.lang.String> ViewModelFilterTitle, int fieldId) {
        // Only field id 0 sets bit 0x1 and asks for a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<CollectItemViewModel> ViewModelObservableList, int fieldId) {
        // Only field id 0 sets bit 0x2, so the adapter is applied again on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under the lock, so a change during the pass sets a fresh bit
        // and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelObservableListItemViewAndViewModelObservableListItemBindingViewDataBindingItemView = null;
        PoetryFilterViewModel viewModel = mViewModel;
        java.lang.String viewModelFilterTitleGet = null;
        android.databinding.ObservableList viewModelObservableList = null;
        android.databinding.ObservableField<java.lang.String> viewModelFilterTitle = null;


        if ((dirtyFlags & 0xfL) != 0) {



            // Example: a title change gives flags 0x1, and 0x1 & 0xd is non-zero, so only the
            // title is read and set while the list block (0xe) is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filterTitle
                        viewModelFilterTitle = viewModel.filterTitle;
                    }
                    // Registers slot 0 on the current field, or drops the old registration when it
                    // is null.
                    updateRegistration(0, viewModelFilterTitle);


                    if (viewModelFilterTitle != null) {
                        // read viewModel.filterTitle.get()
                        viewModelFilterTitleGet = viewModelFilterTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.poetryItems
                        viewModelObservableList = viewModel.poetryItems;
                        // read viewModel.itemBinding
                        viewModelObservableListItemViewAndViewModelObservableListItemBindingViewDataBindingItemView = viewModel.itemBinding;
                    }

                // Moves slot 1's listener to the current list, so changes to a previous model's
                // list stop reaching this binding.
                updateRegistration(1, viewModelObservableList);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no model or no title field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelFilterTitleGet);
        }
        // Runs only on a full refresh: a linear layout with LineManagers.horizontal() lines is set
        // once, not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.filterRecyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.filterRecyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The list and its item binding come from the same model read, so a model swap updates
            // both together.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.filterRecyclerView, viewModelObservableListItemViewAndViewModelObservableListItemBindingViewDataBindingItemView, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }


    @NonNull
    public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_search_filter and returns this binding type.
        return android.databinding.DataBindingUtil.<ActivitySearchFilterBinding>inflate(inflater, R.layout.activity_search_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_search_filter, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchFilterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including null, before the
        // constructor casts its children.
        if (!"layout/activity_search_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchFilterBinding(bindingComponent, view);
    }

}
