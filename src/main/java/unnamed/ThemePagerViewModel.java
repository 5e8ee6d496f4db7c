/*
 * Backs a pager screen that offers a search action, a default cover image and a color flag. The
 * flag is flipped on each color-change bus message so bound views reapply the color; whether it is
 * true or false has no meaning.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.belviren.poems.R;
import com.belviren.poems.activity.SearchActivity;

/**
 * The themes tab's view model (Fragment4). Exposes the search action and a toggle that flips
 * whenever a color change message arrives.
 */
public class ThemePagerViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {
    public Drawable coverDrawable;
    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    });
    public ColorToggles toggles = new ColorToggles();
    /**
     * Kept here for the search command, which starts the search screen with it, and for the bus
     * registration, which uses it as the owner.
     */
    public Context context;

    public ThemePagerViewModel(Context context) {
        super(context);
        this.context = context;
        coverDrawable= ContextCompat.getDrawable(context, R.drawable.cover_default);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        //颜色变化时通知界面
        Messenger.getDefault().register(context,
                "Token_ActivityColorParItemViewModel",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        toggles.colorToggle.set(!toggles.colorToggle.get());
                    }
                });
    }


    public class ColorToggles {
        public ObservableBoolean colorToggle = new ObservableBoolean(false);
    }
}
