/*
 * Binds a theme-choice row to a ThemeSelectItemViewModel. The TextView shows the theme's name, the
 * root LinearLayout runs the click command, and the root's background comes from the view model's
 * observable cover drawable. Unlike the plain rows, this binding watches that ObservableField:
 * executeBindings registers it in slot 0. A change arrives through onFieldChange and
 * onChangeViewModelBgtheme, which set their own dirty bit so that only the background is redrawn.
 * Replacing the view model or invalidating sets wider bits that also refresh the name and click
 * command.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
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

public class ItemTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit value 1 means the cover field changed, 2 means the view model was replaced, and 4 means
     * a full rebind. The start value -1 sets all bits until invalidateAll in the constructor sets
     * 4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ThemeSelectItemViewModel viewModel;

    public ItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which is slot 0, the one updateRegistration uses
        // for the cover field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTextBinding) DataBindingUtil.inflate(inflater, R.layout.item_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_text, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/item_text_0".equals(view.getTag())) {
            return new ItemTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 alone passes both masks 7 and 6 in executeBindings, so background, name and
            // click command are all rewritten.
            this.mDirtyFlags = 4;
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
        if (1 != variableId) {
            return false;
        }
        setViewModel((ThemeSelectItemViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable ThemeSelectItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is used rather than bit 1, because bit 1 is kept for changes inside the cover
            // field.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public ThemeSelectItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other slot number reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBgtheme((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelBgtheme(ObservableField<Drawable> observableField, int fieldId) {
        // Only a change reported with field id 0 sets the cover bit and returns true; other ids
        // are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String viewModelThemeName;
        Drawable viewModelCoverGet;
        BindingCommand bindingCommand;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelThemeName2 = null;
        BindingCommand bindingCommand2 = null;
        ObservableField<Drawable> viewModelCover = null;
        ThemeSelectItemViewModel viewModel = this.viewModel;
        // Mask 7 means any change at all. The name and command are recomputed only under mask 6,
        // so a cover-only change (flags 1) leaves them null here, and they are not written to the
        // views either.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (viewModel != null) {
                    bindingCommand2 = viewModel.clickCommand;
                }
                Theme viewModelTheme2 = viewModel != null ? viewModel.theme : null;
                viewModelThemeName2 = viewModelTheme2 != null ? viewModelTheme2.getName() : null;
            }
            if (viewModel != null) {
                viewModelCover = viewModel.cover;
            }
            // Registering on every pass moves the listener to the current view model's cover
            // field, so the field of a replaced view model stops being followed.
            updateRegistration(0, viewModelCover);
            if (viewModelCover != null) {
                viewModelCoverGet = viewModelCover.get();
            } else {
                viewModelCoverGet = null;
            }
            bindingCommand = bindingCommand2;
            viewModelThemeName = viewModelThemeName2;
        } else {
            viewModelCoverGet = null;
            viewModelThemeName = null;
            bindingCommand = null;
        }
        if ((dirtyFlags & 7) != 0) {
            // The background is updated for any bit. For example, flags 1 after a cover change
            // redraw only the background.
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelCoverGet);
        }
        // Mask 6 skips this block for a cover-only change, so the name and click command keep
        // their earlier values.
        if ((dirtyFlags & 6) != 0) {
            CommandBindingAdapter.onClickCommand(this.rootLayout, bindingCommand, false);
            TextViewBindingAdapter.setText(this.nameView, viewModelThemeName);
        }
    }
}
