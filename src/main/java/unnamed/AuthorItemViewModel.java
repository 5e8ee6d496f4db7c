/*
 * Wraps one Poetry record as a list row with a fixed default cover, and on tap opens the filtered
 * search screen for that record's author.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.belviren.poems.R;
import com.belviren.poems.activity.SearchFilterActivity;
import com.belviren.poems.bean.Poetry;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * One author row. A tap opens SearchFilterActivity with extras taken from the record's author.
 */
public class AuthorItemViewModel extends BaseViewModel {
    /**
     * Reads poetry when the tap happens, not when the command is built, so reassigning the public
     * field changes what the next tap sends.
     */
    public BindingCommand itemClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

           Intent intent = new Intent(context, SearchFilterActivity.class);
            intent.putExtra("author", poetry.getAuthor());
            // Both extras are filled from getAuthor().
            intent.putExtra("title", poetry.getAuthor());
            context.startActivity(intent);
        }
    });
    public Poetry poetry;
    public Drawable coverDrawable;

    public AuthorItemViewModel(Context context, Poetry poetry) {
        super(context);
        this.poetry = poetry;
        // The cover is loaded once here and never depends on the record.
        coverDrawable = ContextCompat.getDrawable(context, R.drawable.cover_default);
    }
}
