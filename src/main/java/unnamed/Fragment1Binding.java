/*
 * Binds a screen with a toolbar, a frame for random poetry, and an image and a title that act as
 * buttons, to a MainViewModel. Setting the view model marks bit 1 dirty, and the constructor's
 * full refresh marks bit 2; the binding pass then hands the view model's search command to the
 * image click and its filter command to the title click. No observable fields are watched, so only
 * these two triggers cause a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.poems.R;

public class Fragment1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final FrameLayout randomPoetry;
    @NonNull
    private final ImageView image;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final TextView title;
    @Nullable
    private MainViewModel viewModel;
    private long dirtyFlags;

    static {
        INCLUDES = null;
        // The toolbar and poetry frame have no binding expressions, so they are located by id and
        // put at binding indexes 3 and 4.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.randompoetry, 4);
    }

    public Fragment1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero watched observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.image = (ImageView) bindings[1];
        this.image.setTag((Object) null);
        this.title = (TextView) bindings[2];
        this.title.setTag((Object) null);
        // Views found by id keep their own tags; only the three views with expressions have their
        // tags cleared.
        this.randomPoetry = (FrameLayout) bindings[4];
        this.toolbar = (Toolbar) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 means a full refresh; together with bit 1 from setViewModel it forms mask 3 in
            // executeBindings.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, as the view model; other ids return false.
        if (1 == variableId) {
            this.setViewModel((MainViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public MainViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BindingCommand viewModelFilterCommand = null;
        BindingCommand viewModelSearchCommand = null;
        MainViewModel viewModel = this.viewModel;
        // With a null view model, both commands stay null and are still passed to the adapters
        // below.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelFilterCommand = viewModel.filterCommand;
            viewModelSearchCommand = viewModel.searchCommand;
        }

        // Runs on either a new view model or a full refresh: search is bound to the image click
        // and filter to the title click.
        if ((dirtyFlags & 3L) != 0L) {
            CommandBindingAdapter.onClickCommand(this.image, viewModelSearchCommand, false);
            CommandBindingAdapter.onClickCommand(this.title, viewModelFilterCommand, false);
        }
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (Fragment1Binding)DataBindingUtil.inflate(inflater, R.layout.fragment1, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment1, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static Fragment1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Fragment1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag isn't this layout's tag by throwing a RuntimeException, so a
        // binding is never built over the wrong layout.
        if (!"layout/fragment1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new Fragment1Binding(bindingComponent, view);
        }
    }

}
