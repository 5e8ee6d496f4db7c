/*
 * Keeps the views of the fragment_tab1 layout in step with a RandomPoetryViewModel: a title, an
 * author line and body text that share one typeface, a play command on the container and a refresh
 * command on the refresh layout. setViewModel and the observable-field callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and touches
 * only the views whose bit group is set. Bits 0x1 to 0x8 stand for the four observed fields in
 * registration slots 0 to 3, 0x10 for the view model itself and 0x20 for a full rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.poems.R;

public class Tab1Binding extends ViewDataBinding {

    
        /**
         * Both null, so mapBindings has no included layouts or id-only views to collect beyond the
         * tagged ones.
         */
        @Nullable
        private static final IncludedLayouts includedLayouts;
        @Nullable
        private static final SparseIntArray viewsWithIds;
        static {
            includedLayouts = null;
            viewsWithIds = null;
        }
    
    
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView eraView;
    @NonNull
    private final TextView contentView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Nullable
    private RandomPoetryViewModel viewModel;

    /**
     * Bit set of pending changes, read and written only under the lock on this. The -1 start is
     * replaced by 0x20 as soon as the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    public Tab1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, matching the ids 0 to 3 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4);
        // Finds the 5 bound views. Each index below must agree with the layout, or the cast fails
        // with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.container = (LinearLayout) bindings[1];
        // Clears the binding tag left on each view once it has been mapped.
        this.container.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.eraView = (TextView) bindings[3];
        this.eraView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        this.refreshLayout = (TwinklingRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind, so no view shows model data until executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x20 rather than adding to them. Every mask in
     * executeBindings includes 0x20, so the next pass still redoes all reads, listener
     * registrations and view updates.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only variable id 1 is known, and it is cast to RandomPoetryViewModel, so a value of another
     * type throws. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((RandomPoetryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is accepted. On the next pass every field reads as null, the listeners in slots
     * 0 to 3 are dropped, and the texts and typeface are set to null.
     */
    public void setViewModel(@Nullable RandomPoetryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public RandomPoetryViewModel getViewModel() {
        return viewModel;
    }


    /**
     * localFieldId is the slot that was given to updateRegistration. The matching handler marks
     * one bit and returns true when a rebind is needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthorText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTypeface((ObservableField<android.graphics.Typeface>) object, fieldId);
            case 3 :
                return onChangeViewModelContentText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole field value, marks bit 0x1; other ids return false and
     * trigger no rebind. The three handlers below follow the same pattern with bits 0x2, 0x4 and
     * 0x8.
     */
    private boolean onChangeViewModelAuthorText(ObservableField<String> ViewModelAuthorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeface(ObservableField<android.graphics.Typeface> ViewModelTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentText(ObservableField<String> ViewModelContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: title.set makes dirtyFlags 0x2. The 0x31, 0x34, 0x30 and 0x38 groups are skipped,
     * the title field is read again, and only titleView's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them under the lock. A change that arrives during this pass
        // then sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAuthorTextGet = null;
        java.lang.String viewModelTitleGet = null;
        android.graphics.Typeface viewModelTypefaceGet = null;
        BindingCommand viewModelOnRefreshCommand = null;
        BindingCommand viewModelPlayCommand = null;
        ObservableField<java.lang.String> viewModelAuthorText = null;
        ObservableField<java.lang.String> viewModelTitle = null;
        ObservableField<android.graphics.Typeface> viewModelTypeface = null;
        java.lang.String viewModelContentTextGet = null;
        ObservableField<java.lang.String> viewModelContentText = null;
        RandomPoetryViewModel viewModel = this.viewModel;

        // Runs for an authorText change, a new model or a full rebind.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.authorText
                    viewModelAuthorText = viewModel.authorText;
                }
                // Moves the slot-0 listener to the current field, or removes it when the model or
                // field is null, so changes on a replaced field no longer reach this binding.
                updateRegistration(0, viewModelAuthorText);


                if (viewModelAuthorText != null) {
                    // read viewModel.authorText.get()
                    viewModelAuthorTextGet = viewModelAuthorText.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.typeface
                    viewModelTypeface = viewModel.typeface;
                }
                updateRegistration(2, viewModelTypeface);


                if (viewModelTypeface != null) {
                    // read viewModel.typeface.get()
                    viewModelTypefaceGet = viewModelTypeface.get();
                }
        }
        // The commands are plain fields with no listener. They are read again only when the model
        // is replaced or everything is invalid.
        if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    // read viewModel.playCommand
                    viewModelPlayCommand = viewModel.playCommand;
                    // read viewModel.refreshCommand
                    viewModelOnRefreshCommand = viewModel.refreshCommand;
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewModel != null) {
                    // read viewModel.contentText
                    viewModelContentText = viewModel.contentText;
                }
                updateRegistration(3, viewModelContentText);


                if (viewModelContentText != null) {
                    // read viewModel.contentText.get()
                    viewModelContentTextGet = viewModelContentText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // Clicks on the container are wired to the play command.
            CommandBindingAdapter.onClickCommand(this.container, viewModelPlayCommand, false);
            // Only the refresh command is bound; the load-more handler is given null.
            RefreshBinding.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelOnRefreshCommand, (BindingCommand) null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // One typeface is shared by the title, author and content views, so a typeface change
            // touches all three.
            this.titleView.setTypeface(viewModelTypefaceGet);
            this.eraView.setTypeface(viewModelTypefaceGet);
            this.contentView.setTypeface(viewModelTypefaceGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The author text is shown in eraView.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eraView, viewModelAuthorTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, viewModelContentTextGet);
        }
    }
    /**
     * Inflates fragment_tab1 with the default binding component. With attachToRoot true, the
     * layout is added to root.
     */
    @NonNull
    public static Tab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Tab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (Tab1Binding)DataBindingUtil.<Tab1Binding>inflate(inflater, R.layout.fragment_tab1, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static Tab1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Tab1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the new view through bind, so the root tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.fragment_tab1, null, false), bindingComponent);
    }
    @NonNull
    public static Tab1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static Tab1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A view from another layout, or one without the tag,
        // fails here before any view is cast.
        if (!"layout/fragment_tab1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Tab1Binding(bindingComponent, view);
    }
}
