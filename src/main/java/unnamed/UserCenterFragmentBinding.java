/*
 * Binds the fragment5 layout to a MineViewModel. It shows six observable fields (points text,
 * nickname, avatar url, signature, login visibility, color) and routes the logout button and nine
 * other views to the model's commands. Each field owns a listener slot 0 to 5 and a dirty bit 0x1
 * to 0x20, and a change arrives through onFieldChange, which sets that bit. setViewModel sets 0x40
 * and invalidateAll sets 0x80; every mask in executeBindings contains both, so either one re-reads
 * and re-registers all fields. executeBindings snapshots the bits under lock and touches only
 * views whose masks match.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.poems.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterFragmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression map to slots 15 to 24. Slots 0 to 14 are located
        // without this table, and the constructor clears their tags.
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.mymoney, 16);
        sViewsWithIds.put(R.id.titlebarcolor, 17);
        sViewsWithIds.put(R.id.zhutitext, 18);
        sViewsWithIds.put(R.id.titlebarziti, 19);
        sViewsWithIds.put(R.id.zititext, 20);
        sViewsWithIds.put(R.id.haopinimg, 21);
        sViewsWithIds.put(R.id.fankuiimg, 22);
        sViewsWithIds.put(R.id.shareimg, 23);
        sViewsWithIds.put(R.id.guanyuimg, 24);
    }
    // views
    @NonNull
    public final ImageView feedbackImage;
    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final TextView signatureText;
    @NonNull
    public final ImageView aboutImage;
    @NonNull
    public final ImageView goodReviewImage;
    @NonNull
    public final Button logoutButton;
    /**
     * These private slot views only receive click commands, text, visibility or a background from
     * executeBindings.
     */
    @NonNull
    private final RelativeLayout mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final RelativeLayout mboundView12;
    @NonNull
    private final RelativeLayout mboundView13;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RelativeLayout mboundView7;
    @NonNull
    private final CircleImageView mboundView8;
    @NonNull
    private final RelativeLayout mboundView9;
    @NonNull
    public final ImageView moneyImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView titleBarColorImage;
    @NonNull
    public final ImageView titleBarTextImage;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final RelativeLayout mboundView5;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout mboundView1;
    @NonNull
    public final CircleImageView headerAvatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView captionText;
    // variables
    @Nullable
    private MineViewModel mViewModel;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserCenterFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six listener slots, one for each case handled in onFieldChange.
        super(bindingComponent, root, 6);
        // Twenty-five entries, covering slot indices 0 through 24 as assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.feedbackImage = (ImageView) bindings[22];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.signatureText = (TextView) bindings[4];
        this.signatureText.setTag(null);
        this.aboutImage = (ImageView) bindings[24];
        this.goodReviewImage = (ImageView) bindings[21];
        this.logoutButton = (Button) bindings[14];
        this.logoutButton.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (CircleImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.moneyImage = (ImageView) bindings[16];
        this.shareImage = (ImageView) bindings[23];
        this.titleBarColorImage = (ImageView) bindings[17];
        this.titleBarTextImage = (ImageView) bindings[19];
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar = (Toolbar) bindings[15];
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.headerAvatar = (CircleImageView) bindings[2];
        this.headerAvatar.setTag(null);
        this.titleText = (TextView) bindings[18];
        this.captionText = (TextView) bindings[20];
        setRootTag(root);
        // Queues the first full pass. With no model yet, every text is set to null, the visibility
        // int to 0 and each command to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone passes every mask below (0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 all
                // contain it), so this forces a complete rebind.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, including the bit set by the constructor before the first
        // executeBindings.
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
        // Id 1 is the only id handled. Other ids return false, and a non-MineViewModel for id 1
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is also in every mask, so a new model makes executeBindings re-read all six
            // fields, re-point their listener slots and reassign every click command.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so each cast
        // must match the field registered there. Slots 3 and 5 hold ObservableInt and the rest
        // hold ObservableField<String>; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelKandian((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHeadimgurl((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoginoutbutton((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelGeqian((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelColorPrimareshow((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelKandian(ObservableField<String> ViewModelKandian, int fieldId) {
        // ObservableField and ObservableInt report a new value with field id 0. Only that id sets
        // the bit and returns true to request a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(ObservableField<String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeadimgurl(ObservableField<String> ViewModelHeadimgurl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, the bit that drives the visibility of both the logout button and mboundView6.
     */
    private boolean onChangeViewModelLoginoutbutton(ObservableInt ViewModelLoginoutbutton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGeqian(ObservableField<String> ViewModelGeqian, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, the bit that drives only the background of mboundView8.
     */
    private boolean onChangeViewModelColorPrimareshow(ObservableInt ViewModelColorPrimareshow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when a field is skipped this pass or when the model or field is null.
        // Each value is applied only under the same mask it was read under, so a default never
        // overwrites a view whose field did not change.
        String viewModelKandianGet = null;
        String viewModelNicknameGet = null;
        String viewModelHeadimgurlGet = null;
        int viewModelLoginoutbuttonGet = 0;
        String viewModelGeqianGet = null;
        int viewModelColorPrimareshowGet = 0;
        final MineViewModel viewModel = mViewModel;

        // 0xff is the union of all eight bits, so this outer test skips the reads only when
        // nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: a new nickname sets 0x2. Since 0x2 & 0xc1 is 0, this block is skipped; 0x2
            // & 0xc2 is 0x2, so only the nickname is re-read and only nicknameText is updated
            // below.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> viewModelKandian = null;
                if (viewModel != null) {
                    viewModelKandian = viewModel.pointsText;
                }
                // Re-points slot 0 at the current field, so later changes to it reach
                // onFieldChange case 0. This runs even when the model is null, with a null field.
                updateRegistration(0, viewModelKandian);
                if (viewModelKandian != null) {
                    viewModelKandianGet = viewModelKandian.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> viewModelNickname = null;
                if (viewModel != null) {
                    viewModelNickname = viewModel.nickname;
                }
                updateRegistration(1, viewModelNickname);
                if (viewModelNickname != null) {
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelHeadimgurl = null;
                if (viewModel != null) {
                    viewModelHeadimgurl = viewModel.avatarUrl;
                }
                updateRegistration(2, viewModelHeadimgurl);
                if (viewModelHeadimgurl != null) {
                    viewModelHeadimgurlGet = viewModelHeadimgurl.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt viewModelLoginoutbutton = null;
                if (viewModel != null) {
                    viewModelLoginoutbutton = viewModel.loginVisibility;
                }
                updateRegistration(3, viewModelLoginoutbutton);
                if (viewModelLoginoutbutton != null) {
                    viewModelLoginoutbuttonGet = viewModelLoginoutbutton.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> viewModelGeqian = null;
                if (viewModel != null) {
                    viewModelGeqian = viewModel.signature;
                }
                updateRegistration(4, viewModelGeqian);
                if (viewModelGeqian != null) {
                    viewModelGeqianGet = viewModelGeqian.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableInt viewModelColorPrimareshow = null;
                if (viewModel != null) {
                    viewModelColorPrimareshow = viewModel.colorStyle;
                }
                updateRegistration(5, viewModelColorPrimareshow);
                if (viewModelColorPrimareshow != null) {
                    viewModelColorPrimareshowGet = viewModelColorPrimareshow.get();
                }
            }
        }
        // Commands are plain fields, not observables, so they are reassigned only when the model
        // is replaced or everything is invalidated. A null model passes null to every call.
        if ((dirtyFlags & 0xc0L) != 0) {
            CommandBindingAdapter.onClickCommand(this.logoutButton, (viewModel != null) ? viewModel.logoutCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView10, (viewModel != null) ? viewModel.appShopCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView11, (viewModel != null) ? viewModel.feedbackCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView12, (viewModel != null) ? viewModel.shareCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView13, (viewModel != null) ? viewModel.aboutCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView7, (viewModel != null) ? viewModel.colorCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView9, (viewModel != null) ? viewModel.fontCommand : null, false);
            // The nickname text view carries avatarCommand, while mboundView1 carries
            // userInfoCommand.
            CommandBindingAdapter.onClickCommand(this.nicknameText, (viewModel != null) ? viewModel.avatarCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView5, (viewModel != null) ? viewModel.accountCommand : null, false);
            CommandBindingAdapter.onClickCommand(this.mboundView1, (viewModel != null) ? viewModel.userInfoCommand : null, false);
        }
        // The points text goes to mboundView6, the same view whose visibility follows the login
        // int below.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelKandianGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.signatureText, viewModelGeqianGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // One int sets the visibility of both the logout button and the points text, so they
            // show and hide together. With no model or field the value is 0, which is
            // View.VISIBLE.
            this.logoutButton.setVisibility(viewModelLoginoutbuttonGet);
            this.mboundView6.setVisibility(viewModelLoginoutbuttonGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The avatar url goes to the adapter along with cover_default. The url is null when no
            // model or field is present.
            ImageBindingAdapter.setImageUri(this.headerAvatar, viewModelHeadimgurlGet, R.drawable.cover_default);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The int read from colorStyle is wrapped into a drawable for the background of
            // mboundView8. With no model or field the int is 0.
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(viewModelColorPrimareshowGet));
        }
    }
    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is passed through to DataBindingUtil, and the binding it builds for fragment5
        // is cast to this type.
        return (UserCenterFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment5, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root's tag through bind.
        return bind(inflater.inflate(R.layout.fragment5, null, false), bindingComponent);
    }
    @NonNull
    public static UserCenterFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserCenterFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs from the one this class expects fails here, with the actual tag
        // in the message, before any slot casts in the constructor can run.
        if (!"layout/fragment5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserCenterFragmentBinding(bindingComponent, view);
    }

}
