/*
 * Wraps one Poetry for a list row that shows a title line and a default cover. The play command
 * hands the poetry to the player screen as a parcelable inside a Bundle, both keyed "poetry", and
 * does nothing when poetry is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.belviren.poems.R;
import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.bean.Poetry;

public class PoetryTitleItemViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {
    public Poetry poetry;
    public Drawable coverDrawable;
    public ObservableField<String> titleText = new ObservableField<>("");
    public BindingCommand playCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (poetry != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("poetry", poetry);
                Intent intent = new Intent(context, PlayActivity.class);
                intent.putExtra("poetry", bundle);
                context.startActivity(intent);
            }
        }
    });

    public PoetryTitleItemViewModel(Context context, Poetry poetry) {
        super(context);
        this.poetry = poetry;
        coverDrawable= ContextCompat.getDrawable(context, R.drawable.cover_default);
        // Era and title are joined with no separator, so era "A" and title "B" give "AB". poetry
        // must not be null here, because its getters are called directly.
        titleText.set(poetry.getEra()+poetry.getTitle());
    }


}
