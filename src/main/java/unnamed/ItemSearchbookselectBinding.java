/*
 * Binds a selectable poem row to a RecommendPoetryItemViewModel. The round head image, title and
 * sentence come from the view model's Poetry, and a tap on the root LinearLayout runs the view
 * model's click command. The static factories inflate the layout or check the tag of an existing
 * view, and then the constructor collects four views and marks a full rebind. setViewModel and
 * invalidateAll record what changed in mDirtyFlags and request a rebind; executeBindings reads and
 * clears those bits and writes all four views together. Nothing inside the view model is observed,
 * so edits to its poetry appear only after the view model is set again or invalidateAll is called.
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
import com.belviren.poems.bean.Poetry;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSearchbookselectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CircleImageView headImageView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView sentenceView;
    @NonNull
    public final TextView titleView;
    /**
     * Bit value 1 marks a replaced view model and bit value 2 a full rebind. The initial -1 sets
     * all bits until the constructor's invalidateAll sets exactly 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private RecommendPoetryItemViewModel viewModel;

    public ItemSearchbookselectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views are collected: index 0 is the root layout, 1 the head image, 2 the title and
        // 3 the sentence. Each tag is cleared once the view is stored.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headImageView = (CircleImageView) bindings[1];
        this.headImageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sentenceView = (TextView) bindings[3];
        this.sentenceView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemSearchbookselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchbookselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSearchbookselectBinding) DataBindingUtil.inflate(inflater, R.layout.item_searchbookselect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchbookselectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchbookselectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_searchbookselect, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchbookselectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchbookselectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged by this layout is bound. A view from elsewhere, or one whose tag was
        // already cleared by an earlier bind, throws.
        if ("layout/item_searchbookselect_0".equals(view.getTag())) {
            return new ItemSearchbookselectBinding(bindingComponent, view);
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
        // Only variable id 1 reaches setViewModel, and other ids return false. A non-null value of
        // another type fails the cast.
        if (1 != variableId) {
            return false;
        }
        setViewModel((RecommendPoetryItemViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable RecommendPoetryItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        // Listeners are told property 1 changed before the rebind is scheduled; the views change
        // only when executeBindings runs.
        super.requestRebind();
    }

    @Nullable
    public RecommendPoetryItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelPoetryTitle;
        BindingCommand bindingCommand;
        String viewModelPoetrySentence;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass
            // sets new bits and triggers another rebind.
            this.mDirtyFlags = 0;
        }
        String viewModelPoetryHeadimgurl = null;
        RecommendPoetryItemViewModel viewModel = this.viewModel;
        // viewModelPoetrySentence2 carries the sentence past the if/else, since
        // viewModelPoetrySentence is assigned only on the dirty branch.
        String viewModelPoetrySentence2 = null;
        String viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl = null;
        if ((dirtyFlags & 3) != 0) {
            viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl = ApiConstants.imageBaseUrl + "" + "";
        }
        if ((dirtyFlags & 3) != 0) {
            // The click command is null when the view model is null, so the adapter replaces any
            // earlier click handling on the row.
            bindingCommand = (viewModel != null ? viewModel.clickCommand : null) != null ? viewModel.clickCommand : null;
            Poetry viewModelPoetry = viewModel != null ? viewModel.poetry : null;
            if (viewModelPoetry != null) {
                viewModelPoetryTitle = viewModelPoetry.getTitle();
            } else {
                viewModelPoetryTitle = null;
            }
            if (viewModelPoetry != null) {
                viewModelPoetryHeadimgurl = viewModelPoetry.getHeadimgurl();
            }
            if (viewModelPoetry != null) {
                viewModelPoetrySentence = viewModelPoetry.getSentence();
            } else {
                viewModelPoetrySentence = null;
            }
            viewModelPoetrySentence2 = viewModelPoetrySentence;
            // The base URL and the head image path are joined with no separator between them.
            viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl = viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl + viewModelPoetryHeadimgurl;
        } else {
            viewModelPoetryTitle = null;
            bindingCommand = null;
        }
        // Mask 3 covers both a new view model and a full rebind, and all four views are written at
        // once. A placeholder drawable resource is passed with the URL.
        if ((dirtyFlags & 3) != 0) {
            ImageBindingAdapter.setImageUri(this.headImageView, viewModelPoetryImageBaseUrlViewModelPoetryHeadimgurl, R.drawable.cover_default);
            CommandBindingAdapter.onClickCommand(this.rootLayout, bindingCommand, false);
            TextViewBindingAdapter.setText(this.sentenceView, viewModelPoetrySentence2);
            TextViewBindingAdapter.setText(this.titleView, viewModelPoetryTitle);
        }
    }
}
