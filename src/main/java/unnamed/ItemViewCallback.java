package unnamed;

import android.view.View;

/**
 * Fills the view of one pager page with that page's data.
 */
public interface ItemViewCallback<T> {

    void getItemView(View view, T data);
}
