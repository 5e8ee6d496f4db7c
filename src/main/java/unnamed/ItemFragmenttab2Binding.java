/*
 * Shows one poem row: title, author and sentence from a view model's poetry, a cover image, and a
 * click on the whole row that goes to playCommand. setViewModel and invalidateAll each set a bit
 * under the object's lock and schedule a rebind. executeBindings takes the bits, reads the view
 * model once, and writes all six targets together. The cover is written twice in a fixed order:
 * first the view model's drawable, then a URL built from the image base URL and headimgurl.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.belviren.poems.R;
import com.belviren.poems.bean.Poetry;

/**
 * Binds a RelativeLayout row to a PoemItemViewModel. Dirty bits: 1 means the viewModel was
 * replaced and 2 means a full rebind. No fields are observed, so changes inside poetry or
 * coverDrawable are shown only after setViewModel or invalidateAll.
 */
public class ItemFragmenttab2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes             = null;
    @Nullable
    private static final SparseIntArray                  sViewsWithIds         = null;
    @NonNull
    public final         RoundCornerImageView            coverImage;
    /**
     * Guarded by this object's lock. It starts at -1 and is replaced by 2 in invalidateAll.
     */
    private              long                            mDirtyFlags;
    @NonNull
    private final        RelativeLayout                  rootLayout;
    @NonNull
    private final        TextView                        titleView;
    @NonNull
    private final        TextView                        authorView;
    @NonNull
    private final        TextView                        sentenceView;
    @Nullable
    private              PoemItemViewModel               viewModel;

    public ItemFragmenttab2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Collects 5 tagged views: index 0 is the root layout, 1 the cover, 2 the title, 3 the
        // author and 4 the sentence.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.authorView = (TextView)bindings[3];
        this.authorView.setTag(null);
        this.sentenceView = (TextView)bindings[4];
        this.sentenceView.setTag(null);
        this.coverImage = (RoundCornerImageView)bindings[1];
        this.coverImage.setTag(null);
        this.setRootTag(root);
        // Leaves bit 2 pending, so the first pass fills every view even if no view model is ever
        // set; with none, all three texts become null.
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
        // Id 1 is the only variable, and other ids return false. A value of the wrong type makes
        // the cast throw ClassCastException.
        if (1 == variableId) {
            this.setViewModel((PoemItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PoemItemViewModel ViewModel) {
        // The field is written outside the lock and only the bit inside it. The rebind request
        // follows the bit so the next pass picks it up.
        this.viewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public PoemItemViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered 0 observed slots.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the bits and clearing them together keeps bits that arrive during this pass
            // for a later one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Poetry poetry = null;
        String title = null;
        String sentence = null;
        String headimgurl = null;
        String author = null;
        String imageUrl = null;
        Drawable coverDrawable = null;
        BindingCommand clickCommand = null;
        PoemItemViewModel viewModel = this.viewModel;
        // Example: after setViewModel alone the flags are 1 and 1 & 3 = 1; after invalidateAll
        // they are 2 and 2 & 3 = 2. Either way the full read below runs.
        if((dirtyFlags & 3L) != 0L) {
            String imageBaseUrl = ApiConstants.IMAGE_BASE_URL;
            // playCommand and coverDrawable come straight from the view model, so they are read
            // even when poetry is null.
            if(viewModel != null) {
                // read viewModel.poetry
                poetry = viewModel.poetry;
                // read viewModel.playCommand
                clickCommand = viewModel.playCommand;
                // read viewModel.coverDrawable
                coverDrawable = viewModel.coverDrawable;
            }
            // Without poetry, title, author, headimgurl and sentence all stay null. The null
            // headimgurl makes the URL the base followed by the text null.
            if(poetry != null) {
                // read viewModel.poetry.title
                title = poetry.getTitle();
                // read viewModel.poetry.author
                author = poetry.getAuthor();
                // read viewModel.poetry.headimgurl
                headimgurl = poetry.getHeadimgurl();
                // read viewModel.poetry.sentence
                sentence = poetry.getSentence();
            }
            // read ApiConstants.IMAGE_BASE_URL + viewModel.poetry.headimgurl
            imageUrl = imageBaseUrl + headimgurl;
        }

        if((dirtyFlags & 3L) != 0L) {
            // The click handler goes on the root layout, so the whole row is the click target.
            CommandBindingAdapter.onClickCommand(this.rootLayout, clickCommand, false);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.authorView, author);
            TextViewBindingAdapter.setText(this.sentenceView, sentence);
            // The view model's drawable is set first, and the URL call that follows acts on the
            // same view after it, with 0 as its third argument where the other item bindings pass
            // a drawable resource.
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverDrawable);
            ImageBindingAdapter.setImageUri(this.coverImage, imageUrl, 0);
        }

    }
    @NonNull
    public static ItemFragmenttab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the root tag; the cast expects
        // item_fragmenttab2 to map to this class.
        return (ItemFragmenttab2Binding)DataBindingUtil.inflate(inflater, R.layout.item_fragmenttab2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFragmenttab2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttab2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.item_fragmenttab2, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemFragmenttab2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFragmenttab2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, including a view without a tag, by
        // throwing RuntimeException.
        if(!"layout/item_fragmenttab2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemFragmenttab2Binding(bindingComponent, view);
        }
    }
}
