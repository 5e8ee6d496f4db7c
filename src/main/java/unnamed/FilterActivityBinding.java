/*
 * Binds the activity_filter layout to a ThemeFilterViewModel, pushing its click commands,
 * background drawables, three text values and a list of theme items into the views. The
 * constructor collects 29 views from the inflated tree by index, and executeBindings later writes
 * view model values into those same indices. A single long, dirtyFlags, is the state all methods
 * share: setViewModel, invalidateAll and the 26 change handlers set bits in it under the object's
 * lock. executeBindings takes and clears the whole mask at once, and each bit then picks which
 * views get refreshed. Callers get an instance from the static inflate or bind methods, then
 * supply the view model through setViewModel or setVariable.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.poems.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * The numbering here has to agree in three places: the view slot indices used in the constructor,
 * the observable slot numbers passed to updateRegistration in executeBindings, and the cases in
 * onFieldChange. Renumbering one without the others would send changes to the wrong view or drop
 * them.
 */
public class FilterActivityBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings that this layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps resource ids to binding slots for views that carry an id but no binding tag; the static
     * block fills it with the toolbar only.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Layout root, found at slot 0 of the array mapBindings returns.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each filterTextN comes from binding slot N. filterText2, filterText18 and filterText26
     * receive text. The others receive a background drawable, a click command or both, as
     * executeBindings shows.
     */
    @NonNull
    private final TextView filterText1;
    @NonNull
    private final TextView filterText10;
    @NonNull
    private final TextView filterText11;
    @NonNull
    private final TextView filterText12;
    @NonNull
    private final TextView filterText13;
    @NonNull
    private final TextView filterText14;
    @NonNull
    private final TextView filterText15;
    @NonNull
    private final TextView filterText16;
    @NonNull
    private final TextView filterText17;
    @NonNull
    private final TextView filterText18;
    @NonNull
    private final TextView filterText19;
    @NonNull
    private final TextView filterText2;
    @NonNull
    private final TextView filterText20;
    @NonNull
    private final TextView filterText21;
    @NonNull
    private final TextView filterText22;
    @NonNull
    private final TextView filterText23;
    @NonNull
    private final TextView filterText24;
    @NonNull
    private final TextView filterText25;
    @NonNull
    private final TextView filterText26;
    /**
     * Slot 27. It gets a three-column grid layout manager once, on the initial bind, and an
     * adapter fed from the view model's themes list whenever that list or the view model changes.
     */
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final TextView filterText3;
    @NonNull
    private final TextView filterText4;
    @NonNull
    private final TextView filterText5;
    @NonNull
    private final TextView filterText6;
    @NonNull
    private final TextView filterText7;
    @NonNull
    private final TextView filterText8;
    @NonNull
    private final TextView filterText9;
    /**
     * Slot 28, located through viewIdMap by its id. It is the only public view field, and nothing
     * in executeBindings writes to it.
     */
    @NonNull
    public final Toolbar toolbar;
    /**
     * Stays null until setViewModel runs. While it is null, every command, drawable and text
     * pushed to the views is null.
     */
    @Nullable
    private ThemeFilterViewModel viewModel;
    // one bit per observed field (0-25), the view model (26) and the initial bind (27)
    private long dirtyFlags = -1;

    static {
        // Puts the toolbar at the last index, 28, which is why mapBindings is asked for 29 slots.
        viewIdMap.put(R.id.toolbar, 28);
    }

    /**
     * root must be the inflated activity_filter tree, because mapBindings finds views by the
     * markers and ids that this layout puts on them. The bind method checks this before calling
     * here.
     */
    public FilterActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the number of observable slots (0 to 25) that the base class reserves for
        // updateRegistration and reports back through onFieldChange.
        super(bindingComponent, root, 26);
        // Returns an array indexed 0 to 28. The casts below assume each index holds the view type
        // the layout places there, and a mismatch fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag mapBindings used to find this view, so the tag is free for other
        // use. The same step follows every tagged view below.
        this.rootLayout.setTag(null);
        this.filterText1 = (TextView) bindings[1];
        this.filterText1.setTag(null);
        this.filterText10 = (TextView) bindings[10];
        this.filterText10.setTag(null);
        this.filterText11 = (TextView) bindings[11];
        this.filterText11.setTag(null);
        this.filterText12 = (TextView) bindings[12];
        this.filterText12.setTag(null);
        this.filterText13 = (TextView) bindings[13];
        this.filterText13.setTag(null);
        this.filterText14 = (TextView) bindings[14];
        this.filterText14.setTag(null);
        this.filterText15 = (TextView) bindings[15];
        this.filterText15.setTag(null);
        this.filterText16 = (TextView) bindings[16];
        this.filterText16.setTag(null);
        this.filterText17 = (TextView) bindings[17];
        this.filterText17.setTag(null);
        this.filterText18 = (TextView) bindings[18];
        this.filterText18.setTag(null);
        this.filterText19 = (TextView) bindings[19];
        this.filterText19.setTag(null);
        this.filterText2 = (TextView) bindings[2];
        this.filterText2.setTag(null);
        this.filterText20 = (TextView) bindings[20];
        this.filterText20.setTag(null);
        this.filterText21 = (TextView) bindings[21];
        this.filterText21.setTag(null);
        this.filterText22 = (TextView) bindings[22];
        this.filterText22.setTag(null);
        this.filterText23 = (TextView) bindings[23];
        this.filterText23.setTag(null);
        this.filterText24 = (TextView) bindings[24];
        this.filterText24.setTag(null);
        this.filterText25 = (TextView) bindings[25];
        this.filterText25.setTag(null);
        this.filterText26 = (TextView) bindings[26];
        this.filterText26.setTag(null);
        this.recyclerView = (RecyclerView) bindings[27];
        this.recyclerView.setTag(null);
        this.filterText3 = (TextView) bindings[3];
        this.filterText3.setTag(null);
        this.filterText4 = (TextView) bindings[4];
        this.filterText4.setTag(null);
        this.filterText5 = (TextView) bindings[5];
        this.filterText5.setTag(null);
        this.filterText6 = (TextView) bindings[6];
        this.filterText6.setTag(null);
        this.filterText7 = (TextView) bindings[7];
        this.filterText7.setTag(null);
        this.filterText8 = (TextView) bindings[8];
        this.filterText8.setTag(null);
        this.filterText9 = (TextView) bindings[9];
        this.filterText9.setTag(null);
        // No setTag(null) here, because the toolbar was found by id through viewIdMap rather than
        // by a marker tag.
        this.toolbar = (Toolbar) bindings[28];
        // Stores this binding on the root view so that later lookups from the view return this
        // instance.
        setRootTag(root);
        // Schedules the first pass. invalidateAll assigns dirtyFlags rather than OR-ing into it,
        // so the starting value of -1 is replaced by the initial-bind bit alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8000000L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ThemeFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters here. The field is stored first, then bit 26 (0x4000000) is set, then
     * observers are notified and a rebind is requested. Because bit 26 is in every mask except the
     * layout manager's, the next pass rereads all commands and all 26 observables from the new
     * object and moves each registration onto it. Passing null unregisters them all and blanks the
     * views.
     */
    public void setViewModel(@Nullable ThemeFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4000000L;
        }
        // Announces to anything observing this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ThemeFilterViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBgtypeshi((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeViewModelBgerawudai((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelBgtypebuxian((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelTheme((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelBgtypeother((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModelBgerayuandai((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelBgeraother((ObservableField<Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelEra((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelBgeraxiandai((ObservableField<Drawable>) object, fieldId);
            case 9 :
                return onChangeViewModelBgerasuidai((ObservableField<Drawable>) object, fieldId);
            case 10 :
                return onChangeViewModelBgeralianghan((ObservableField<Drawable>) object, fieldId);
            case 11 :
                return onChangeViewModelBgeraxianqin((ObservableField<Drawable>) object, fieldId);
            case 12 :
                return onChangeViewModelBgeramingdai((ObservableField<Drawable>) object, fieldId);
            case 13 :
                return onChangeViewModelBgtypeci((ObservableField<Drawable>) object, fieldId);
            case 14 :
                return onChangeViewModelBgeraweijin((ObservableField<Drawable>) object, fieldId);
            case 15 :
                return onChangeViewModelBgtypegefu((ObservableField<Drawable>) object, fieldId);
            case 16 :
                return onChangeViewModelObservableList((ObservableList<ThemeSelectItemViewModel>) object, fieldId);
            case 17 :
                return onChangeViewModelBgerasongdai((ObservableField<Drawable>) object, fieldId);
            case 18 :
                return onChangeViewModelType((ObservableField<String>) object, fieldId);
            case 19 :
                return onChangeViewModelBgeratangdai((ObservableField<Drawable>) object, fieldId);
            case 20 :
                return onChangeViewModelBgtypequ((ObservableField<Drawable>) object, fieldId);
            case 21 :
                return onChangeViewModelBgerajincao((ObservableField<Drawable>) object, fieldId);
            case 22 :
                return onChangeViewModelBgtypewenyanwen((ObservableField<Drawable>) object, fieldId);
            case 23 :
                return onChangeViewModelBgerananbeicao((ObservableField<Drawable>) object, fieldId);
            case 24 :
                return onChangeViewModelBgerabuxian((ObservableField<Drawable>) object, fieldId);
            case 25 :
                return onChangeViewModelBgeraqingdai((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below works the same way. Only property id 0 is acted on, and it sets the
     * single bit 1 << slot. Here slot 0 gives 0x1, which later re-reads typePoemSelected and
     * re-applies only filterText20's background. Any other property id returns false, so no rebind
     * follows.
     */
    private boolean onChangeViewModelBgtypeshi(ObservableField<Drawable> ViewModelBgtypeshi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerawudai(ObservableField<Drawable> ViewModelBgerawudai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgtypebuxian(ObservableField<Drawable> ViewModelBgtypebuxian, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets 0x8, which refreshes only the text of filterText26.
     */
    private boolean onChangeViewModelTheme(ObservableField<String> ViewModelTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgtypeother(ObservableField<Drawable> ViewModelBgtypeother, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerayuandai(ObservableField<Drawable> ViewModelBgerayuandai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeraother(ObservableField<Drawable> ViewModelBgeraother, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets 0x80, which refreshes the text of filterText2.
     */
    private boolean onChangeViewModelEra(ObservableField<String> ViewModelEra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeraxiandai(ObservableField<Drawable> ViewModelBgeraxiandai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerasuidai(ObservableField<Drawable> ViewModelBgerasuidai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeralianghan(ObservableField<Drawable> ViewModelBgeralianghan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeraxianqin(ObservableField<Drawable> ViewModelBgeraxianqin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeramingdai(ObservableField<Drawable> ViewModelBgeramingdai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgtypeci(ObservableField<Drawable> ViewModelBgtypeci, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeraweijin(ObservableField<Drawable> ViewModelBgeraweijin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgtypegefu(ObservableField<Drawable> ViewModelBgtypegefu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets 0x10000. Any change event delivered with property id 0 for the themes list
     * reruns setAdapter with the current list and item binding.
     */
    private boolean onChangeViewModelObservableList(ObservableList<ThemeSelectItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerasongdai(ObservableField<Drawable> ViewModelBgerasongdai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets 0x40000, which refreshes the text of filterText18.
     */
    private boolean onChangeViewModelType(ObservableField<String> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgeratangdai(ObservableField<Drawable> ViewModelBgeratangdai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgtypequ(ObservableField<Drawable> ViewModelBgtypequ, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerajincao(ObservableField<Drawable> ViewModelBgerajincao, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgtypewenyanwen(ObservableField<Drawable> ViewModelBgtypewenyanwen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerananbeicao(ObservableField<Drawable> ViewModelBgerananbeicao, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBgerabuxian(ObservableField<Drawable> ViewModelBgerabuxian, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 is the highest observable slot, so 0x2000000 is the top field bit. The next two
     * bits, 26 and 27, belong to the view model and the initial bind.
     */
    private boolean onChangeViewModelBgeraqingdai(ObservableField<Drawable> ViewModelBgeraqingdai, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so a change that arrives while this pass runs sets a
        // fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A local copy keeps the pass on one view model even if setViewModel stores a new one
        // midway. The new one's own bit then schedules the next pass.
        ThemeFilterViewModel viewModel = this.viewModel;
        BindingCommand headerOnClickCommand = null;
        BindingCommand eraBuxianOnClickCommand = null;
        BindingCommand eraXianqinOnClickCommand = null;
        BindingCommand eraLianghanOnClickCommand = null;
        BindingCommand eraWeijinOnClickCommand = null;
        BindingCommand eraNanbeicaoOnClickCommand = null;
        BindingCommand eraSuidaiOnClickCommand = null;
        BindingCommand eraWudaiOnClickCommand = null;
        BindingCommand eraTangdaiOnClickCommand = null;
        BindingCommand eraSongdaiOnClickCommand = null;
        BindingCommand eraJincaoOnClickCommand = null;
        BindingCommand eraYuandaiOnClickCommand = null;
        BindingCommand eraMingdaiOnClickCommand = null;
        BindingCommand eraQingdaiOnClickCommand = null;
        BindingCommand eraXiandaiOnClickCommand = null;
        BindingCommand eraOtherOnClickCommand = null;
        BindingCommand typeBuxianOnClickCommand = null;
        BindingCommand typeShiOnClickCommand = null;
        BindingCommand typeCiOnClickCommand = null;
        BindingCommand typeQuOnClickCommand = null;
        BindingCommand typeWenyanwenOnClickCommand = null;
        BindingCommand typeGefuOnClickCommand = null;
        BindingCommand typeOtherOnClickCommand = null;
        Drawable bgtypeshiValue = null;
        Drawable bgerawudaiValue = null;
        Drawable bgtypebuxianValue = null;
        Drawable bgtypeotherValue = null;
        Drawable bgerayuandaiValue = null;
        Drawable bgeraotherValue = null;
        Drawable bgeraxiandaiValue = null;
        Drawable bgerasuidaiValue = null;
        Drawable bgeralianghanValue = null;
        Drawable bgeraxianqinValue = null;
        Drawable bgeramingdaiValue = null;
        Drawable bgtypeciValue = null;
        Drawable bgeraweijinValue = null;
        Drawable bgtypegefuValue = null;
        Drawable bgerasongdaiValue = null;
        Drawable bgeratangdaiValue = null;
        Drawable bgtypequValue = null;
        Drawable bgerajincaoValue = null;
        Drawable bgtypewenyanwenValue = null;
        Drawable bgerananbeicaoValue = null;
        Drawable bgerabuxianValue = null;
        Drawable bgeraqingdaiValue = null;
        String themeValue = null;
        String eraValue = null;
        String typeValue = null;
        ObservableList<ThemeSelectItemViewModel> observableList = null;
        ItemBinding<ThemeSelectItemViewModel> itemBinding = null;
        // 0xfffffff covers bits 0 through 27, so the whole read phase is skipped only when nothing
        // is pending.
        if ((dirtyFlags & 0xfffffffL) != 0) {
            // Commands are read only when the view model changed or on the initial bind, because
            // they are plain fields with no registration. Assigning a new command on the view
            // model reaches the views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc000000L) != 0) {
                if (viewModel != null) {
                    typeWenyanwenOnClickCommand = viewModel.typeProseClick;
                    typeShiOnClickCommand = viewModel.typePoemClick;
                    typeOtherOnClickCommand = viewModel.typeOtherClick;
                    typeQuOnClickCommand = viewModel.typeQuClick;
                    typeGefuOnClickCommand = viewModel.typeSongFuClick;
                    eraQingdaiOnClickCommand = viewModel.eraQingClick;
                    eraWeijinOnClickCommand = viewModel.eraWeiJinClick;
                    typeCiOnClickCommand = viewModel.typeCiClick;
                    eraLianghanOnClickCommand = viewModel.eraTwoHanClick;
                    eraJincaoOnClickCommand = viewModel.eraJinClick;
                    eraTangdaiOnClickCommand = viewModel.eraTangClick;
                    eraSuidaiOnClickCommand = viewModel.eraSuiClick;
                    headerOnClickCommand = viewModel.searchClick;
                    eraSongdaiOnClickCommand = viewModel.eraSongClick;
                    eraXianqinOnClickCommand = viewModel.eraPreQinClick;
                    eraYuandaiOnClickCommand = viewModel.eraYuanClick;
                    eraBuxianOnClickCommand = viewModel.eraUnlimitedClick;
                    typeBuxianOnClickCommand = viewModel.typeUnlimitedClick;
                    eraXiandaiOnClickCommand = viewModel.eraModernClick;
                    eraOtherOnClickCommand = viewModel.eraOtherClick;
                    eraWudaiOnClickCommand = viewModel.eraFiveDynastiesClick;
                    eraMingdaiOnClickCommand = viewModel.eraMingClick;
                    eraNanbeicaoOnClickCommand = viewModel.eraNorthSouthClick;
                }
            }
            // Each block uses the same mask: its own slot bit plus bits 26 and 27.
            // updateRegistration moves slot 0's listener to whatever field the current view model
            // holds, or drops it when that is null, before the value is read. A null field or view
            // model leaves the value null.
            if ((dirtyFlags & 0xc000001L) != 0) {
                ObservableField<Drawable> bgtypeshi = null;
                if (viewModel != null) {
                    bgtypeshi = viewModel.typePoemSelected;
                }
                updateRegistration(0, bgtypeshi);
                if (bgtypeshi != null) {
                    bgtypeshiValue = bgtypeshi.get();
                }
            }
            // Same rule for slot 1 with bit 0x2. The later blocks follow it with their own slot
            // and bit, up to slot 25.
            if ((dirtyFlags & 0xc000002L) != 0) {
                ObservableField<Drawable> bgerawudai = null;
                if (viewModel != null) {
                    bgerawudai = viewModel.eraFiveDynastiesSelected;
                }
                updateRegistration(1, bgerawudai);
                if (bgerawudai != null) {
                    bgerawudaiValue = bgerawudai.get();
                }
            }
            if ((dirtyFlags & 0xc000004L) != 0) {
                ObservableField<Drawable> bgtypebuxian = null;
                if (viewModel != null) {
                    bgtypebuxian = viewModel.typeUnlimitedSelected;
                }
                updateRegistration(2, bgtypebuxian);
                if (bgtypebuxian != null) {
                    bgtypebuxianValue = bgtypebuxian.get();
                }
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                ObservableField<String> theme = null;
                if (viewModel != null) {
                    theme = viewModel.theme;
                }
                updateRegistration(3, theme);
                if (theme != null) {
                    themeValue = theme.get();
                }
            }
            if ((dirtyFlags & 0xc000010L) != 0) {
                ObservableField<Drawable> bgtypeother = null;
                if (viewModel != null) {
                    bgtypeother = viewModel.typeOtherSelected;
                }
                updateRegistration(4, bgtypeother);
                if (bgtypeother != null) {
                    bgtypeotherValue = bgtypeother.get();
                }
            }
            if ((dirtyFlags & 0xc000020L) != 0) {
                ObservableField<Drawable> bgerayuandai = null;
                if (viewModel != null) {
                    bgerayuandai = viewModel.eraYuanSelected;
                }
                updateRegistration(5, bgerayuandai);
                if (bgerayuandai != null) {
                    bgerayuandaiValue = bgerayuandai.get();
                }
            }
            if ((dirtyFlags & 0xc000040L) != 0) {
                ObservableField<Drawable> bgeraother = null;
                if (viewModel != null) {
                    bgeraother = viewModel.eraOtherSelected;
                }
                updateRegistration(6, bgeraother);
                if (bgeraother != null) {
                    bgeraotherValue = bgeraother.get();
                }
            }
            if ((dirtyFlags & 0xc000080L) != 0) {
                ObservableField<String> era = null;
                if (viewModel != null) {
                    era = viewModel.era;
                }
                updateRegistration(7, era);
                if (era != null) {
                    eraValue = era.get();
                }
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                ObservableField<Drawable> bgeraxiandai = null;
                if (viewModel != null) {
                    bgeraxiandai = viewModel.eraModernSelected;
                }
                updateRegistration(8, bgeraxiandai);
                if (bgeraxiandai != null) {
                    bgeraxiandaiValue = bgeraxiandai.get();
                }
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                ObservableField<Drawable> bgerasuidai = null;
                if (viewModel != null) {
                    bgerasuidai = viewModel.eraSuiSelected;
                }
                updateRegistration(9, bgerasuidai);
                if (bgerasuidai != null) {
                    bgerasuidaiValue = bgerasuidai.get();
                }
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                ObservableField<Drawable> bgeralianghan = null;
                if (viewModel != null) {
                    bgeralianghan = viewModel.eraTwoHanSelected;
                }
                updateRegistration(10, bgeralianghan);
                if (bgeralianghan != null) {
                    bgeralianghanValue = bgeralianghan.get();
                }
            }
            if ((dirtyFlags & 0xc000800L) != 0) {
                ObservableField<Drawable> bgeraxianqin = null;
                if (viewModel != null) {
                    bgeraxianqin = viewModel.eraPreQinSelected;
                }
                updateRegistration(11, bgeraxianqin);
                if (bgeraxianqin != null) {
                    bgeraxianqinValue = bgeraxianqin.get();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                ObservableField<Drawable> bgeramingdai = null;
                if (viewModel != null) {
                    bgeramingdai = viewModel.eraMingSelected;
                }
                updateRegistration(12, bgeramingdai);
                if (bgeramingdai != null) {
                    bgeramingdaiValue = bgeramingdai.get();
                }
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                ObservableField<Drawable> bgtypeci = null;
                if (viewModel != null) {
                    bgtypeci = viewModel.typeCiSelected;
                }
                updateRegistration(13, bgtypeci);
                if (bgtypeci != null) {
                    bgtypeciValue = bgtypeci.get();
                }
            }
            if ((dirtyFlags & 0xc004000L) != 0) {
                ObservableField<Drawable> bgeraweijin = null;
                if (viewModel != null) {
                    bgeraweijin = viewModel.eraWeiJinSelected;
                }
                updateRegistration(14, bgeraweijin);
                if (bgeraweijin != null) {
                    bgeraweijinValue = bgeraweijin.get();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                ObservableField<Drawable> bgtypegefu = null;
                if (viewModel != null) {
                    bgtypegefu = viewModel.typeSongFuSelected;
                }
                updateRegistration(15, bgtypegefu);
                if (bgtypegefu != null) {
                    bgtypegefuValue = bgtypegefu.get();
                }
            }
            // The list and its item binding are read together, but only the list is registered in
            // slot 16. Replacing themeItemBinding on the view model is picked up only when the
            // list, the view model or the initial-bind bit is dirty.
            if ((dirtyFlags & 0xc010000L) != 0) {
                if (viewModel != null) {
                    observableList = viewModel.themes;
                    itemBinding = viewModel.themeItemBinding;
                }
                updateRegistration(16, observableList);
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                ObservableField<Drawable> bgerasongdai = null;
                if (viewModel != null) {
                    bgerasongdai = viewModel.eraSongSelected;
                }
                updateRegistration(17, bgerasongdai);
                if (bgerasongdai != null) {
                    bgerasongdaiValue = bgerasongdai.get();
                }
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                ObservableField<String> type = null;
                if (viewModel != null) {
                    type = viewModel.type;
                }
                updateRegistration(18, type);
                if (type != null) {
                    typeValue = type.get();
                }
            }
            if ((dirtyFlags & 0xc080000L) != 0) {
                ObservableField<Drawable> bgeratangdai = null;
                if (viewModel != null) {
                    bgeratangdai = viewModel.eraTangSelected;
                }
                updateRegistration(19, bgeratangdai);
                if (bgeratangdai != null) {
                    bgeratangdaiValue = bgeratangdai.get();
                }
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                ObservableField<Drawable> bgtypequ = null;
                if (viewModel != null) {
                    bgtypequ = viewModel.typeQuSelected;
                }
                updateRegistration(20, bgtypequ);
                if (bgtypequ != null) {
                    bgtypequValue = bgtypequ.get();
                }
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                ObservableField<Drawable> bgerajincao = null;
                if (viewModel != null) {
                    bgerajincao = viewModel.eraJinSelected;
                }
                updateRegistration(21, bgerajincao);
                if (bgerajincao != null) {
                    bgerajincaoValue = bgerajincao.get();
                }
            }
            if ((dirtyFlags & 0xc400000L) != 0) {
                ObservableField<Drawable> bgtypewenyanwen = null;
                if (viewModel != null) {
                    bgtypewenyanwen = viewModel.typeProseSelected;
                }
                updateRegistration(22, bgtypewenyanwen);
                if (bgtypewenyanwen != null) {
                    bgtypewenyanwenValue = bgtypewenyanwen.get();
                }
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                ObservableField<Drawable> bgerananbeicao = null;
                if (viewModel != null) {
                    bgerananbeicao = viewModel.eraNorthSouthSelected;
                }
                updateRegistration(23, bgerananbeicao);
                if (bgerananbeicao != null) {
                    bgerananbeicaoValue = bgerananbeicao.get();
                }
            }
            // 0xd000000 is 0x8000000 | 0x4000000 | 0x1000000, the same three-part mask for slot
            // 24, written with the high bits merged.
            if ((dirtyFlags & 0xd000000L) != 0) {
                ObservableField<Drawable> bgerabuxian = null;
                if (viewModel != null) {
                    bgerabuxian = viewModel.eraUnlimitedSelected;
                }
                updateRegistration(24, bgerabuxian);
                if (bgerabuxian != null) {
                    bgerabuxianValue = bgerabuxian.get();
                }
            }
            // 0xe000000 is 0x8000000 | 0x4000000 | 0x2000000, the same rule for slot 25.
            if ((dirtyFlags & 0xe000000L) != 0) {
                ObservableField<Drawable> bgeraqingdai = null;
                if (viewModel != null) {
                    bgeraqingdai = viewModel.eraQingSelected;
                }
                updateRegistration(25, bgeraqingdai);
                if (bgeraqingdai != null) {
                    bgeraqingdaiValue = bgeraqingdai.get();
                }
            }
        }
        // Applies the commands read above under the same 0xc000000 mask, so a null local here
        // means the view model itself was null. filterText2, filterText18 and filterText26 get no
        // command. filterText1 gets the view model's searchClick.
        if ((dirtyFlags & 0xc000000L) != 0) {
            CommandBindingAdapter.onClickCommand(this.filterText1, headerOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText10, eraTangdaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText11, eraSongdaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText12, eraJincaoOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText13, eraYuandaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText14, eraMingdaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText15, eraQingdaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText16, eraXiandaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText17, eraOtherOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText19, typeBuxianOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText20, typeShiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText21, typeCiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText22, typeQuOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText23, typeWenyanwenOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText24, typeGefuOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText25, typeOtherOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText3, eraBuxianOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText4, eraXianqinOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText5, eraLianghanOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText6, eraWeijinOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText7, eraNanbeicaoOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText8, eraSuidaiOnClickCommand, false);
            CommandBindingAdapter.onClickCommand(this.filterText9, eraWudaiOnClickCommand, false);
        }
        // Each write below uses exactly the mask of the read block that produced its value. So a
        // view is only touched in a pass that also computed its value, and a skipped block never
        // pushes a stale null.
        if ((dirtyFlags & 0xc080000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText10, bgeratangdaiValue);
        }
        if ((dirtyFlags & 0xc020000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText11, bgerasongdaiValue);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText12, bgerajincaoValue);
        }
        if ((dirtyFlags & 0xc000020L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText13, bgerayuandaiValue);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText14, bgeramingdaiValue);
        }
        if ((dirtyFlags & 0xe000000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText15, bgeraqingdaiValue);
        }
        if ((dirtyFlags & 0xc000100L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText16, bgeraxiandaiValue);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText17, bgeraotherValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {
            // Text writes use the string held in the view model's type field, slot 18.
            TextViewBindingAdapter.setText(this.filterText18, typeValue);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText19, bgtypebuxianValue);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {
            // Text from the era field, slot 7.
            TextViewBindingAdapter.setText(this.filterText2, eraValue);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText20, bgtypeshiValue);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText21, bgtypeciValue);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText22, bgtypequValue);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText23, bgtypewenyanwenValue);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText24, bgtypegefuValue);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText25, bgtypeotherValue);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            // Text from the theme field, slot 3.
            TextViewBindingAdapter.setText(this.filterText26, themeValue);
        }
        // Tests bit 27 alone, so the three-column grid is installed once on the initial bind and
        // is not rebuilt when setViewModel swaps in another view model.
        if ((dirtyFlags & 0x8000000L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0xc010000L) != 0) {
            // Rebinds the list on the initial bind, on a new view model, or on a list change. Null
            // is passed for a custom adapter, an item-id source and a view-holder factory.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, observableList,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xd000000L) != 0) {
            // Slot 24's value, eraUnlimitedSelected, goes to filterText3 under the merged
            // 0xd000000 mask.
            ViewBindingAdapter.setBackground(this.filterText3, bgerabuxianValue);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText4, bgeraxianqinValue);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText5, bgeralianghanValue);
        }
        if ((dirtyFlags & 0xc004000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText6, bgeraweijinValue);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText7, bgerananbeicaoValue);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText8, bgerasuidaiValue);
        }
        if ((dirtyFlags & 0xc000002L) != 0) {
            ViewBindingAdapter.setBackground(this.filterText9, bgerawudaiValue);
        }
    }
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FilterActivityBinding>inflate(inflater, R.layout.activity_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_filter, null, false), bindingComponent);
    }
    @NonNull
    public static FilterActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FilterActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this marker tag. A view from any other layout, or one whose tag
        // was replaced, is rejected before the constructor can misread its children.
        if (!"layout/activity_filter_0".equals(view.getTag())) {
            // The message includes the tag actually found, which shows which layout or value was
            // passed in.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilterActivityBinding(bindingComponent, view);
    }
}
