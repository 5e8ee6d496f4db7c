/*
 * Binds an activity_play layout to a `PoetryDetailViewModel`. Eleven observable fields of the
 * model (tab colors and backgrounds, typeface, collect icon, gravity, content text and line
 * spacing) drive the look and text of the views. Six commands and the poetry title are set when
 * the model itself is replaced or all is invalidated. Each observable owns one dirty bit from 0x1
 * to 0x400, the model owns 0x800 and a full rebind 0x1000. `onFieldChange` and `setViewModel` set
 * bits under the lock, and `executeBindings` takes and clears them, re-reads and re-registers only
 * the observables whose bits are set, then updates the matching views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.poems.R;
import com.belviren.poems.bean.Poetry;

public class PlayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id. Each view is reached through its tag, which the constructor
     * clears after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ImageView prevButton;
    @NonNull
    private final ImageView nextButton;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final TextView originalText;
    @NonNull
    private final TextView annotationText;
    @NonNull
    private final TextView shareText;
    // variables
    @Nullable
    private PoetryDetailViewModel viewModel;

    /**
     * One bit per input, as listed in the flag mapping at the end of the class. The value -1 keeps
     * every bit set until `invalidateAll` in the constructor narrows it to 0x1000.
     */
    private    long mDirtyFlags = -1L;

    public PlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven observable slots, indices 0 to 10, one per observed field of the view model,
        // matching the cases in `onFieldChange`.
        super(bindingComponent, root, 11);
        // Collects 8 views: the root at 0, the title at 1, the two image buttons at 2 and 3, the
        // content text at 4 and the three tab texts at 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prevButton = (ImageView) bindings[2];
        this.prevButton.setTag(null);
        this.nextButton = (ImageView) bindings[3];
        this.nextButton.setTag(null);
        this.contentText = (TextView) bindings[4];
        this.contentText.setTag(null);
        this.originalText = (TextView) bindings[5];
        this.originalText.setTag(null);
        this.annotationText = (TextView) bindings[6];
        this.annotationText.setTag(null);
        this.shareText = (TextView) bindings[7];
        this.shareText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 alone falls inside every mask tested in `executeBindings`. The first
                // pass, and any later `invalidateAll`, therefore re-reads every field and
                // refreshes every view.
                mDirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable of this layout. Other ids return false and leave the binding
        // untouched.
        if (1 == variableId) {
            setViewModel((PoetryDetailViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable PoetryDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x800 is part of every block mask (0x1800 plus one field bit), so a new model
            // re-reads all eleven observables and the commands. During that pass every listener
            // moves from the old model's fields to the new one's.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PoetryDetailViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n was registered for bit 1 << n, so each case sets exactly that bit. For example,
        // slot 8 (the content text) sets 0x100. Slots outside 0 to 10 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelYuanwentextcolor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelYuanwenbg((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelTypeface((ObservableField<Typeface>) object, fieldId);
            case 3 :
                return onChangeViewModelCollectstate((ObservableField<Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelShangxitextcolor((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelShangxibg((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelYiwenbg((ObservableField<Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelContentgravity((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelYiwentextcolor((ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelLineheight((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelYuanwentextcolor(ObservableInt ViewModelYuanwentextcolor, int fieldId) {
        // Only field id 0 counts as a change here. Each handler below applies the same rule to its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the content tab background and sets 0x2. The matching block in `executeBindings`
     * tests 0x1802.
     */
    private boolean onChangeViewModelYuanwenbg(ObservableField<Drawable> ViewModelYuanwenbg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeface(ObservableField<Typeface> ViewModelTypeface, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollectstate(ObservableField<Drawable> ViewModelCollectstate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShangxitextcolor(ObservableInt ViewModelShangxitextcolor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShangxibg(ObservableField<Drawable> ViewModelShangxibg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is the note tab background and sets 0x40, although its color (slot 9) sets the
     * distant bit 0x200.
     */
    private boolean onChangeViewModelYiwenbg(ObservableField<Drawable> ViewModelYiwenbg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentgravity(ObservableInt ViewModelContentgravity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYiwentextcolor(ObservableInt ViewModelYiwentextcolor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, the last observable, sets 0x400. Bits 0x800 and 0x1000 are set only by
     * `setViewModel` and `invalidateAll`.
     */
    private boolean onChangeViewModelLineheight(ObservableInt ViewModelLineheight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and zeroes them under one lock, so a change that arrives mid-pass
            // raises bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0. That is what a view receives when the model, one of its
        // fields or the poetry is null; for example, a missing color field yields text color 0.
        ObservableInt viewModelYuanwentextcolor = null;
        int viewModelYuanwentextcolorGet = 0;
        ObservableField<Drawable> viewModelYuanwenbg = null;
        Drawable viewModelYuanwenbgGet = null;
        ObservableField<Typeface> viewModelTypeface = null;
        Typeface viewModelTypefaceGet = null;
        ObservableField<Drawable> viewModelCollectstate = null;
        Drawable viewModelCollectstateGet = null;
        ObservableInt viewModelShangxitextcolor = null;
        int viewModelShangxitextcolorGet = 0;
        ObservableField<Drawable> viewModelShangxibg = null;
        Drawable viewModelShangxibgGet = null;
        ObservableField<Drawable> viewModelYiwenbg = null;
        Drawable viewModelYiwenbgGet = null;
        ObservableInt viewModelContentgravity = null;
        int viewModelContentgravityGet = 0;
        ObservableField<String> viewModelContent = null;
        String viewModelContentGet = null;
        ObservableInt viewModelYiwentextcolor = null;
        int viewModelYiwentextcolorGet = 0;
        ObservableInt viewModelLineheight = null;
        int viewModelLineheightGet = 0;
        PoetryDetailViewModel viewModel = this.viewModel;
        Poetry viewModelPoetry = null;
        String viewModelPoetryTitle = null;
        BindingCommand viewModelContentTabCommand = null;
        BindingCommand viewModelAppreciationTabCommand = null;
        BindingCommand viewModelNoteTabCommand = null;
        BindingCommand viewModelCollectCommand = null;
        BindingCommand viewModelShareCommand = null;

        // 0x1fff covers all 13 bits, so the reading phase is skipped only when no bit at all is
        // set.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each block tests its own bit together with 0x1800, so it runs when its field
            // changed, the model was replaced or all was invalidated. For example, if only
            // `contentTabColor` changes, the bits are 0x1, and 0x1 & 0x1801 is non-zero while
            // every other mask gives 0. Only this block and the matching text color update run.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentTabColor
                        viewModelYuanwentextcolor = viewModel.contentTabColor;
                    }
                    // Moves the listener in slot 0 to the current field, or drops it when the
                    // model is null. The next change to that field then arrives at `onFieldChange`
                    // as slot 0.
                    updateRegistration(0, viewModelYuanwentextcolor);

                    if (viewModelYuanwentextcolor != null) {
                        // The int is read after registering, and a null field leaves the color at
                        // 0.
                        viewModelYuanwentextcolorGet = viewModelYuanwentextcolor.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentTabIcon
                        viewModelYuanwenbg = viewModel.contentTabIcon;
                    }
                    updateRegistration(1, viewModelYuanwenbg);

                    if (viewModelYuanwenbg != null) {
                        viewModelYuanwenbgGet = viewModelYuanwenbg.get();
                    }
            }
            // The commands and the poetry are plain fields, not observables, so nothing watches
            // them. They are re-read only when the model is replaced or all is invalidated, and
            // reassigning them inside the same model does not reach the views on its own.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentTabCommand
                        viewModelContentTabCommand = viewModel.contentTabCommand;
                        // read viewModel.appreciationTabCommand
                        viewModelAppreciationTabCommand = viewModel.appreciationTabCommand;
                        // read viewModel.noteTabCommand
                        viewModelNoteTabCommand = viewModel.noteTabCommand;
                        // read viewModel.poetry
                        viewModelPoetry = viewModel.poetry;
                        // read viewModel.collectCommand
                        viewModelCollectCommand = viewModel.collectCommand;
                        // read viewModel.shareCommand
                        viewModelShareCommand = viewModel.shareCommand;
                    }

                    // A model without a poetry leaves the title null, which is then set as the
                    // title text.
                    if (viewModelPoetry != null) {
                        // read viewModel.poetry.title
                        viewModelPoetryTitle = viewModelPoetry.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeface
                        viewModelTypeface = viewModel.typeface;
                    }
                    // The typeface gets its own slot, 2, so a font change alone refreshes the
                    // content and title typefaces without touching anything else.
                    updateRegistration(2, viewModelTypeface);

                    if (viewModelTypeface != null) {
                        viewModelTypefaceGet = viewModelTypeface.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.collectIcon
                        viewModelCollectstate = viewModel.collectIcon;
                    }
                    // The collect icon is observed in slot 3, so toggling the collected state
                    // updates only the image on `nextButton`.
                    updateRegistration(3, viewModelCollectstate);

                    if (viewModelCollectstate != null) {
                        viewModelCollectstateGet = viewModelCollectstate.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appreciationTabColor
                        viewModelShangxitextcolor = viewModel.appreciationTabColor;
                    }
                    updateRegistration(4, viewModelShangxitextcolor);

                    if (viewModelShangxitextcolor != null) {
                        viewModelShangxitextcolorGet = viewModelShangxitextcolor.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appreciationTabIcon
                        viewModelShangxibg = viewModel.appreciationTabIcon;
                    }
                    updateRegistration(5, viewModelShangxibg);

                    if (viewModelShangxibg != null) {
                        viewModelShangxibgGet = viewModelShangxibg.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noteTabIcon
                        viewModelYiwenbg = viewModel.noteTabIcon;
                    }
                    updateRegistration(6, viewModelYiwenbg);

                    if (viewModelYiwenbg != null) {
                        viewModelYiwenbgGet = viewModelYiwenbg.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentGravity
                        viewModelContentgravity = viewModel.contentGravity;
                    }
                    updateRegistration(7, viewModelContentgravity);

                    if (viewModelContentgravity != null) {
                        viewModelContentgravityGet = viewModelContentgravity.get();
                    }
            }
            // Slot 8 watches the content text, so switching tabs or loading new text re-reads only
            // this field and rewrites `contentText`.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentText
                        viewModelContent = viewModel.contentText;
                    }
                    updateRegistration(8, viewModelContent);

                    if (viewModelContent != null) {
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noteTabColor
                        viewModelYiwentextcolor = viewModel.noteTabColor;
                    }
                    updateRegistration(9, viewModelYiwentextcolor);

                    if (viewModelYiwentextcolor != null) {
                        viewModelYiwentextcolorGet = viewModelYiwentextcolor.get();
                    }
            }
            // Line spacing is held as an int and widened where a float multiplier is expected, so
            // only whole multiples such as 1 or 2 can be shown.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineSpacing
                        viewModelLineheight = viewModel.lineSpacing;
                    }
                    updateRegistration(10, viewModelLineheight);

                    if (viewModelLineheight != null) {
                        viewModelLineheightGet = viewModelLineheight.get();
                    }
            }
        }

        // The click commands and the title share the model-wide mask. `prevButton` runs the share
        // command and `nextButton` the collect command. The original, annotation and share texts
        // run the content, note and appreciation tab commands. A null model passes null commands.
        if ((dirtyFlags & 0x1800L) != 0) {
            CommandBindingAdapter.onClickCommand(this.prevButton, viewModelShareCommand, false);
            CommandBindingAdapter.onClickCommand(this.nextButton, viewModelCollectCommand, false);
            CommandBindingAdapter.onClickCommand(this.originalText, viewModelContentTabCommand, false);
            CommandBindingAdapter.onClickCommand(this.annotationText, viewModelNoteTabCommand, false);
            CommandBindingAdapter.onClickCommand(this.shareText, viewModelAppreciationTabCommand, false);
            TextViewBindingAdapter.setText(this.titleText, viewModelPoetryTitle);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // `nextButton` shows the collect icon, which matches the collect command wired to it
            // above.
            ImageViewBindingAdapter.setImageDrawable(this.nextButton, viewModelCollectstateGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // Gravity comes straight from the observable int. A missing field gives gravity 0.
            this.contentText.setGravity(viewModelContentgravityGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // Only the spacing multiplier is set on the content text; the title keeps its own
            // spacing.
            TextViewBindingAdapter.setLineSpacingMultiplier(this.contentText, viewModelLineheightGet);
        }
        // One typeface is applied to both the body text and the title, so they always change
        // together.
        if ((dirtyFlags & 0x1804L) != 0) {
            this.contentText.setTypeface(viewModelTypefaceGet);
            this.titleText.setTypeface(viewModelTypefaceGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
        }
        // Each tab text takes its color and background from its own pair of bits. The original
        // text uses 0x1 and 0x2, the annotation text 0x200 and 0x40, and the share text 0x10 and
        // 0x20.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.originalText.setTextColor(viewModelYuanwentextcolorGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ViewBindingAdapter.setBackground(this.originalText, viewModelYuanwenbgGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.annotationText.setTextColor(viewModelYiwentextcolorGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            ViewBindingAdapter.setBackground(this.annotationText, viewModelYiwenbgGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.shareText.setTextColor(viewModelShangxitextcolorGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            ViewBindingAdapter.setBackground(this.shareText, viewModelShangxibgGet);
        }
    }
    @NonNull
    public static PlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to `bind`, so the tag check below also
        // applies here.
        return bind(inflater.inflate(R.layout.activity_play, null, false), bindingComponent);
    }
    @NonNull
    public static PlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlayBinding>inflate(inflater, R.layout.activity_play, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout. Any other view, including an untagged one, throws
        // before a binding is created.
        if (!"layout/activity_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlayBinding(bindingComponent, view);
    }
    /* flag mapping
        0x1L: viewModel.contentTabColor
        0x2L: viewModel.contentTabIcon
        0x4L: viewModel.typeface
        0x8L: viewModel.collectIcon
        0x10L: viewModel.appreciationTabColor
        0x20L: viewModel.appreciationTabIcon
        0x40L: viewModel.noteTabIcon
        0x80L: viewModel.contentGravity
        0x100L: viewModel.contentText
        0x200L: viewModel.noteTabColor
        0x400L: viewModel.lineSpacing
        0x800L: viewModel
        0x1000L: invalidate all
    */
}
