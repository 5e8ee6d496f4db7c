/*
 * Backs one theme row; tapping it opens SearchFilterActivity for that theme within the row's
 * category.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.belviren.poems.activity.SearchFilterActivity;
import com.belviren.poems.bean.Theme;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ThemeSearchItemViewModel extends BaseViewModel {

    public Theme theme;
    //  此处category代表种类
    public String category;

    public ThemeSearchItemViewModel(Context context, Theme theme, String category) {
        super(context);
        this.theme = theme;
        this.category = category;
    }

    //条目的点击事件
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Three extras are sent: the theme name, the category under the key type, and a title
            // that joins the two with a hyphen. For example, category 诗 and theme 送别 give the
            // title 诗-送别.
            Intent intent = new Intent(context, SearchFilterActivity.class);
            //传递name值
            intent.putExtra("theme",theme.getName());
            intent.putExtra("type",category);
            intent.putExtra("title",category+"-"+theme.getName());
            context.startActivity(intent);


        }
    });
}
