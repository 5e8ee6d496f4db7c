/*
 * Shows the payment records of the first locally stored user as a paged list rendered with
 * payinfo_item. The constructor reads users with LitePal's DataSupport.findAll and, when at least
 * one exists, requests page 1 with 10 records per page for that user's uid. refreshClick asks
 * again for page 1 and loadMoreClick asks for the page after currentPage. Each successful response
 * resets currentPage and totalPages from the server's page data and appends its records. uiState's
 * two booleans are flipped by the commands to signal the bound view.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.belviren.poems.R;
import com.belviren.poems.bean.JsonPage;
import com.belviren.poems.bean.Pay;
import com.belviren.poems.bean.User;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.litepal.crud.DataSupport;

public class PayListViewModel extends BaseViewModel {
    public BindingCommand refreshClick;
    /**
     * currentPage and totalPages stay 0 until a successful response, so a load-more tap before any
     * data arrives hits 0 >= 0 and shows the no-more toast.
     */
    private int currentPage;
    private int pageSize = 10;
    private int totalPages;


    public BindingCommand loadMoreClick;
    public ObservableList<PayItemViewModel> payItems = new ObservableArrayList<>();
    public ItemBinding<PayItemViewModel> payItemBinding = ItemBinding.of(1, R.layout.payinfo_item);
    public PayListState uiState = new PayListState();
    /**
     * Filled at the end of the constructor; the commands created above read it only when tapped,
     * by which time it is set.
     */
    List<User> users;

    public Context context;

    public PayListViewModel(Context context) {
        super(context);
        this.context = context;

        refreshClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Refresh always asks for page 1, when a user is stored. The refreshing flag is
                // flipped, not set, so the view sees a change on every tap.
                if (users != null && users.size() > 0) {
                    requestNetWork(1, pageSize, users.get(0).getUid());
                }
                uiState.refreshing.set(!uiState.refreshing.get());
            }
        });

        loadMoreClick = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Stops once currentPage reaches totalPages; otherwise it asks for the next page.
                // loadingMore is flipped in both branches so the view ends its loading state
                // either way.
                if (currentPage >= totalPages) {
                    ToastUtils.showLong("没有更多了，看看别的吧！");
                    uiState.loadingMore.set(!uiState.loadingMore.get());
                } else {
                    // This branch needs currentPage < totalPages, which only a successful response
                    // can produce, and requests are sent only when users has an entry, so
                    // users.get(0) exists here.
                    requestNetWork(currentPage + 1, pageSize, users.get(0).getUid());
                    uiState.loadingMore.set(!uiState.loadingMore.get());
                }
            }
        });
        users = DataSupport.findAll(User.class);
        if (users != null && users.size() > 0) {
            requestNetWork(1, pageSize, users.get(0).getUid());
        }
    }

    /**
     * page is final because the success consumer below reads it to decide whether to replace or
     * append.
     */
    private void requestNetWork(final long page, long pageSize, String uid) {
        ApiConstants.getInstance().create(ApiService.class)
                .findPayList(page, pageSize, uid)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<JsonPage<Pay>>() {
                    @Override
                    public void accept(JsonPage<Pay> jsonResult) throws Exception {
                        // Page 1 replaces the list and later pages append; the clear happens
                        // before errno is checked, so a failed page-1 response empties the list.
                        if (page == 1) {
                            payItems.clear();
                        }
                        if (jsonResult.getErrno() != 0) {
                            ToastUtils.showShort("数据错误");
                        } else {
                            // Example: a response with current 2 and pages 5 makes the next
                            // load-more request page 3; once current reaches 5 the load-more
                            // command stops asking. The long values are cast to int.
                            currentPage = (int) jsonResult.getData().getCurrent();
                            totalPages = (int) jsonResult.getData().getPages();
                            for (Pay pay : jsonResult.getData().getRecords()) {
                                payItems.add(new PayItemViewModel(context, pay));
                            }
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        ToastUtils.showShort(throwable.message);
                        ErrorUtils.printStackTrace(throwable);
                    }
                });
    }


    /**
     * Inner class holding the flags that the refresh and load-more commands flip; each
     * PayListViewModel owns one instance in uiState.
     */
    public class PayListState {
        public ObservableBoolean refreshing = new ObservableBoolean(false);
        public ObservableBoolean loadingMore = new ObservableBoolean(false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payItems.clear();
        payItems = null;
    }
}
