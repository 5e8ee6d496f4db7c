/*
 * Connects the fragment2 layout to an AuthorListViewModel. It finds the layout's views once, then
 * copies the view model's click commands, author list, dynasty text, arrow drawable and dropdown
 * visibility into them. Changes arrive in two steps: setViewModel or an observer callback ORs a
 * bit into mDirtyFlags and requests a rebind, and executeBindings later clears the flags under the
 * lock and refreshes only the view groups tied to the set bits. Observers exist only for values
 * registered through updateRegistration inside executeBindings, so a new model's observables are
 * watched from the next pass on. The static inflate and bind methods create instances.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.poems.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds an AuthorListViewModel into R.layout.fragment2. Dirty bits: 1 eraselect, 2 era, 4
 * selectimg, 8 observableList, 16 view model replaced, 32 full rebind. Each group of views
 * refreshes when its own bit, 16 or 32 is set.
 */
public class Fragment2Binding extends ViewDataBinding {
    /**
     * No included layouts are used, so mapBindings gets null here; sViewsWithIds instead maps view
     * IDs to binding slots for views found by ID rather than by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final RecyclerView mboundView23;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    @NonNull
    public final ImageView zhifubaoimg;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces that with 32
     * before the first pass; every read or write of it happens inside synchronized (this).
     */
    private long mDirtyFlags = -1;
    /**
     * Read once at the start of executeBindings; null is allowed and leaves every bound value at
     * its empty default: null commands, text, drawable and list, and visibility 0.
     */
    @Nullable
    private AuthorListViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 24 and 25 come after the tagged views in slots 0 to 23, which is why mapBindings
        // is asked for 26 slots.
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.zhifubaoimg, 25);
    }

    /**
     * The 4 passed to super is the number of observer slots, matching ids 0 to 3 used by
     * updateRegistration and onFieldChange.
     */
    public Fragment2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        // mapBindings walks the inflated tree and fills an array indexed by slot, so each cast
        // below relies on the layout putting that view type in that slot; a mismatch throws
        // ClassCastException here.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (RecyclerView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // toolbar and zhifubaoimg are found by ID through sViewsWithIds, so their tags are left as
        // they are.
        this.toolbar = (Toolbar) bindings[24];
        this.twinklingRefreshLayout = (TwinklingRefreshLayout) bindings[22];
        this.twinklingRefreshLayout.setTag(null);
        this.zhifubaoimg = (ImageView) bindings[25];
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full pass; with no view model set it binds every view to its null or
        // zero value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 32 alone is enough for a full refresh because every mask in executeBindings
            // includes 32; assigning instead of ORing loses nothing, since 32 already covers any
            // pending bits.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means executeBindings still has views to refresh.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows this binding does not hold it, and a non-AuthorListViewModel object for id
        // 1 throws ClassCastException at the cast.
        if (1 != variableId) {
            return false;
        }
        setViewModel((AuthorListViewModel) variable);
        return true;
    }

    /**
     * Sets only bit 16, yet every field mask includes 16, so the next pass re-reads all fields
     * from the new model and moves the observers onto them. For example, flags 16 match masks 48,
     * 56, 49, 50 and 52, while the layout manager step, which needs 32, is skipped.
     */
    public void setViewModel(@Nullable AuthorListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Lets listeners on this binding itself know that variable 1 changed, before the rebind is
        // requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AuthorListViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 dropdownVisibility, 1
        // dynastyText, 2 arrowDrawable, 3 authorItems. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEraselect((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelEra((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelSelectimg((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelObservableList((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelEraselect(ObservableInt ViewModelEraselect, int fieldId) {
        // Field id 0 is the whole-value change id; a change reported under any other id returns
        // false, and no rebind is scheduled for it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelEra(ObservableField<String> ViewModelEra, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSelectimg(ObservableField<Drawable> ViewModelSelectimg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * A list change reported with field id 0 sets bit 8, which re-runs the RecyclerView adapter
     * step.
     */
    private boolean onChangeViewModelObservableList(ObservableList<AuthorItemViewModel> ObservableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change that arrives while
            // the views are updated sets a fresh bit and starts another pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bits 0-3 track the observed fields, bit 4 a new view model, bit 5 a full rebind.
        int ViewModelEraseltGet = 0;
        ObservableList ViewModelObservableList = null;
        Drawable ViewModelSelectimgGet = null;
        BindingCommand ViewModelWudaiCommand = null;
        BindingCommand ViewModelSearchcommand = null;
        String ViewModelEraGet = null;
        BindingCommand ViewModelPreqinCommand = null;
        ItemBinding<AuthorItemViewModel> ViewModelObservableListPoetryListBind = null;
        BindingCommand ViewModelOtherCommand = null;
        BindingCommand ViewModelMingCommand = null;
        BindingCommand ViewModelJinCommand = null;
        BindingCommand ViewModelTangCommand = null;
        BindingCommand ViewModelDropdownCommand = null;
        BindingCommand ViewModelYuanCommand = null;
        BindingCommand ViewModelQingCommand = null;
        BindingCommand ViewModelModernCommand = null;
        BindingCommand ViewModelFilterclickCommand = null;
        BindingCommand ViewModelSongCommand = null;
        BindingCommand ViewModelDynastyallCommand = null;
        BindingCommand ViewModelRefreshcommand = null;
        BindingCommand ViewModelHanCommand = null;
        BindingCommand ViewModelLoadmorecommand = null;
        BindingCommand ViewModelWeijinCommand = null;
        BindingCommand ViewModelNanbeiCommand = null;
        BindingCommand ViewModelSuiCommand = null;
        AuthorListViewModel ViewModel = this.mViewModel;
        // 63 covers bits 0 to 5, so this check passes whenever any flag is set; the inner masks
        // choose which values to read.
        if ((63 & dirtyFlags) != 0) {
            ObservableInt ViewModelEraselect;
            // Commands are read only on bit 16 or 32 (mask 48) because nothing observes them; with
            // a null view model they stay null, and the click handlers below are bound with null.
            if ((48 & dirtyFlags) != 0 && ViewModel != null) {
                ViewModelSuiCommand = ViewModel.suiCommand;
                ViewModelModernCommand = ViewModel.modernCommand;
                ViewModelLoadmorecommand = ViewModel.loadMoreCommand;
                ViewModelYuanCommand = ViewModel.yuanCommand;
                ViewModelWeijinCommand = ViewModel.weiJinCommand;
                ViewModelHanCommand = ViewModel.hanCommand;
                ViewModelSongCommand = ViewModel.songCommand;
                ViewModelQingCommand = ViewModel.qingCommand;
                ViewModelMingCommand = ViewModel.mingCommand;
                ViewModelNanbeiCommand = ViewModel.nanBeiCommand;
                ViewModelTangCommand = ViewModel.tangCommand;
                ViewModelRefreshcommand = ViewModel.refreshCommand;
                ViewModelDropdownCommand = ViewModel.dropdownCommand;
                ViewModelWudaiCommand = ViewModel.wuDaiCommand;
                ViewModelSearchcommand = ViewModel.searchClickCommand;
                ViewModelDynastyallCommand = ViewModel.dynastyAllCommand;
                ViewModelPreqinCommand = ViewModel.preQinCommand;
                ViewModelOtherCommand = ViewModel.otherCommand;
                ViewModelJinCommand = ViewModel.jinCommand;
                ViewModelFilterclickCommand = ViewModel.filterClickCommand;
            }
            // Mask 56 is 8, 16 and 32. The item binding and the list are fetched together because
            // the adapter setter needs both.
            if ((56 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    ViewModelObservableListPoetryListBind = ViewModel.authorItemBinding;
                    ViewModelObservableList = ViewModel.authorItems;
                }
                // Runs even with a null list, so slot 3's observer on the previous list is removed
                // when the view model is cleared.
                updateRegistration(3, ViewModelObservableList);
            }
            // Mask 49 is 1, 16 and 32: a dropdownVisibility change alone (flags 1) re-reads only
            // this value and skips the commands, list, text and drawable.
            if ((49 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    ViewModelEraselect = ViewModel.dropdownVisibility;
                } else {
                    ViewModelEraselect = null;
                }
                updateRegistration(0, ViewModelEraselect);
                if (ViewModelEraselect != null) {
                    // With a null field the visibility stays 0, which is View.VISIBLE.
                    ViewModelEraseltGet = ViewModelEraselect.get();
                }
            }
            if ((50 & dirtyFlags) != 0) {
                ObservableField<String> ViewModelEra;
                if (ViewModel != null) {
                    ViewModelEra = ViewModel.dynastyText;
                } else {
                    ViewModelEra = null;
                }
                updateRegistration(1, ViewModelEra);
                if (ViewModelEra != null) {
                    ViewModelEraGet = ViewModelEra.get();
                }
            }
            if ((52 & dirtyFlags) != 0) {
                ObservableField ViewModelSelectimg;
                if (ViewModel != null) {
                    ViewModelSelectimg = ViewModel.arrowDrawable;
                } else {
                    ViewModelSelectimg = null;
                }
                updateRegistration(2, ViewModelSelectimg);
                if (ViewModelSelectimg != null) {
                    ViewModelSelectimgGet = (Drawable) ViewModelSelectimg.get();
                }
            }
        }
        // Click handlers are rebound only for a new view model or a full rebind, never for an
        // observable change.
        if ((48 & dirtyFlags) != 0) {
            CommandBindingAdapter.onClickCommand(this.mboundView1, ViewModelFilterclickCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView10, ViewModelOtherCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView11, ViewModelWudaiCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView12, ViewModelDynastyallCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView13, ViewModelPreqinCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView14, ViewModelHanCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView15, ViewModelTangCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView16, ViewModelSongCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView17, ViewModelJinCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView18, ViewModelYuanCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView19, ViewModelMingCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView2, ViewModelSearchcommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView20, ViewModelQingCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView21, ViewModelModernCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView3, ViewModelDropdownCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView7, ViewModelWeijinCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView8, ViewModelNanbeiCommand, false);
            CommandBindingAdapter.onClickCommand(this.mboundView9, ViewModelSuiCommand, false);
            // The refresh and load-more commands go to the pull-to-refresh layout together in one
            // call.
            RefreshBinding.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, ViewModelRefreshcommand, ViewModelLoadmorecommand);
        }
        if ((32 & dirtyFlags) != 0) {
            // Runs only on a full rebind (bit 32), so replacing the view model keeps the current
            // layout manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView23, LayoutManagers.linear());
        }
        if ((56 & dirtyFlags) != 0) {
            // Runs for a list change, a new model or a full rebind; with a null view model both
            // the item binding and the list are null here.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView23, ViewModelObservableListPoetryListBind, ViewModelObservableList, null, null, null);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, ViewModelEraGet);
        }
        if ((52 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, ViewModelSelectimgGet);
        }
        if ((49 & dirtyFlags) != 0) {
            // The int from dropdownVisibility is passed directly to setVisibility as a View
            // visibility constant.
            this.mboundView6.setVisibility(ViewModelEraseltGet);
        }
    }

    @NonNull
    public static Fragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates fragment2 and picks the binding class from the layout
        // id, attaching to root only when attachToRoot is true.
        return (Fragment2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Fragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.fragment2, null, false), bindingComponent);
    }

    @NonNull
    public static Fragment2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment2_0; any other view makes bind throw
        // RuntimeException with the actual tag in the message.
        if ("layout/fragment2_0".equals(view.getTag())) {
            return new Fragment2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
