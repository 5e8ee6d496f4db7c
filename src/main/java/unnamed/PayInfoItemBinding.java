/*
 * Binds a PayItemViewModel's pay record to the payinfo_item layout, filling three TextViews with
 * the subject, the creation time, and the money followed by the yuan string resource. Only
 * setViewModel (bit 0x1) or invalidateAll (bit 0x2) marks the binding dirty. No observable fields
 * are watched, so edits inside an already-set Pay reach the screen only after one of those calls.
 * executeBindings takes and clears the bits under the lock and rewrites all three texts whenever
 * any bit is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.poems.R;

public class PayInfoItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imgdianpu is found by id into slot 4 and exposed as shopImage, with nothing bound to it.
        // Slots 0 to 3 hold tagged views, and the constructor clears their tags.
        sViewsWithIds.put(R.id.imgdianpu, 4);
    }
    
    @NonNull
    public final android.widget.ImageView shopImage;
    @NonNull
    private final android.widget.LinearLayout shopLayout;
    
    @Nullable
    private PayItemViewModel mViewModel;
    
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView subjectText;
    @NonNull
    public final TextView timeText;
    
    private long mDirtyFlags = -1L;
    
    public PayInfoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.shopImage = (android.widget.ImageView) bindings[4];
        this.shopLayout = (android.widget.LinearLayout) bindings[0];
        this.shopLayout.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.subjectText = (TextView) bindings[1];
        this.subjectText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means a full refresh and lies inside the 0x3 mask that executeBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1: id of the viewModel variable
        if (1 == variableId) {
            setViewModel((PayItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable PayItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a new view model; it and 0x2 both cause the same full rewrite of the three
            // texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Nullable
    public PayItemViewModel getViewModel() {
        return mViewModel;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a change made during the pass gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.poems.bean.Pay viewModelPay = null;
        java.lang.String viewModelPayMoney = null;
        unnamed.PayItemViewModel viewModel = mViewModel;
        java.lang.String viewModelPayCreatetime = null;
        java.lang.String viewModelPayGetMoneyAndViewMStringYuan = null;
        java.lang.String viewModelPaySubject = null;
    
        if ((dirtyFlags & 0x3L) != 0) {
    
    
                // The price is money followed by the yuan string resource, fetched on every pass.
                // Java concatenation turns a null money into the text "null", so a missing pay
                // still shows "null" plus the yuan text.
                if ((dirtyFlags & 0x3L) != 0) {
        
                        if (viewModel != null) {
                            // read viewModel.pay
                            viewModelPay = viewModel.pay;
                        }
        
                        // With no view model or no pay, subject and time stay null and those text
                        // views are cleared.
                        if (viewModelPay != null) {
                            // read viewModel.pay.money
                            viewModelPayMoney = viewModelPay.getMoney();
                            // read viewModel.pay.createtime
                            viewModelPayCreatetime = viewModelPay.getCreatetime();
                            // read viewModel.pay.subject
                            viewModelPaySubject = viewModelPay.getSubject();
                        }
        
                    // read viewModel.pay.money + @string/yuan
                    viewModelPayGetMoneyAndViewMStringYuan = viewModelPayMoney + priceText.getResources().getString(R.string.yuan);
                }
        }
    
        if ((dirtyFlags & 0x3L) != 0) {
    
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPayGetMoneyAndViewMStringYuan);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subjectText, viewModelPaySubject);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelPayCreatetime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static PayInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PayInfoItemBinding)DataBindingUtil.<PayInfoItemBinding>inflate(inflater, R.layout.payinfo_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params, then hands the view
        // to bind for the tag check.
        return bind(inflater.inflate(R.layout.payinfo_item, null, false), bindingComponent);
    }
    @NonNull
    public static PayInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root of a payinfo_item view, recognised by its layout/payinfo_item_0
        // tag; anything else throws.
        if (!"layout/payinfo_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayInfoItemBinding(bindingComponent, view);
    }
}
