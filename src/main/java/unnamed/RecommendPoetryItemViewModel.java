/*
 * Backs one recommended-poem row. Tapping it records the poem's title in the local search history
 * and opens PlayActivity with the whole Poetry object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.belviren.poems.R;
import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.db.Searchhistory;

import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.litepal.crud.DataSupport;

public class RecommendPoetryItemViewModel extends BaseViewModel {

    public Poetry poetry;

    public RecommendPoetryItemViewModel(Context context, Poetry poetry) {
        super(context);
        this.poetry = poetry;
        cover = ContextCompat.getDrawable(context, R.drawable.cover_default);
    }

    public Drawable cover;

    //条目的点击事件
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // A history row is saved only when no row with this exact title exists yet, so
            // repeated taps leave a single entry whose searchtime is that of the first tap.
            List<Searchhistory> searchhistories = DataSupport
                    .where("searchtext = ?", poetry.getTitle())
                    .find(Searchhistory.class);

            if (searchhistories == null || searchhistories.size() == 0) {
                Searchhistory history = new Searchhistory();
                history.setSearchtext(poetry.getTitle());
                history.setSearchtime(new Date());
                history.save();
            }
            if (poetry != null) {
                //打开播放页面
                Bundle bundle = new Bundle();
                //传递name值
                bundle.putParcelable("poetry", poetry);
                // Unlike the collection row, this passes the full Poetry, nested as a Parcelable
                // under poetry inside a Bundle that is stored under the same extra name.
                Intent intent = new Intent(context, PlayActivity.class);
                intent.putExtra("poetry", bundle);
                context.startActivity(intent);
            }


        }
    });

}
