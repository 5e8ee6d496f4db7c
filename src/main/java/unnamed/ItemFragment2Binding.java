/*
 * Fills a card with an author's name, description and round avatar taken from a view model's
 * poetry, and routes clicks on the card to its itemClickCommand. setViewModel and invalidateAll
 * each set a bit under the object's lock and request a rebind. executeBindings then reads every
 * value again and writes all four targets together. The avatar URL is the image base URL followed
 * by the poetry's head image path.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.poems.R;
import com.belviren.poems.bean.Poetry;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a card item to an AuthorItemViewModel. Dirty bits: 1 means the viewModel was replaced and 2
 * means a full rebind. No fields are observed, so later changes inside the viewModel or its poetry
 * show up only after setViewModel or invalidateAll.
 */
public class ItemFragment2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes             = null;
    @Nullable
    private static final SparseIntArray                  sViewsWithIds         = null;
    @NonNull
    public final         TextView                        detailView;
    @NonNull
    public final         CircleImageView                 avatarView;
    @NonNull
    public final         TextView                        authorView;
    @NonNull
    private final        CardView                        cardView;
    /**
     * Guarded by this object's lock. The constructor's -1 is replaced by 2 as soon as
     * invalidateAll runs.
     */
    private              long                            mDirtyFlags;
    @Nullable
    private              AuthorItemViewModel             viewModel;

    public ItemFragment2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed slots, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Collects 4 tagged views: index 0 is the card, 1 the avatar, 2 the author and 3 the
        // detail, an order that differs from the field order.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.detailView = (TextView)bindings[3];
        this.detailView.setTag(null);
        this.avatarView = (CircleImageView)bindings[1];
        this.avatarView.setTag(null);
        this.authorView = (TextView)bindings[2];
        this.authorView.setTag(null);
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);
        this.setRootTag(root);
        // Leaves bit 2 pending, so the first pass writes every view even if no view model is ever
        // set; with none, both texts become null.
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
        // Id 1 is the only variable, and anything else returns false. A value of any other type
        // makes the cast throw ClassCastException.
        if (1 == variableId) {
            this.setViewModel((AuthorItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable AuthorItemViewModel ViewModel) {
        // The bit is set before the rebind request so the scheduled pass sees it.
        // notifyPropertyChanged(1) tells this binding's own listeners that variable 1 changed.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AuthorItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared in one locked step, so anything set during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BindingCommand clickCommand = null;
        Poetry poetry = null;
        String author = null;
        String detail = null;
        String headimgurl = null;
        String imageUrl = null;
        AuthorItemViewModel viewModel = this.viewModel;
        // Bits 1 and 2 lead to the same full read here. For example, flags 1 give 1 & 3 = 1 and
        // flags 2 give 2 & 3 = 2.
        if((dirtyFlags & 3L) != 0L) {
            String imageBaseUrl = ApiConstants.IMAGE_BASE_URL;
            if(viewModel != null) {
                // read viewModel.poetry
                poetry = viewModel.poetry;
                // read viewModel.itemClickCommand
                clickCommand = viewModel.itemClickCommand;
            }
            // When the view model or its poetry is null, author, headimgurl and detail stay null,
            // so both TextViews receive null text.
            if(poetry != null) {
                // read viewModel.poetry.author
                author = poetry.getAuthor();
                // read viewModel.poetry.headimgurl
                headimgurl = poetry.getHeadimgurl();
                // read viewModel.poetry.authordetail
                detail = poetry.getAuthordetail();
            }
            // read ApiConstants.IMAGE_BASE_URL + viewModel.poetry.headimgurl
            imageUrl = imageBaseUrl + headimgurl;
        }

        // When headimgurl is null, Java string concatenation adds the four letters null after the
        // base URL. That string still reaches setImageUri, with R.drawable.cover_default as the
        // third argument.
        if((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.detailView, detail);
            ImageBindingAdapter.setImageUri(this.avatarView, imageUrl, R.drawable.cover_default);
            TextViewBindingAdapter.setText(this.authorView, author);
            // clickCommand goes to the adapter even when it is null, as happens when the view
            // model or its command is missing.
            CommandBindingAdapter.onClickCommand(this.cardView, clickCommand, false);
        }

    }
    @NonNull
    public static ItemFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the root tag; the cast expects
        // item_fragment2 to map to this class.
        return (ItemFragment2Binding)DataBindingUtil.inflate(inflater, R.layout.item_fragment2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_fragment2, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemFragment2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragment2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one without a tag, throws here instead of failing on a
        // cast in the constructor.
        if(!"layout/item_fragment2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFragment2Binding(bindingComponent, view);
        }
    }
}
