/*
 * Shows a theme tile: the theme's name, and a round image loaded from the image base URL followed
 * by the theme's img path. Clicks on the tile go to the view model's clickCommand. setViewModel
 * and invalidateAll each set a bit under the object's lock and schedule a rebind. executeBindings
 * then reads the theme values once and writes all three targets together.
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
import com.belviren.poems.bean.Theme;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Dirty bits: 1 means the view model was replaced and 2 means a full rebind. Nothing inside the
 * view model is observed.
 */
public class ItemFragmenttabbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes             = null;
    @Nullable
    private static final SparseIntArray                  sViewsWithIds         = null;
    /**
     * Guarded by this object's lock. It starts at -1 and invalidateAll sets it to 2.
     */
    private              long                            mDirtyFlags;
    @NonNull
    private final        LinearLayout                    rootLayout;
    @NonNull
    private final        TextView                        nameView;
    @NonNull
    public final         CircleImageView                 avatarView;
    @Nullable
    private              ThemeSearchItemViewModel        viewModel;

    public ItemFragmenttabbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Collects 3 tagged views: index 0 is the root, 1 the avatar and 2 the name.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView)bindings[2];
        this.nameView.setTag(null);
        this.avatarView = (CircleImageView)bindings[1];
        this.avatarView.setTag(null);
        this.setRootTag(root);
        // Leaves bit 2 pending, so the first pass writes all views even without a view model; with
        // none, the name becomes null.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return 0L != this.mDirtyFlags;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false. A value that is not a ThemeSearchItemViewModel makes this cast
        // throw ClassCastException.
        if (1 == variableId) {
            this.setViewModel((ThemeSearchItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ThemeSearchItemViewModel ViewModel) {
        // The bit is set before requestRebind so that the scheduled pass reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ThemeSearchItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared together, so bits set during this pass schedule
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Theme theme = null;
        String img = null;
        BindingCommand clickCommand = null;
        String name = null;
        String imageUrl = null;
        ThemeSearchItemViewModel viewModel = this.viewModel;
        // Bits 1 and 2 trigger the same full read. For example, flags 1 give 1 & 3 = 1.
        if((dirtyFlags & 3L) != 0L) {
            String imageBaseUrl = ApiConstants.IMAGE_BASE_URL;
            if(viewModel != null) {
                // read viewModel.theme
                theme = viewModel.theme;
                // read viewModel.clickCommand
                clickCommand = viewModel.clickCommand;
            }
            // A null view model or theme leaves name and img null. A null img makes the URL the
            // base followed by the text null.
            if(theme != null) {
                // read viewModel.theme.name
                name = theme.getName();
                // read viewModel.theme.img
                img = theme.getImg();
            }
            // read ApiConstants.IMAGE_BASE_URL + viewModel.theme.img
            imageUrl = imageBaseUrl + img;
        }

        if((dirtyFlags & 3L) != 0L) {
            // The click handler goes on the root layout, so the whole tile reacts, and a null
            // command is passed on unchanged.
            CommandBindingAdapter.onClickCommand(this.rootLayout, clickCommand, false);
            TextViewBindingAdapter.setText(this.nameView, name);
            // R.drawable.cover_default is the third argument here, as in the author card binding.
            ImageBindingAdapter.setImageUri(this.avatarView, imageUrl, R.drawable.cover_default);
        }

    }

    @NonNull
    public static ItemFragmenttabbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttabbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the root tag; the cast expects
        // item_fragmenttabbar to map to this class.
        return (ItemFragmenttabbarBinding)DataBindingUtil.inflate(inflater, R.layout.item_fragmenttabbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragmenttabbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttabbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_fragmenttabbar, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemFragmenttabbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttabbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag from another layout, or no tag at all, throws before any view is cast.
        if(!"layout/item_fragmenttabbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFragmenttabbarBinding(bindingComponent, view);
        }
    }
}
