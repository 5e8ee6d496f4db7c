/*
 * Binds a poem search-result row to a CollectItemViewModel. The title, author and sentence text
 * views and a round head image are filled from the view model's Poetry. The root RelativeLayout
 * gets the view model's play command on tap and its long-click command on long press. The
 * factories inflate the layout or wrap a view whose tag matches, and the constructor then collects
 * five views and marks all of them dirty. setViewModel and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; executeBindings does the view updates. The four content views
 * are public fields, while the root layout stays private.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.poems.R;
import com.belviren.poems.bean.Poetry;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSearchbookclickBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final CircleImageView headImageView;
    @NonNull
    public final TextView sentenceView;
    @NonNull
    public final TextView titleView;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit value 1 marks a replaced view model and bit value 2 a full rebind. The start value -1
     * sets every bit until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CollectItemViewModel viewModel;

    public ItemSearchbookclickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views are gathered: index 0 is the root layout, 1 the image, 2 the title, 3 the
        // sentence and 4 the author. Their tags are then cleared so they are not matched again as
        // binding tags.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.authorView = (TextView) bindings[4];
        this.authorView.setTag(null);
        this.headImageView = (CircleImageView) bindings[1];
        this.headImageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.sentenceView = (TextView) bindings[3];
        this.sentenceView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemSearchbookclickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchbookclickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSearchbookclickBinding) DataBindingUtil.inflate(inflater, R.layout.item_searchbookclick, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchbookclickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchbookclickBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_searchbookclick, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchbookclickBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchbookclickBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag written by the layout marks a view this class can bind. Any other tag throws,
        // including the null tag left after an earlier bind.
        if ("layout/item_searchbookclick_0".equals(view.getTag())) {
            return new ItemSearchbookclickBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
        // Variable id 1 is the only one handled, and any other id returns false. A non-null value
        // that is not a CollectItemViewModel fails the cast.
        if (1 != variableId) {
            return false;
        }
        setViewModel((CollectItemViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable CollectItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners on this binding that property 1 changed, then schedules
        // executeBindings instead of updating the views at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CollectItemViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The super call reserves no observed-field slots, so there is never a field change to react
     * to. Changes inside the view model show only after a new setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BindingCommand viewModelLongClickCommand;
        BindingCommand bindingCommand;
        String viewModelPoetrySentence;
        String viewModelPoetryAuthor;
        String viewModelPoetryTitle;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change made while binding sets
            // new bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelPoetryHeadimgurl = null;
        CollectItemViewModel viewModel = this.viewModel;
        String viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl = null;
        if ((dirtyFlags & 3) != 0) {
            // The image address starts from ApiConstants.imageBaseUrl and is completed further
            // down by appending the poem's head image path.
            viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl = ApiConstants.imageBaseUrl + "" + "";
        }
        if ((dirtyFlags & 3) != 0) {
            // Each command falls back to null when the view model is null. Passing null to the
            // adapters below replaces any listener left from an earlier row.
            bindingCommand = (viewModel != null ? viewModel.playCommand : null) != null ? viewModel.playCommand : null;
            if ((viewModel != null ? viewModel.longClickCommand : null) != null) {
                viewModelLongClickCommand = (viewModel != null ? viewModel.longClickCommand : null) != null ? viewModel.longClickCommand : null;
            } else {
                viewModelLongClickCommand = null;
            }
            // With no view model or no Poetry, the title, author and sentence all end up null, and
            // the head image path stays null.
            Poetry viewModelPoetry = viewModel != null ? viewModel.poetry : null;
            if (viewModelPoetry != null) {
                viewModelPoetryTitle = viewModelPoetry.getTitle();
            } else {
                viewModelPoetryTitle = null;
            }
            if (viewModelPoetry != null) {
                viewModelPoetryAuthor = viewModelPoetry.getAuthor();
            } else {
                viewModelPoetryAuthor = null;
            }
            if (viewModelPoetry != null) {
                viewModelPoetryHeadimgurl = viewModelPoetry.getHeadimgurl();
            }
            if (viewModelPoetry != null) {
                viewModelPoetrySentence = viewModelPoetry.getSentence();
            } else {
                viewModelPoetrySentence = null;
            }
            // The full image address is the base URL followed directly by the path with no
            // separator added, so any slash must already be in one of the two parts.
            viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl = viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl + viewModelPoetryHeadimgurl;
        } else {
            viewModelPoetryAuthor = null;
            viewModelPoetryTitle = null;
            viewModelPoetrySentence = null;
            bindingCommand = null;
            viewModelLongClickCommand = null;
        }
        // All six view updates run together whenever bit 1 or bit 2 is set. The cover_default
        // drawable is handed to the image adapter along with the URL.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.authorView, viewModelPoetryAuthor);
            ImageBindingAdapter.setImageUri(this.headImageView, viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl, R.drawable.cover_default);
            TextViewBindingAdapter.setText(this.titleView, viewModelPoetryTitle);
            TextViewBindingAdapter.setText(this.sentenceView, viewModelPoetrySentence);
            CommandBindingAdapter.onLongClickCommand(this.rootLayout, viewModelLongClickCommand);
            // Both listeners are attached to the same root layout: a tap runs the play command and
            // a long press runs the long-click command.
            CommandBindingAdapter.onClickCommand(this.rootLayout, bindingCommand, false);
        }
    }
}
