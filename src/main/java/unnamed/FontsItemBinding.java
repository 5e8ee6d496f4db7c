/*
 * Binds one font list row to a FontItemViewModel: the font name, a cover image, a size label and a
 * state button whose text and background come from three observable fields. Setters and
 * field-change callbacks only set bits in dirtyFlags and ask for a rebind, and executeBindings
 * later reads and clears those bits and updates only the views whose bits were set. The bits are 1
 * for button text, 2 for size, 4 for button background, 8 for a new view model and 16 for a full
 * refresh. The static inflate and bind helpers are the entry points, and they end in the
 * constructor, which schedules the first full pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.poems.R;
import com.belviren.poems.bean.Fonts;

public class FontsItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final LinearLayout container;
    @NonNull
    public final TextView fontName;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView sizeText;
    @NonNull
    private final Button stateButton;
    @Nullable
    private FontItemViewModel viewModel;
    /**
     * Bit set of pending updates, guarded by synchronized(this) because change callbacks and the
     * binding pass can run on different threads.
     */
    private long dirtyFlags;

    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }

    public FontsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable fields this binding watches, matching registration
        // indexes 0 to 2 in executeBindings.
        super(bindingComponent, root, 3);
        this.dirtyFlags = -1L;
        // Collects the 5 tagged views into an array indexed by their binding position; the tags
        // are then cleared so they don't linger on the views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
        this.fontName = (TextView) bindings[2];
        this.fontName.setTag((Object) null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.image = (ImageView) bindings[1];
        this.image.setTag((Object) null);
        this.sizeText = (TextView) bindings[3];
        this.sizeText.setTag((Object) null);
        this.stateButton = (Button) bindings[4];
        this.stateButton.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 is part of every mask tested in executeBindings, so the next pass rewrites
            // all views.
            this.dirtyFlags = 16;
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
        // Only variable id 1 is routed to the view model; any other id returns false so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        if (1 == variableId) {
            this.setViewModel((FontItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable FontItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 8 is in masks 24, 25, 26 and 28, so a new view model rebinds every view,
            // including the re-registration of its three observable fields.
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FontItemViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * localFieldId is the index passed to updateRegistration: 0 for button text, 1 for size, 2 for
     * background.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            case 0:
                result = this.onChangeViewModelState((ObservableField)object, fieldId);
                break;
            case 1:
                result = this.onChangeViewModelSize((ObservableField)object, fieldId);
                break;
            case 2:
                result = this.onChangeViewModelBackground((ObservableField)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeViewModelState(ObservableField<String> viewModelState, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports; any other id is ignored
        // and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSize(ObservableField<String> viewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelBackground(ObservableField<Drawable> viewModelBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and resets them under the lock, so a change arriving during
        // this pass sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> viewModelState = null;
        ObservableField<String> viewModelSize = null;
        String fontsImgurl = null;
        String fontsFontname = null;
        String stateButtonAndroidTextViewModelState = null;
        String sizeTextAndroidTextViewModelSize = null;
        String fontsImageUrl = null;
        ObservableField<Drawable> viewModelBackground = null;
        Drawable stateButtonBackgroundAndroidDrawableViewModelBackground = null;
        BindingCommand viewModelDownloadCommand = null;
        Drawable viewModelCoverDrawable = null;
        Drawable imageAndroidDrawableViewModelCoverDrawable = null;
        Fonts viewModelFonts = null;
        BindingCommand viewModelLongClickCommand = null;
        FontItemViewModel viewModel = this.viewModel;

        String fontsImageUrlPrefix;
        // The prefix is read only when the view model changed or a full refresh is due (bits 8 or
        // 16), the only case where the image URL is rebuilt.
        if ((dirtyFlags & 24L) != 0L) {
            fontsImageUrlPrefix = Constants.FONT_IMAGE_URL_PREFIX;
        } else {
            fontsImageUrlPrefix = null;
        }

        // Mask 31 covers all five bits, so a pass with nothing dirty skips every lookup below.
        if ((dirtyFlags & 31L) != 0L) {
            // Mask 25 is bit 1 or 8 or 16. For example, after only the button text field changes,
            // dirtyFlags is 1: 1 & 25 is nonzero so the text is read, while 1 & 24 is zero so the
            // name and image are left alone.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    viewModelState = viewModel.buttonText;
                }

                // Re-subscribes slot 0 to the current field, or drops it when the field is null,
                // so a replaced view model's old field stops triggering rebinds.
                this.updateRegistration(0, viewModelState);
                if (viewModelState != null) {
                    stateButtonAndroidTextViewModelState = viewModelState.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    viewModelSize = viewModel.sizeText;
                }

                this.updateRegistration(1, viewModelSize);
                if (viewModelSize != null) {
                    sizeTextAndroidTextViewModelSize = viewModelSize.get();
                }
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    viewModelBackground = viewModel.buttonBackground;
                }

                this.updateRegistration(2, viewModelBackground);
                if (viewModelBackground != null) {
                    stateButtonBackgroundAndroidDrawableViewModelBackground = viewModelBackground.get();
                }
            }

            // The commands, cover drawable and Fonts bean are plain fields, not observables, so
            // they refresh only on a new view model or a full refresh.
            if ((dirtyFlags & 24L) != 0L) {
                if (viewModel != null) {
                    viewModelDownloadCommand = viewModel.downloadCommand;
                    viewModelCoverDrawable = viewModel.coverDrawable;
                    viewModelLongClickCommand = viewModel.longClickCommand;
                    viewModelFonts = viewModel.fonts;
                }

                imageAndroidDrawableViewModelCoverDrawable = viewModelCoverDrawable;

                if (viewModelFonts != null) {
                    fontsImgurl = viewModelFonts.getImgurl();
                    fontsFontname = viewModelFonts.getFontname();
                }
                // The full image URL is the constant prefix followed by the bean's image path.
                fontsImageUrl = fontsImageUrlPrefix + fontsImgurl;
            }
        }

        // Row click and button click are both wired to the same download command, and a long click
        // on the row goes to the long-click command.
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.fontName, fontsFontname);
            CommandBindingAdapter.onLongClickCommand(this.container, viewModelLongClickCommand);
            CommandBindingAdapter.onClickCommand(this.container, viewModelDownloadCommand, false);
            // The cover drawable is set before setImageUri runs on the same ImageView with the
            // built URL.
            ImageViewBindingAdapter.setImageDrawable(this.image, imageAndroidDrawableViewModelCoverDrawable);
            ImageBindingAdapter.setImageUri(this.image, fontsImageUrl, 0);
            CommandBindingAdapter.onClickCommand(this.stateButton, viewModelDownloadCommand, false);
        }

        // Each remaining block rewrites one view only when its own bit, or bit 8 or 16, was set in
        // the snapshot.
        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.sizeText, sizeTextAndroidTextViewModelSize);
        }

        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.stateButton, stateButtonAndroidTextViewModelState);
        }

        if ((dirtyFlags & 28L) != 0L) {
            ViewBindingAdapter.setBackground(this.stateButton, stateButtonBackgroundAndroidDrawableViewModelBackground);
        }
    }

    @NonNull
    public static FontsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FontsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (FontsItemBinding) DataBindingUtil.inflate(inflater, R.layout.fonts_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static FontsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FontsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fonts_item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FontsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FontsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag written for this layout; any other view makes bind
        // throw a RuntimeException instead of building a binding with mismatched views.
        if (!"layout/fonts_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FontsItemBinding(bindingComponent, view);
        }
    }

}
