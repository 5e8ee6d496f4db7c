/*
 * Loads random poems of type "诗" from the API on creation and again on each reloadCommand,
 * replacing the whole list with one PoemItemViewModel per poem. A nonzero errno empties the list
 * and shows a toast. A failed request shows a toast and logs, leaving the list as it was.
 * reloadToggle flips on every reload, so bound views can react to it.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.belviren.poems.R;
import com.belviren.poems.bean.JsonList;
import com.belviren.poems.bean.Poetry;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * List of random poems, fetched again as a whole each time and never paged.
 */
public class RandomPoemListViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {

    /**
     * After two reloads reloadToggle is back to false, so its value only marks that a reload
     * happened, not what it returned.
     */
    public ReloadToggles toggles = new ReloadToggles();
    //列表的items
    public ObservableList<PoemItemViewModel> items = new ObservableArrayList<>();
    //列表的ItemBinding
    public ItemBinding<PoemItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_fragmenttab2);

    public BindingCommand refreshCommand=new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
    public BindingCommand reloadCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Fixed request, type "诗" with 10 items, the same as in onCreate.
            requestNetWork("诗", 10);
            // The flag flips as soon as the request starts, before its result arrives, because the
            // request runs asynchronously.
            toggles.reloadToggle.set(!toggles.reloadToggle.get());
        }
    });

    public RandomPoemListViewModel(Context context, Integer type) {
        super(context);
        this.type = type;
    }

    private Integer type;

    @Override
    public void onCreate() {
        super.onCreate();
        requestNetWork("诗", 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing first notifies bound views that the list is empty before the reference is
        // dropped.
        items.clear();
        items = null;
    }

    private void requestNetWork(String type, int num) {
        // type and num go straight to randPoetryByType. The transformers tie the call to the
        // context's lifecycle and set its threads; errors reach the second consumer as a
        // ResponseThrowable.
        ApiConstants.getInstance().create(ApiService.class).randPoetryByType(
                type, num
        )
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<JsonList<Poetry>>() {
            @Override
            public void accept(JsonList<Poetry> poetryJsonList) throws Exception {
                // Cleared before the errno check, so every response replaces the list and an error
                // response leaves it empty.
                items.clear();
                if (poetryJsonList.getErrno() == 0) {
                    // Empty data leaves the list empty and shows no toast.
                    if (poetryJsonList.getData().size() > 0) {
                        for (Poetry poetry : poetryJsonList.getData()) {
                            items.add(new PoemItemViewModel(context, poetry));
                        }
                    }
                } else {
                    ToastUtils.showShort("数据错误");
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                // The list is not touched here, so it keeps the items of the last successful load.
                ToastUtils.showShort(throwable.message);
                // This only reaches the log when LogConfig.enabled is set, since ErrorUtils hands
                // on to LogUtil.
                ErrorUtils.printStackTrace(throwable);

            }
        });
    }

    public class ReloadToggles {
        public ObservableBoolean reloadToggle = new ObservableBoolean(false);
    }
}
