/*
 * Binds a ColorItemViewModel to the itemcolorpar layout. The FrameLayout root runs the view
 * model's clickCommand, the RoundCornerImageView takes colorValue as its background, and the
 * TextView shows colorBean's name in displayColor. Changes are kept as bits in mDirtyFlags: 0x1
 * for displayColor, 0x2 for colorValue, 0x4 for a new view model and 0x8 for a full refresh.
 * setViewModel, invalidateAll and the two ObservableInt listeners set these bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose masks match.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.belviren.poems.R;

public class ItemColorParBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        // Only bookItemLinearLayout is found by id, into slot 3 of the array that mapBindings
        // fills. Slots 0 to 2 hold tagged views, and the constructor clears their tags after
        // taking them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bookItemLinearLayout, 3);
    }
    
    @NonNull
    public final android.widget.LinearLayout bookItemLayout;
    
    @Nullable
    private ColorItemViewModel mViewModel;
    
    @NonNull
    public final RoundCornerImageView coverImage;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    
    @NonNull
    public final TextView titleText;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;
    
    public ItemColorParBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the count of watched observable fields, local ids 0 and 1, and 4 is the number of
        // views that mapBindings collects.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bookItemLayout = (android.widget.LinearLayout) bindings[3];
        this.coverImage = (RoundCornerImageView) bindings[1];
        this.coverImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone refreshes everything, because each mask tested in executeBindings (0xd,
            // 0xe and 0xc) contains it.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1: id of the viewModel variable
        if (1 == variableId) {
            setViewModel((ColorItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * 0x4 is also in all three masks, so a new view model rewrites every view and moves the
     * listeners onto its displayColor and colorValue. notifyPropertyChanged(1) tells anyone
     * observing this binding that variable id 1 changed.
     */
    public void setViewModel(@Nullable ColorItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public ColorItemViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the displayColor listener and 1 is the colorValue listener, as registered
        // by updateRegistration in executeBindings; returning true means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextcolor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelBackagecolorrc((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextcolor(ObservableInt ViewModelTextcolor, int fieldId) {
        // 0: any field changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 falls only in mask 0xd, so the next pass resets the title color and
                    // skips the cover and the text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackagecolorrc(ObservableInt ViewModelBackagecolorrc, int fieldId) {
        // 0: any field changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only in mask 0xe, so only the cover background is redrawn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackagecolorrcGet = 0;
        com.belviren.poems.bean.Color viewModelColorBean = null;
        android.databinding.ObservableInt viewModelDisplayColor = null;
        int viewModelDisplayColorGet = 0;
        java.lang.String viewModelColorBeanName = null;
        unnamed.BindingCommand viewModelClickCommand = null;
        android.databinding.ObservableInt viewModelColorValue = null;
        unnamed.ColorItemViewModel viewModel = mViewModel;
    
        if ((dirtyFlags & 0xfL) != 0) {
    
    
                // 0xd matches a displayColor change, a new view model or a full refresh.
                if ((dirtyFlags & 0xdL) != 0) {
        
                        if (viewModel != null) {
                            // read viewModel.displayColor
                            viewModelDisplayColor = viewModel.displayColor;
                        }
                        // Moves listener slot 0 onto the current displayColor, or drops it when
                        // there is none. With no view model the color stays 0, which is fully
                        // transparent.
                        updateRegistration(0, viewModelDisplayColor);
        
        
                        if (viewModelDisplayColor != null) {
                            // read viewModel.displayColor.get()
                            viewModelDisplayColorGet = viewModelDisplayColor.get();
                        }
                }
                // 0xe matches a colorValue change, a new view model or a full refresh, and slot 1
                // follows colorValue the same way.
                if ((dirtyFlags & 0xeL) != 0) {
        
                        if (viewModel != null) {
                            // read viewModel.colorValue
                            viewModelColorValue = viewModel.colorValue;
                        }
                        updateRegistration(1, viewModelColorValue);
        
        
                        if (viewModelColorValue != null) {
                            // read viewModel.colorValue.get()
                            viewModelBackagecolorrcGet = viewModelColorValue.get();
                        }
                }
                // colorBean and clickCommand are read as plain fields with no listener. Replacing
                // them on the same view model therefore changes nothing on screen until
                // setViewModel or invalidateAll runs.
                if ((dirtyFlags & 0xcL) != 0) {
        
                        if (viewModel != null) {
                            // read viewModel.colorBean
                            viewModelColorBean = viewModel.colorBean;
                            // read viewModel.clickCommand
                            viewModelClickCommand = viewModel.clickCommand;
                        }
        
                        if (viewModelColorBean != null) {
                            // read viewModel.colorBean.name
                            viewModelColorBeanName = viewModelColorBean.getName();
                        }
                }
        }
    
        if ((dirtyFlags & 0xdL) != 0) {
    
            this.titleText.setTextColor(viewModelDisplayColorGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
    
            // The int color is wrapped in a ColorDrawable before it becomes the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.coverImage, android.databinding.adapters.Converters.convertColorToDrawable(viewModelBackagecolorrcGet));
        }
        if ((dirtyFlags & 0xcL) != 0) {
    
            unnamed.CommandBindingAdapter.onClickCommand(this.mboundView0, viewModelClickCommand, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelColorBeanName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.displayColor
        flag 1 (0x2L): viewModel.colorValue
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ItemColorParBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemColorParBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemColorParBinding)DataBindingUtil.<ItemColorParBinding>inflate(inflater, R.layout.itemcolorpar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemColorParBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemColorParBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.itemcolorpar, null, false), bindingComponent);
    }
    @NonNull
    public static ItemColorParBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemColorParBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose root tag is layout/itemcolorpar_0, as set on views inflated
        // from itemcolorpar; any other view throws.
        if (!"layout/itemcolorpar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemColorParBinding(bindingComponent, view);
    }
}
