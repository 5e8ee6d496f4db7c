/*
 * Connects the fragment3 layout to a CollectListViewModel. It binds three click commands and a
 * refresh and load-more pair, two button visibilities, a shared button background color, the
 * refresh layout's visibility and a RecyclerView of collected items. Observer callbacks and
 * setViewModel OR bits into mDirtyFlags and request a rebind. executeBindings then clears the
 * flags under the lock and updates only the views tied to the set bits. Five observables are
 * watched through updateRegistration slots 0 to 4, and they are registered or moved only during
 * executeBindings.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.poems.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class Fragment3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final RecyclerView mboundView5;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    private long mDirtyFlags = -1;
    @Nullable
    private CollectListViewModel mViewModel;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by ID, in slot 6, so mapBindings gets 7 slots and the
        // toolbar's tag is not cleared.
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public Fragment3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observer slots, ids 0 to 4.
        super(bindingComponent, root, 5);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[6];
        this.twinklingRefreshLayout = (TwinklingRefreshLayout) bindings[4];
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit and appears in every mask in executeBindings, so this
            // alone refreshes every view.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1 is handled; any other id returns false, and an object of the wrong type for id
        // 1 fails at the cast.
        if (1 != variableId) {
            return false;
        }
        setViewModel((CollectListViewModel) variable);
        return true;
    }

    /**
     * Bit 32 matches every field mask (97, 98, 100, 104, 112), so the next pass re-reads and
     * re-registers all five observables on the new model; the layout manager step, which needs bit
     * 64, does not run.
     */
    public void setViewModel(@Nullable CollectListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CollectListViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow executeBindings: 0 emptyVisibility, 1 loginPromptVisibility, 2
        // colorStyle, 3 listVisibility, 4 items.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTosearch((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelLoginbutton((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelPrimarycolor((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelCollectlist((ObservableInt) object, fieldId);
            case 4:
                return onChangeViewModelObservableList((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the whole-value change; other ids return false and schedule nothing. Bit 1
     * re-runs only the mask-97 steps, which set mboundView3's visibility.
     */
    private boolean onChangeViewModelTosearch(ObservableInt ViewModelTosearch, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 feeds mask 98, mboundView2's visibility.
     */
    private boolean onChangeViewModelLoginbutton(ObservableInt ViewModelLoginbutton, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 feeds mask 100, which repaints both button backgrounds.
     */
    private boolean onChangeViewModelPrimarycolor(ObservableInt ViewModelPrimarycolor, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 feeds mask 104, the refresh layout's visibility.
     */
    private boolean onChangeViewModelCollectlist(ObservableInt ViewModelCollectlist, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 feeds mask 112, which hands the list to the RecyclerView adapter setter again.
     */
    private boolean onChangeViewModelObservableList(ObservableList<CollectItemViewModel> ObservableList, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing together under the lock means a change during the updates below
            // starts a new pass rather than being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bits 0-4 track the observed fields, bit 5 a new view model, bit 6 a full rebind.
        int ViewModelPrimarycolorGet = 0;
        BindingCommand ViewModelLoginclick = null;
        BindingCommand ViewModelIconclick = null;
        BindingCommand ViewModelTosearchclick = null;
        int ViewModelTosearchGet = 0;
        int ViewModelLoginbuttonGet = 0;
        ObservableInt ViewModelTosearch = null;
        BindingCommand ViewModelRefreshcommand = null;
        ItemBinding<CollectItemViewModel> ViewModelObservableListCollectItemBinding = null;
        ObservableInt ViewModelCollectlist = null;
        ObservableInt ViewModelLoginbutton = null;
        ObservableInt ViewModelPrimarycolor = null;
        ObservableList ViewModelObservableList = null;
        BindingCommand ViewModelLoadmorecommand = null;
        int ViewModelCollectlistGet = 0;
        CollectListViewModel ViewModel = this.mViewModel;
        // 127 covers bits 0 to 6, so the reads below are skipped only when nothing is dirty.
        if ((127 & dirtyFlags) != 0) {
            if ((97 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    ViewModelTosearch = ViewModel.emptyVisibility;
                } else {
                    ViewModelTosearch = null;
                }
                // Registering even a null value drops the previous model's observer in slot 0.
                updateRegistration(0, ViewModelTosearch);
                if (ViewModelTosearch != null) {
                    ViewModelTosearchGet = ViewModelTosearch.get();
                }
            }
            // Commands need bit 32 or 64 (mask 96) and have no observer, so a later change to
            // these fields is not picked up until the view model is set again or everything is
            // invalidated.
            if ((96 & dirtyFlags) != 0 && ViewModel != null) {
                ViewModelLoadmorecommand = ViewModel.loadMoreCommand;
                ViewModelRefreshcommand = ViewModel.refreshCommand;
                ViewModelTosearchclick = ViewModel.searchButtonCommand;
                ViewModelLoginclick = ViewModel.loginCommand;
                ViewModelIconclick = ViewModel.searchCommand;
            }
            if ((98 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    ViewModelLoginbutton = ViewModel.loginPromptVisibility;
                } else {
                    ViewModelLoginbutton = null;
                }
                updateRegistration(1, ViewModelLoginbutton);
                if (ViewModelLoginbutton != null) {
                    ViewModelLoginbuttonGet = ViewModelLoginbutton.get();
                }
            }
            if ((100 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    ViewModelPrimarycolor = ViewModel.colorStyle;
                } else {
                    ViewModelPrimarycolor = null;
                }
                updateRegistration(2, ViewModelPrimarycolor);
                if (ViewModelPrimarycolor != null) {
                    ViewModelPrimarycolorGet = ViewModelPrimarycolor.get();
                }
            }
            if ((112 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    ViewModelObservableListCollectItemBinding = ViewModel.itemBinding;
                    ViewModelObservableList = ViewModel.items;
                }
                updateRegistration(4, ViewModelObservableList);
            }
            if ((104 & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    // With a null view model ViewModelCollectlist keeps its initial null, so slot
                    // 3 is unregistered and the visibility stays 0.
                    ViewModelCollectlist = ViewModel.listVisibility;
                }
                updateRegistration(3, ViewModelCollectlist);
                if (ViewModelCollectlist != null) {
                    ViewModelCollectlistGet = ViewModelCollectlist.get();
                }
            }
        }
        if ((96 & dirtyFlags) != 0) {
            CommandBindingAdapter.onClickCommand(this.mboundView1, ViewModelIconclick, false);
            CommandBindingAdapter.onClickCommand(this.mboundView2, ViewModelLoginclick, false);
            CommandBindingAdapter.onClickCommand(this.mboundView3, ViewModelTosearchclick, false);
            RefreshBinding.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, ViewModelRefreshcommand, ViewModelLoadmorecommand);
        }
        if ((100 & dirtyFlags) != 0) {
            // colorStyle's int becomes a ColorDrawable used as the background of both buttons;
            // with no view model it is 0, a fully transparent color.
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(ViewModelPrimarycolorGet));
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(ViewModelPrimarycolorGet));
        }
        if ((98 & dirtyFlags) != 0) {
            // mboundView2 follows loginPromptVisibility and mboundView3 follows emptyVisibility,
            // each int taken as a View visibility constant.
            this.mboundView2.setVisibility(ViewModelLoginbuttonGet);
        }
        if ((97 & dirtyFlags) != 0) {
            this.mboundView3.setVisibility(ViewModelTosearchGet);
        }
        if ((64 & dirtyFlags) != 0) {
            // Set only on a full rebind, so replacing the view model keeps the current layout
            // manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView5, LayoutManagers.linear());
        }
        if ((dirtyFlags & 112) != 0) {
            // With a null view model both the item binding and the list passed here are null.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, ViewModelObservableListCollectItemBinding, ViewModelObservableList, null, null, null);
        }
        if ((104 & dirtyFlags) != 0) {
            // listVisibility is applied to the pull-to-refresh layout, not to the RecyclerView.
            this.twinklingRefreshLayout.setVisibility(ViewModelCollectlistGet);
        }
    }

    @NonNull
    public static Fragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil from the fragment3 layout id.
        return (Fragment3Binding) DataBindingUtil.inflate(inflater, R.layout.fragment3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static Fragment3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.fragment3, null, false), bindingComponent);
    }

    @NonNull
    public static Fragment3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment3_0 is accepted; anything else throws RuntimeException
        // naming the tag found.
        if ("layout/fragment3_0".equals(view.getTag())) {
            return new Fragment3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
