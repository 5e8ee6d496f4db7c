/*
 * Connects the search screen's views to a SearchViewModel. The class wraps the inflated layout's
 * views, records which parts of the model changed as bits in mDirtyFlags, and writes only those
 * parts into the views when executeBindings runs. The model's six observables (history list,
 * result list, search text and three visibility ints) are registered under local ids 0 to 5, and
 * each change callback sets the matching bit, 0x1 to 0x20. setViewModel sets 0x40 and
 * invalidateAll sets 0x80, and either bit makes every group be read again. The search box is bound
 * both ways: an inverse listener writes typed text back into searchText.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.poems.R;

/**
 * Instances come from the static inflate and bind methods, which require the root view to carry
 * this layout's tag.
 */
public class ActivitySearchBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views located by resource id instead of a binding tag: the toolbar goes to slot 10 and
     * R.id.textView2 to slot 11 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView clearHistoryIcon;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Image view whose click runs the model's backCommand.
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText searchEditText;
    @NonNull
    private final ImageView clearButton;
    @NonNull
    private final TextView searchButton;
    @NonNull
    private final RecyclerView resultRecyclerView;
    @NonNull
    private final RelativeLayout historyLayout;
    @NonNull
    private final RecyclerView historyRecyclerView;
    /**
     * Taken from slot 11 through its id. It gets no binding and its tag is not cleared.
     */
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView clearHistoryText;
    /**
     * Taken from slot 10 through its id. Nothing is bound to it.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * May be null. Every read in executeBindings and in the inverse listener checks it first, so a
     * null model leaves the views with null text, visibility 0 (View.VISIBLE) and null lists.
     */
    @Nullable
    private SearchViewModel mViewModel;
    /**
     * Two-way half of the text binding: copies what the user typed into viewModel.searchText.
     */
    private InverseBindingListener searchEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Text reaches searchText only when both the model and its field are non-null, so typing
        // while no model is set is dropped. set() fires the field's callback, which sets bit 0x4,
        // and the next pass writes the same text back into the box.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.get()
            //         is viewModel.searchText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SearchViewModel viewModel = mViewModel;
            // viewModel.searchText
            android.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull1 = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchText = viewModel.searchText;

                viewModelSearchTextJavaLangObjectNull1 = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull1) {

                    viewModelSearchText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 history items, 0x2 result visibility, 0x4 search text, 0x8 clear-button
     * visibility, 0x10 result list, 0x20 history visibility, 0x40 view model, 0x80 full refresh.
     * The constructor's invalidateAll replaces the starting -1 with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Example: the toolbar's id maps to 10, so mapBindings stores the toolbar in bindings[10],
        // which the constructor then reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.textView2, 11);
    }

    public ActivitySearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sets the number of observable slots, matching local field ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6);
        // Collects the 12 views into one array, indexed by binding tag or by the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.clearHistoryIcon = (ImageView) bindings[8];
        // Clearing each bound view's tag once it has been located leaves the tag free for other
        // uses. hintText and toolbar were found by id and are skipped.
        this.clearHistoryIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.searchEditText = (EditText) bindings[2];
        this.searchEditText.setTag(null);
        this.clearButton = (ImageView) bindings[3];
        this.clearButton.setTag(null);
        this.searchButton = (TextView) bindings[4];
        this.searchButton.setTag(null);
        this.resultRecyclerView = (RecyclerView) bindings[5];
        this.resultRecyclerView.setTag(null);
        this.historyLayout = (RelativeLayout) bindings[6];
        this.historyLayout.setTag(null);
        this.historyRecyclerView = (RecyclerView) bindings[9];
        this.historyRecyclerView.setTag(null);
        this.hintText = (TextView) bindings[11];
        this.clearHistoryText = (TextView) bindings[7];
        this.clearHistoryText.setTag(null);
        this.toolbar = (Toolbar) bindings[10];
        // Links the root view to this binding object.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass, so the views are
        // filled before any model change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because each mask tested in executeBindings
            // includes 0x80, so this single bit refreshes everything, including the one-time setup
            // block.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a change has not yet reached the views.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the id that setViewModel also announces, is handled. Any other id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is in every mask except the 0x80-only block. A new model, or null, therefore
     * re-reads all commands, lists, text and visibilities, but the layout managers and the text
     * watcher are not set up again.
     */
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells property listeners of this binding that variable 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id is the slot that executeBindings passed to updateRegistration for that
        // observable. Returning true asks the base class for a rebind, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHistoryItems((android.databinding.ObservableList<SearchHistoryItemViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelSearchresultVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelBookLike((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelClearBtnVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelObservableList((android.databinding.ObservableList<java.lang.Object>) object, fieldId);
            case 5:
                return onChangeViewModelHistoryVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHistoryItems(android.databinding.ObservableList<SearchHistoryItemViewModel> ViewModelHistoryItems, int fieldId) {
        // Only field id 0, the id these registered observables report, sets a dirty bit. Any other
        // id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives only resultRecyclerView's visibility.
     */
    private boolean onChangeViewModelSearchresultVisibility(android.databinding.ObservableInt ViewModelSearchresultVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Typing reaches this callback through the inverse listener, and also when the model sets
     * searchText directly.
     */
    private boolean onChangeViewModelBookLike(android.databinding.ObservableField<java.lang.String> ViewModelBookLike, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives only clearButton's visibility.
     */
    private boolean onChangeViewModelClearBtnVisibility(android.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 makes the result list's adapter be applied again with the current list and item
     * binding.
     */
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<java.lang.Object> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives only historyLayout's visibility.
     */
    private boolean onChangeViewModelHistoryVisibility(android.databinding.ObservableInt ViewModelHistoryVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBookLikeGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelHistoryItemsItemViewAndViewModelHistoryItemsItemBindingViewDataBindingItemView = null;
        int viewModelClearBtnVisibilityGet = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelObservableListItemViewAndViewModelObservableListItemBindingViewDataBindingItemView = null;
        android.databinding.ObservableInt viewModelHistoryVisibility = null;
        int viewModelHistoryVisibilityGet = 0;
        android.databinding.ObservableList viewModelHistoryItems = null;
        int viewModelSearchresultVisibilityGet = 0;
        android.databinding.ObservableList viewModelObservableList = null;
        android.databinding.ObservableInt viewModelSearchresultVisibility = null;
        android.databinding.ObservableInt viewModelClearBtnVisibility = null;
        BindingCommand viewModelClearCommand = null;
        SearchViewModel viewModel = mViewModel;
        BindingCommand viewModelDeleteHistoryCommand = null;
        BindingCommand viewModelBackBtn = null;
        android.databinding.ObservableField<java.lang.String> viewModelBookLike = null;
        BindingCommand viewModelSearchEditTextContent = null;
        BindingCommand viewModelSearchEditTextFocus = null;
        BindingCommand viewModelClearHistoryClick = null;
        BindingCommand viewModelSearchCommand = null;

        // 0xff spans all eight bits, so the reads below are skipped when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // Commands are plain fields rather than observables, so they have no registration and
            // are read again only when the model or everything changes.
            if (((dirtyFlags & 0xc0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackBtn = viewModel.backCommand;
                    // read viewModel.clearHistoryCommand
                    viewModelClearHistoryClick = viewModel.clearHistoryCommand;
                    // read viewModel.focusChangeCommand
                    viewModelSearchEditTextFocus = viewModel.focusChangeCommand;
                    // read viewModel.textChangeCommand
                    viewModelSearchEditTextContent = viewModel.textChangeCommand;
                    // read viewModel.deleteHistoryCommand
                    viewModelDeleteHistoryCommand = viewModel.deleteHistoryCommand;
                    // read viewModel.clearCommand
                    viewModelClearCommand = viewModel.clearCommand;
                    // read viewModel.searchCommand
                    viewModelSearchCommand = viewModel.searchCommand;
                }
            }
            if (((dirtyFlags & 0xd0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.searchResults
                    viewModelObservableList = viewModel.searchResults;
                    // read viewModel.searchItemBinding
                    viewModelObservableListItemViewAndViewModelObservableListItemBindingViewDataBindingItemView = viewModel.searchItemBinding;
                }

                // Moves slot 4's listener to the current result list, or removes it when the list
                // or the model is null. After a model swap, the old list's changes no longer set
                // 0x10.
                updateRegistration(4, viewModelObservableList);
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.historyItems
                    viewModelHistoryItems = viewModel.historyItems;
                    // read viewModel.historyItemBinding
                    viewModelHistoryItemsItemViewAndViewModelHistoryItemsItemBindingViewDataBindingItemView = viewModel.historyItemBinding;
                }

                // Same for slot 0 and the history list, so its changes set bit 0x1.
                updateRegistration(0, viewModelHistoryItems);
            }
            if (((dirtyFlags & 0xc2L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.resultVisibility
                    viewModelSearchresultVisibility = viewModel.resultVisibility;
                }
                // Registration runs even for null, so a field from a previous model stops
                // reporting into this binding.
                updateRegistration(1, viewModelSearchresultVisibility);


                // With no field, the value stays 0, which shows the result list.
                if (viewModelSearchresultVisibility != null) {
                    // read viewModel.resultVisibility.get()
                    viewModelSearchresultVisibilityGet = viewModelSearchresultVisibility.get();
                }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelBookLike = viewModel.searchText;
                }
                updateRegistration(2, viewModelBookLike);


                // With no field, the text stays null and setText receives null.
                if (viewModelBookLike != null) {
                    // read viewModel.searchText.get()
                    viewModelBookLikeGet = viewModelBookLike.get();
                }
            }
            if (((dirtyFlags & 0xc8L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.clearButtonVisibility
                    viewModelClearBtnVisibility = viewModel.clearButtonVisibility;
                }
                updateRegistration(3, viewModelClearBtnVisibility);


                if (viewModelClearBtnVisibility != null) {
                    // read viewModel.clearButtonVisibility.get()
                    viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.historyVisibility
                    viewModelHistoryVisibility = viewModel.historyVisibility;
                }
                updateRegistration(5, viewModelHistoryVisibility);


                if (viewModelHistoryVisibility != null) {
                    // read viewModel.historyVisibility.get()
                    viewModelHistoryVisibilityGet = viewModelHistoryVisibility.get();
                }
            }
        }
        // Each command is wired again whenever the model changes, so the views run the current
        // model's commands.
        if ((dirtyFlags & 0xc0L) != 0) {

            CommandBindingAdapter.onClickCommand(this.clearHistoryIcon, viewModelDeleteHistoryCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView1, viewModelBackBtn, false);
            TextWatcherBindingAdapter.addTextChangedListener(this.searchEditText, viewModelSearchEditTextContent);
            CommandBindingAdapter.onFocusChangeCommand(this.searchEditText, viewModelSearchEditTextFocus);
            CommandBindingAdapter.onClickCommand(this.clearButton, viewModelClearCommand, false);
            CommandBindingAdapter.onClickCommand(this.searchButton, viewModelSearchCommand, false);
            CommandBindingAdapter.onClickCommand(this.clearHistoryText, viewModelClearHistoryClick, false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Runs for bits 0x4, 0x40 or 0x80: model text is written into the box after the model
            // changes or a refresh.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, viewModelBookLikeGet);
        }
        // One-time setup on a full refresh only: attaches the inverse listener as the box's
        // after-change watcher, gives results a linear layout with LineManagers.horizontal()
        // lines, and lays history out as a three-column grid.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextandroidTextAttrChanged);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.resultRecyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.resultRecyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LineManagers.horizontal());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.historyRecyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Example: with clearButtonVisibility holding 8 (View.GONE), bit 0x8 alone is enough
            // to hide the button here without touching other views.
            this.clearButton.setVisibility(viewModelClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.resultRecyclerView.setVisibility(viewModelSearchresultVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The item binding and the list are passed together, so both come from the same model
            // read under mask 0xd0.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.resultRecyclerView, viewModelObservableListItemViewAndViewModelObservableListItemBindingViewDataBindingItemView, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Hides or shows the whole history block, including its header and list.
            this.historyLayout.setVisibility(viewModelHistoryVisibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Bit 0x1 or a model change re-applies the history adapter with the current list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.historyRecyclerView, viewModelHistoryItemsItemViewAndViewModelHistoryItemsItemBindingViewDataBindingItemView, viewModelHistoryItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_search and builds the binding, attaching to
        // root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no layout params from a container, then
        // goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view that is not this layout's root, including one with a null tag, fails here
        // before the constructor casts its children.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

}
