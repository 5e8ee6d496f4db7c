/*
 * Connects a view model to a screen with a toolbar, a title TextView, a money TextView and a
 * submit Button. The title and the button get click commands from the view model, and the money
 * text follows the view model's observable money field. setViewModel, invalidateAll and
 * onFieldChange record what changed as bits in mDirtyFlags, always under the object's lock.
 * executeBindings later takes those bits, clears them and pushes only the affected values into the
 * views. The static inflate and bind methods build an instance from the activity_account layout,
 * and they reject a root view without that layout's tag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.poems.R;

public class ActivityAccountBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is found by its view id and put in binding slot 4, not found by a binding
        // tag. That is why the constructor never clears the toolbar's tag.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final LinearLayout container;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final TextView moneyView;

    @NonNull
    private final Button submitButton;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    private WalletViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;
    public ActivityAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable listener slot, which executeBindings uses as local field 0
        // for viewModel.money.
        super(bindingComponent, root, 1);
        // Fills five slots: indices 0 to 3 come from the binding tags on the container, title,
        // money and submit views, and index 4 comes from the toolbar id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.moneyView = (TextView) bindings[2];
        this.moneyView.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with the all-bit, so the first executeBindings
        // fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x4 alone passes both the 0x6 and 0x7 tests in
            // executeBindings and so already covers every other bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is taken. Any other id leaves the binding as it is and returns false.
        if (1 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WalletViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read both commands and the money field again from the
            // new view model, which may be null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public WalletViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoney((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoney(ObservableField<String> ViewModelMoney, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks money dirty. Returning true reports the change, and any other
            // id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means bits that another thread sets during this
        // pass stay in place for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMoneyGet = null;
        BindingCommand viewModelPayInfoCommand = null;
        BindingCommand viewModelPayCommand = null;
        ObservableField<java.lang.String> viewModelMoney = null;
        WalletViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // Commands are read again only for a new view model or a full refresh. A money change
            // alone skips them, since 0x1 & 0x6 = 0.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.payCommand
                        viewModelPayCommand = viewModel.payCommand;

                        // read viewModel.payInfoCommand
                        viewModelPayInfoCommand = viewModel.payInfoCommand;
                    }
            }


                if (viewModel != null) {
                    // read viewModel.money
                    viewModelMoney = viewModel.money;
                }
                // This runs even when viewModelMoney is null, so the listener on a previous view
                // model's money field is dropped.
                updateRegistration(0, viewModelMoney);
                if (viewModelMoney != null) {
                    viewModelMoneyGet = viewModelMoney.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CommandBindingAdapter.onClickCommand(this.titleView, viewModelPayInfoCommand, false);
            CommandBindingAdapter.onClickCommand(this.submitButton, viewModelPayCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs whenever any bit is set. With no view model or no money field, the text is set
            // from null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyView, viewModelMoneyGet);

        }
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAccountBinding) DataBindingUtil.inflate(inflater, R.layout.activity_account, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_account, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag fails here with a RuntimeException that shows the tag
        // it found.
        if (!"layout/activity_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.money
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
