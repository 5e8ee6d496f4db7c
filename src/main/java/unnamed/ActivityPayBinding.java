/*
 * Connects a view model to a payment screen built from nested rows, images and text views. Seven
 * of the rows each get one click command from the view model, and none of the screen's content is
 * driven by observable data. mDirtyFlags has only two bits: 0x1 for a new view model and 0x2 for a
 * full refresh. Either bit makes executeBindings read all seven commands and attach them to their
 * rows again in one step. The remaining views are exposed as public fields so that the screen's
 * own code can reach them directly. The static inflate and bind methods accept only a root tagged
 * with the activity_pay layout.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.poems.R;

public class ActivityPayBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The seventeen views listed here are found by id into slots 8 to 24. Because they carry
        // no binding tag, the constructor never clears their tags.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.weixinimg, 9);
        sViewsWithIds.put(R.id.weixinrightimg, 10);
        sViewsWithIds.put(R.id.wiexinopen, 11);
        sViewsWithIds.put(R.id.p1, 12);
        sViewsWithIds.put(R.id.p2, 13);
        sViewsWithIds.put(R.id.p3, 14);
        sViewsWithIds.put(R.id.p4, 15);
        sViewsWithIds.put(R.id.p5, 16);
        sViewsWithIds.put(R.id.zhifubaoimg, 17);
        sViewsWithIds.put(R.id.zhifubaorightimg, 18);
        sViewsWithIds.put(R.id.zhifubaoopen, 19);
        sViewsWithIds.put(R.id.p6, 20);
        sViewsWithIds.put(R.id.p7, 21);
        sViewsWithIds.put(R.id.p8, 22);
        sViewsWithIds.put(R.id.p9, 23);
        sViewsWithIds.put(R.id.p10, 24);
    }
    /**
     * The seven private RelativeLayout fields, including rowMain and rowWeixinMain, are the views
     * that carry click commands, and all of them come from tagged slots 0 to 7.
     */
    @NonNull
    private final RelativeLayout rowTop;

    @NonNull
    private final RelativeLayout rowWeixin;

    @NonNull
    private final RelativeLayout rowWeixinRight;

    @NonNull
    private final RelativeLayout rowWeixinOpen;

    @NonNull
    private final RelativeLayout rowZhifubao;

    @NonNull
    private final RelativeLayout rowZhifubaoOpen;

    @NonNull
    public final TextView textP1;

    @NonNull
    public final TextView textP10;

    @NonNull
    public final TextView textP2;

    @NonNull
    public final TextView textP3;

    @NonNull
    public final TextView textP4;

    @NonNull
    public final TextView textP5;

    @NonNull
    public final TextView textP6;

    @NonNull
    public final TextView textP7;

    @NonNull
    public final TextView textP8;

    @NonNull
    public final TextView textP9;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RelativeLayout rowMain;

    @NonNull
    public final ImageView weixinImage;

    @NonNull
    public final ImageView weixinRightImage;

    @NonNull
    public final LinearLayout weixinOpen;

    @NonNull
    public final RelativeLayout rowWeixinMain;

    @NonNull
    public final ImageView zhifubaoImage;

    @NonNull
    public final LinearLayout zhifubaoOpen;

    @NonNull
    public final ImageView zhifubaoRightImage;

    @Nullable
    private RechargeViewModel viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;
    public ActivityPayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero listener slots are reserved, because this layout registers no observable.
        super(bindingComponent, root, 0);
        // Twenty-five slots in total: 0 to 7 are the tagged rows, whose tags are cleared below,
        // and 8 to 24 are the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.rowTop = (RelativeLayout) bindings[0];
        this.rowTop.setTag(null);
        this.rowWeixin = (RelativeLayout) bindings[3];
        this.rowWeixin.setTag(null);
        this.rowWeixinRight = (RelativeLayout) bindings[4];
        this.rowWeixinRight.setTag(null);
        this.rowWeixinOpen = (RelativeLayout) bindings[5];
        this.rowWeixinOpen.setTag(null);
        this.rowZhifubao = (RelativeLayout) bindings[6];
        this.rowZhifubao.setTag(null);
        this.rowZhifubaoOpen = (RelativeLayout) bindings[7];
        this.rowZhifubaoOpen.setTag(null);
        // p1 to p5 fill slots 12 to 16, and p6 to p10 fill slots 20 to 24. Slots 17 to 19 hold the
        // zhifubao image, right image and open layout.
        this.textP1 = (TextView) bindings[12];
        this.textP10 = (TextView) bindings[24];
        this.textP2 = (TextView) bindings[13];
        this.textP3 = (TextView) bindings[14];
        this.textP4 = (TextView) bindings[15];
        this.textP5 = (TextView) bindings[16];
        this.textP6 = (TextView) bindings[20];
        this.textP7 = (TextView) bindings[21];
        this.textP8 = (TextView) bindings[22];
        this.textP9 = (TextView) bindings[23];
        this.toolbar = (Toolbar) bindings[8];
        this.rowMain = (RelativeLayout) bindings[1];
        this.rowMain.setTag(null);
        this.weixinImage = (ImageView) bindings[9];
        this.weixinRightImage = (ImageView) bindings[10];
        this.weixinOpen = (LinearLayout) bindings[11];
        this.rowWeixinMain = (RelativeLayout) bindings[2];
        this.rowWeixinMain.setTag(null);
        this.zhifubaoImage = (ImageView) bindings[17];
        this.zhifubaoOpen = (LinearLayout) bindings[19];
        this.zhifubaoRightImage = (ImageView) bindings[18];
        setRootTag(root);
        // The first pass attaches the commands of whatever view model is set at that moment. With
        // none set, every row gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies in the 0x3 mask, so it alone makes executeBindings attach all seven
            // commands.
            mDirtyFlags = 0x2L;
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
        if (1 == variableId) {
            // Only variable id 1 is accepted, and any other id returns false.
            setViewModel((RechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RechargeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 also lies in the 0x3 mask, so replacing the view model attaches all seven of its
            // commands again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RechargeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can mark this binding dirty and it
        // always reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The two bits are read and cleared together under the lock, so a setViewModel call
            // during this pass still triggers the next pass.
            mDirtyFlags = 0;
        }
        BindingCommand viewModelPay29Command = null;
        BindingCommand viewModelToggleOption2Command = null;
        BindingCommand viewModelPay9Command = null;
        BindingCommand viewModelToggleOption1Command = null;
        BindingCommand viewModelPay19Command = null;
        BindingCommand viewModelPay99Command = null;
        BindingCommand viewModelPay49Command = null;
        RechargeViewModel viewModel = this.viewModel;

        // There is no finer split: any bit reads all seven commands. When the view model is null,
        // every one stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pay29Command
                    viewModelPay29Command = viewModel.pay29Command;
                    // read viewModel.toggleOption2Command
                    viewModelToggleOption2Command = viewModel.toggleOption2Command;
                    // read viewModel.pay9Command
                    viewModelPay9Command = viewModel.pay9Command;
                    // read viewModel.toggleOption1Command
                    viewModelToggleOption1Command = viewModel.toggleOption1Command;
                    // read viewModel.pay19Command
                    viewModelPay19Command = viewModel.pay19Command;
                    // read viewModel.pay99Command
                    viewModelPay99Command = viewModel.pay99Command;
                    // read viewModel.pay49Command
                    viewModelPay49Command = viewModel.pay49Command;
                }
        }
        // This uses the same mask as the read step above, so the commands are always attached in
        // exactly the passes that read them.
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is fixed here: rowWeixin gets pay29Command, rowWeixinRight gets
            // pay9Command, rowWeixinOpen gets pay19Command, rowZhifubao gets pay49Command, and
            // rowZhifubaoOpen gets pay99Command.
            CommandBindingAdapter.onClickCommand(this.rowWeixin, viewModelPay29Command, false);
            CommandBindingAdapter.onClickCommand(this.rowWeixinRight, viewModelPay9Command, false);
            CommandBindingAdapter.onClickCommand(this.rowWeixinOpen, viewModelPay19Command, false);
            CommandBindingAdapter.onClickCommand(this.rowZhifubao, viewModelPay49Command, false);
            CommandBindingAdapter.onClickCommand(this.rowZhifubaoOpen, viewModelPay99Command, false);
            // The two toggle commands go to rowMain and rowWeixinMain, which are tagged slots 1
            // and 2.
            CommandBindingAdapter.onClickCommand(this.rowMain, viewModelToggleOption1Command, false);
            CommandBindingAdapter.onClickCommand(this.rowWeixinMain, viewModelToggleOption2Command, false);
        }
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPayBinding) DataBindingUtil.inflate(inflater, R.layout.activity_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the result through the tag-checked bind path.
        return bind(inflater.inflate(R.layout.activity_pay, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the activity_pay tag fails here with a RuntimeException that shows the
        // tag it found.
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
