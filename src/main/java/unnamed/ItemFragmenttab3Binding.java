/*
 * Shows a header line and a sentence from a view model and sends clicks on the row to its
 * playCommand. It watches one value, the view model's titleText field, in slot 0: a change there
 * sets bit 1, a new view model sets bit 2, and invalidateAll sets bit 4. executeBindings uses
 * those bits to refresh only the header when just the title changed. The sentence and the click
 * handler are refreshed only when the view model was replaced or everything was invalidated.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.poems.R;
import com.belviren.poems.bean.Poetry;

/**
 * Dirty bits: 1 means titleText changed, 2 means the view model was replaced, and 4 means a full
 * rebind.
 */
public class ItemFragmenttab3Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes             = null;
    @Nullable
    private static final SparseIntArray                  sViewsWithIds         = null;
    @NonNull
    public final         TextView                        headerView;
    /**
     * Read and cleared only under this object's lock, so a titleText callback and a binding pass
     * cannot drop each other's bits.
     */
    private              long                            mDirtyFlags;
    @NonNull
    private final        RelativeLayout                  rootLayout;
    @NonNull
    private final        TextView                        sentenceView;
    @Nullable
    private              PoetryTitleItemViewModel        viewModel;

    public ItemFragmenttab3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, slot 0, which executeBindings points at titleText.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Collects 3 tagged views: index 0 is the root layout, 1 the sentence and 2 the header.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.headerView = (TextView)bindings[2];
        this.headerView.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.sentenceView = (TextView)bindings[1];
        this.sentenceView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 falls inside both masks used later (4 & 7 and 4 & 6 are nonzero), so every view is
            // written.
            this.mDirtyFlags = 4L;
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
        if (1 == variableId) {
            // A value that is not a PoetryTitleItemViewModel makes this cast throw
            // ClassCastException.
            this.setViewModel((PoetryTitleItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PoetryTitleItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is also inside both masks, so a new view model refreshes the header, the
            // sentence and the click handler.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PoetryTitleItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        switch(localFieldId) {
            case 0:
                // Slot 0 only ever holds titleText, because executeBindings registers nothing else
                // there, so the cast matches.
                handled = this.onChangeViewModelEraAndauthor((ObservableField)object, fieldId);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    private boolean onChangeViewModelEraAndauthor(ObservableField<String> ViewModelEraAndauthor, int fieldId) {
        boolean handled;
        // Only fieldId 0 sets bit 1; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so a titleText change during
            // this pass leads to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand clickCommand = null;
        String sentence = null;
        Poetry poetry = null;
        String headText = null;
        // Starts as the empty string, but it only reaches headText when titleText exists, so a
        // missing field leaves the header null rather than empty.
        String viewModelEraAndauthorGet = "";
        PoetryTitleItemViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelEraAndauthor = null;
        if((dirtyFlags & 7L) != 0L) {
            // Example: a titleText change alone gives flags 1. Since 1 & 6 = 0, this block is
            // skipped and the sentence and click are not read again, while 1 & 7 = 1 still
            // refreshes the header.
            if((dirtyFlags & 6L) != 0L) {
                if(viewModel != null) {
                    // read viewModel.playCommand
                    clickCommand = viewModel.playCommand;
                    // read viewModel.poetry
                    poetry = viewModel.poetry;
                }
                if(poetry != null) {
                    // read viewModel.poetry.sentence
                    sentence = poetry.getSentence();
                }
            }
            // titleText is read again on every pass that gets here, because a new view model can
            // bring a different field object.
            if(viewModel != null) {
                // read viewModel.titleText
                viewModelEraAndauthor = viewModel.titleText;
            }
            // Points the slot-0 listener at the current field; passing null, when there is no view
            // model or no field, removes the listener.
            this.updateRegistration(0, viewModelEraAndauthor);
            if(viewModelEraAndauthor != null) {
                // read viewModel.titleText.get()
                viewModelEraAndauthorGet = viewModelEraAndauthor.get();
            }

            // Even when the field exists, get() may return null, and that null becomes the header
            // text.
            if(viewModelEraAndauthor != null) {
                headText = viewModelEraAndauthorGet;
            }
        }

        if((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.headerView, headText);
        }

        // This must use the same mask as the read block at the top. Otherwise these views would
        // receive the nulls that the skipped block left behind.
        if((dirtyFlags & 6L) != 0L) {
            CommandBindingAdapter.onClickCommand(this.rootLayout, clickCommand, false);
            TextViewBindingAdapter.setText(this.sentenceView, sentence);
        }

    }

    @NonNull
    public static ItemFragmenttab3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttab3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the root tag; the cast expects
        // item_fragmenttab3 to map to this class.
        return (ItemFragmenttab3Binding)DataBindingUtil.inflate(inflater, R.layout.item_fragmenttab3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragmenttab3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttab3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_fragmenttab3, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemFragmenttab3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttab3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag from another layout, or no tag at all, throws here.
        if(!"layout/item_fragmenttab3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFragmenttab3Binding(bindingComponent, view);
        }
    }
}
