/*
 * Drives a search screen that shows stored search history while the box is empty and poetry search
 * results once text is entered. Typing runs a live query whose records become recommendation
 * items, while an explicit search runs the same query as collect items and saves the text to
 * history. The searchText field is shared by both paths and by the stale-reply check, and the
 * visibility fields swap between the history panel and the result list. History rows are read and
 * deleted through the LitePal DataSupport API.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.view.View;

import com.belviren.poems.R;
import com.belviren.poems.bean.JsonPage;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.db.Searchhistory;

import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.litepal.crud.DataSupport;

public class SearchViewModel extends BaseViewModel {
    /**
     * Never changed in this class, so every request asks for the first page of ten results only.
     */
    private long pageIndex = 1;
    private long pageSize = 10;


    public class SearchEvents {
        public ObservableBoolean backClicked = new ObservableBoolean(false);

    }
    public Context context;
    public SearchEvents events = new SearchEvents();
    public ObservableList<SearchHistoryItemViewModel> historyItems = new ObservableArrayList<>();
    public ItemBinding<SearchHistoryItemViewModel> historyItemBinding = ItemBinding.of(1, R.layout.item_historytext);
    public ObservableList<Object> searchResults = new ObservableArrayList<>();
    /**
     * Chooses the row layout by the item's class, so live-typing results and explicit-search
     * results look different; any other class leaves the binding unset.
     */
    public ItemBinding<Object> searchItemBinding = ItemBinding.of(new OnItemBind<Object>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, Object item) {
            if (searchResults.get(position) instanceof RecommendPoetryItemViewModel) {
                itemBinding.set(1, R.layout.item_searchbookselect);
            } else if (searchResults.get(position) instanceof CollectItemViewModel) {
                itemBinding.set(1, R.layout.item_searchbookclick);
            }
        }
    });
    public ObservableInt resultVisibility = new ObservableInt();
    public ObservableInt historyVisibility = new ObservableInt();
    public ObservableInt clearButtonVisibility = new ObservableInt();
    public ObservableField<String> searchText = new ObservableField<>("");

    /**
     * Clearing returns to the history view; showhistorytext is what hides the result list.
     */
    public BindingCommand clearCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            searchText.set("");
            searchResults.clear();
            showhistorytext();
        }
    });
    /**
     * Deletes every stored search and hides the panel; historyItems is only hidden, not emptied.
     */
    public BindingCommand clearHistoryCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DataSupport.deleteAll(Searchhistory.class);
            historyVisibility.set(View.GONE);
        }
    });
    public BindingCommand backCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            events.backClicked.set(!events.backClicked.get());
        }
    });
    /**
     * Has the same effect as clearHistoryCommand.
     */
    public BindingCommand deleteHistoryCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DataSupport.deleteAll(Searchhistory.class);
            historyVisibility.set(View.GONE);
        }
    });
    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String keyword = searchText.get();
            // Blank or whitespace-only text does nothing. The history lookup uses the exact text,
            // so searching "moon" twice keeps one row with its first search time, while "moon "
            // counts as a new entry.
            if (keyword != null && !keyword.trim().equals("")) {
                requestNetWork(true, keyword, pageIndex, pageSize);
                List<Searchhistory> histroylist =
                        DataSupport.where("searchtext = ?", keyword).find(Searchhistory.class);
                if (histroylist == null || histroylist.size() == 0) {
                    Searchhistory searchhistory = new Searchhistory();
                    searchhistory.setSearchtext(keyword);
                    searchhistory.setSearchtime(new Date());
                    searchhistory.save();
                }
            }
        }
    });
    /**
     * The clear button is shown only while the search box has focus.
     */
    public BindingCommand<Boolean> focusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean focused) {
            if (focused) {
                clearButtonVisibility.set(View.VISIBLE);
            } else {
                clearButtonVisibility.set(View.GONE);
            }
        }
    });
    public BindingCommand<String> textChangeCommand = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String keyword) {
            // Emptying the box returns to history; any other text starts a recommendation-mode
            // query, one request per change.
            if (keyword == null || keyword.trim().equals("")) {
                searchResults.clear();
                showhistorytext();
            } else {
                requestNetWork(false, keyword, pageIndex, pageSize);
            }
        }
    });

    public SearchViewModel(Context context) {
        super(context);
        this.context = context;
        showhistorytext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // searchResults is null from here on, so nothing may add to or clear it after destroy.
        searchResults.clear();
        searchResults = null;
    }

    /**
     * Always hides results. History is rebuilt newest first; when no rows exist, historyVisibility
     * and historyItems keep their earlier state, for example GONE after the history was deleted.
     */
    public void showhistorytext() {
        resultVisibility.set(View.GONE);
        List<Searchhistory> histroylist =
                DataSupport.order("searchtime desc")
                        .find(Searchhistory.class);
        if (histroylist != null && histroylist.size() > 0) {
            historyVisibility.set(View.VISIBLE);
            historyItems.clear();
            for (Searchhistory history : histroylist) {
                historyItems.add(new SearchHistoryItemViewModel(context, history));
            }
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Text sent under this tag is written into the search box.
        Messenger.getDefault().register(context, "HistoryTextItemViewModel", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                searchText.set(s);
            }
        });
    }

    /**
     * collectMode picks the item type built from each record: false gives recommendation items,
     * true gives collect items tagged for this screen. The keyword fills all five text parameters
     * of the query, and the reply is tied to the context lifecycle and passed through the
     * scheduler and exception transformers before subscribe.
     */
    private void requestNetWork(final Boolean collectMode, String keyword,
                                Long pageIndex, Long pageSize) {
        // Results are shown and history hidden as soon as the request is made, before any reply
        // arrives.
        resultVisibility.set(View.VISIBLE);
        historyVisibility.set(View.GONE);
        ApiConstants.getInstance().create(ApiService.class)
                .poetryfindAllLike(keyword, keyword, keyword, keyword, keyword,
                        pageIndex, pageSize)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {


                    }
                })

                .subscribe(new Consumer<JsonPage<Poetry>>() {
                    @Override
                    public void accept(JsonPage<Poetry> page) throws Exception {
                        // A reply for text that is no longer in the box is stale and is dropped.
                        if (!keyword.equals(searchText.get())) {
                            return;
                        }
                        // Results are cleared before the errno check, so a reply with an error
                        // code leaves the list empty and only shows a toast.
                        searchResults.clear();
                        if (page.getErrno() == 0) {
                            for (Poetry poetry : page.getData().getRecords()) {
                                if (collectMode == false) {
                                    searchResults.add(new RecommendPoetryItemViewModel(context, poetry));
                                } else {
                                    searchResults.add(new CollectItemViewModel(context, poetry,
                                            "ActivitySearchViewModel"));
                                }
                            }
                        } else {
                            ToastUtils.showShort("数据错误");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A failed request shows the throwable's message and logs it; the result
                        // list is left as it was.
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }
}
