/*
 * Backs one search-history row and, when tapped, hands that row's search text to listeners through
 * Messenger.
 */
package unnamed;

import android.content.Context;

import com.belviren.poems.db.Searchhistory;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SearchHistoryItemViewModel extends BaseViewModel {

    public Searchhistory searchHistory;

    public SearchHistoryItemViewModel(Context context, Searchhistory searchHistory) {
        super(context);
        this.searchHistory = searchHistory;
    }

    //条目的点击事件
    public BindingCommand clickCommand = new BindingCommand(new BindingAction() {
        // Listeners registered under the token HistoryTextItemViewModel receive the stored search
        // text as a String.
        @Override
        public void call() {
            //点击之后通过Messenger将值发送过去
            Messenger.getDefault().send(searchHistory.getSearchtext(), "HistoryTextItemViewModel");
        }
    });
}
