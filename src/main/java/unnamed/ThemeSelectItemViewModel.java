/*
 * Backs one selectable theme row. A tap broadcasts the theme name through Messenger under
 * Token_ThemeItemViewModel_click and does not open any screen itself.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.belviren.poems.bean.Theme;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ThemeSelectItemViewModel extends BaseViewModel {
    public Theme theme;

    public ThemeSelectItemViewModel(Context context, Theme theme) {
        super(context);
        this.theme = theme;
    }

    /**
     * Starts as null, and this class never assigns a drawable to it.
     */
    public ObservableField<Drawable> cover = new ObservableField<>(null);

    //条目的点击事件
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Messenger.getDefault().send(theme.getName(),"Token_ThemeItemViewModel_click");
        }
    });
}
