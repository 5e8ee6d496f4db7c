/*
 * Wraps one Poetry for a list row, with a default cover image loaded for each item. The play
 * command opens the player screen with the poetry as a parcelable inside a Bundle, both under the
 * key "poetry", and does nothing when poetry is null.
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

public class PoemItemViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {
    public Poetry poetry;
    public Drawable coverDrawable;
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

    public PoemItemViewModel(Context context, Poetry poetry) {
        super(context);

        this.poetry = poetry;
        coverDrawable= ContextCompat.getDrawable(context, R.drawable.cover_default);
    }


}
