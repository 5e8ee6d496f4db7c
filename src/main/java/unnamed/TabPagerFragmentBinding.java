/*
 * Binds the fragment4 layout to a ThemePagerViewModel. It locates the root LinearLayout, an
 * ImageView, a Toolbar, a TabIndicator and a ViewPager, and wires the ImageView's click to the
 * model's searchCommand. A bind or inflate call builds the instance, and the constructor marks
 * everything dirty. setViewModel sets a dirty bit and asks for a rebind, and executeBindings then
 * consumes the bits under the object's lock. No observable fields are tracked, so the click wiring
 * changes only when the model is replaced or the whole binding is invalidated.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belviren.poems.R;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

public class TabPagerFragmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings slots 2 to 4. Slots 0 and 1 are located without this table,
        // giving the five entries the constructor requests.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.line_indicator4, 3);
        sViewsWithIds.put(R.id.viewpager4, 4);
    }
    // views
    @NonNull
    public final TabIndicator tabIndicator;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    // variables
    @Nullable
    private ThemePagerViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TabPagerFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields this binding listens to. Zero
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.tabIndicator = (TabIndicator) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag of each view that carries a binding once it has been mapped. The toolbar,
        // indicator and pager are not touched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        // Queues the first pass, so the click adapter runs even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id handled. Other ids return false so the caller knows nothing was
        // applied, and a wrong object type for id 1 throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((ThemePagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ThemePagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that property 1 changed, before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ThemePagerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step. A setViewModel that arrives while
            // views are being updated then sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ThemePagerViewModel viewModel = mViewModel;
        // 0x3 covers both a new model (0x1) and invalidateAll (0x2). With no model, a null command
        // is passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            CommandBindingAdapter.onClickCommand(this.mboundView1, (viewModel != null) ? viewModel.searchCommand : null, false);
        }
    }
    @NonNull
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is passed through to DataBindingUtil, and the binding it builds for fragment4
        // is cast to this type.
        return (TabPagerFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment4, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment4, null, false), bindingComponent);
    }
    @NonNull
    public static TabPagerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TabPagerFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from the one this class expects fails here, with the actual tag
        // in the message.
        if (!"layout/fragment4_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabPagerFragmentBinding(bindingComponent, view);
    }

}
