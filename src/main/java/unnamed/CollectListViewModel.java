/*
 * Drives a paged list of the logged-in user's collected items. Login state depends on whether any
 * User row exists in the local database, and the first row's uid is kept and used for every
 * request. Refresh, load-more and the login-change message all go through requestNetWork. It
 * appends results to items, or replaces them when the shared pageNum is 1, and switches among the
 * login prompt, the empty view and the list through three visibility flags. Other bus messages
 * re-read the color style or drop a deleted item from the list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.view.View;

import com.belviren.poems.R;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.activity.SearchActivity;
import com.belviren.poems.bean.CollectVo;
import com.belviren.poems.bean.JsonList;
import com.belviren.poems.bean.User;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.litepal.crud.DataSupport;

public class CollectListViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {
    /**
     * Rows asked for per request. Page numbers start at 1, and pageNum is shared by every command
     * and by the response handlers.
     */
    long pageSize = 10;
    long pageNum = 1;
    /**
     * Empty until onCreate or the login-change message reads it from the first stored User.
     */
    String uid = "";
    public ObservableInt loginPromptVisibility = new ObservableInt(View.GONE);
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    public ObservableInt listVisibility = new ObservableInt(View.GONE);
    /**
     * Color value read from preferences; the view picks up changes when colorToggle flips.
     */
    public ObservableInt colorStyle = new ObservableInt();

    //登陆按钮
    public BindingCommand loginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    });
    //搜索按钮
    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    });

    //刷新事件
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            pageNum = 1;
            requestNetWork(uid, pageNum, pageSize);
            // Flipping, rather than setting a fixed value, changes the boolean on every call, so
            // its observers are notified each time; the value itself carries no meaning.
            toggles.refreshToggle.set(!toggles.refreshToggle.get());
        }
    });
    //加载更多事件
    public BindingCommand loadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Advanced before the request, so each load asks for the next page; only refresh sets
            // it back to 1, and a failed request steps it back.
            pageNum++;
            requestNetWork(uid, pageNum, pageSize);
            toggles.loadMoreToggle.set(!toggles.loadMoreToggle.get());
        }
    });
    //封装一个界面刷新的UI改变通知的对象
    public RefreshToggles toggles = new RefreshToggles();

    /**
     * Signal flags for the view: only a change of value matters, not whether it is true or false.
     */
    public class RefreshToggles {
        public ObservableBoolean refreshToggle = new ObservableBoolean(false);
        public ObservableBoolean loadMoreToggle = new ObservableBoolean(false);
        public ObservableBoolean colorToggle = new ObservableBoolean(false);
    }
    public Context context;
    /**
     * Keeps its own context reference, which the commands use to start screens and the requests
     * use for lifecycle binding.
     */
    public CollectListViewModel(Context context) {
        super(context);
        this.context = context;
    }
    //搜索按钮
    public BindingCommand searchButtonCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, SearchActivity.class));
        }
    });

    //列表的items
    public ObservableList<CollectItemViewModel> items = new ObservableArrayList<>();
    //列表的ItemBinding
    public ItemBinding<CollectItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_searchbookclick);

    //开始调用这个方法初始化
    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the stored color style, falling back to the default passed here when none is
        // saved.
        colorStyle.set(PrefsHelper.getInstance().getInt("colorStyle", -13619152));

        // Any stored User counts as logged in; with none, only the login prompt is shown and no
        // request is made.
        List<User> users = DataSupport.findAll(User.class);
        if (users != null && users.size() > 0) {
            loginPromptVisibility.set(View.GONE);
            listVisibility.set(View.VISIBLE);
            uid = users.get(0).getUid();
            // pageNum is still its initial 1 here, so the response replaces the list.
            requestNetWork(uid, pageNum, pageSize);
        } else {
            loginPromptVisibility.set(View.VISIBLE);
            listVisibility.set(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rows are emptied and the list reference released when the view model is destroyed.
        items.clear();
        items = null;
    }

    /**
     * 请求网络
     */
    private void requestNetWork(String uid,Long pageNum,Long pageSize) {

        // The request is bound to the context's lifecycle and passed through the shared scheduler
        // and error transformers; failures arrive as ResponseThrowable in the second consumer.
        ApiConstants.getInstance().create(ApiService.class).collectfinAll(
                uid,pageNum,pageSize
        )
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new Consumer<JsonList<CollectVo>>() {
            @Override
            public void accept(JsonList<CollectVo> poetryJsonList) throws Exception {
                // Checks the field, not the parameter, so a refresh that reset pageNum clears the
                // list. For example, if pages 1 and 2 hold 20 rows, a refresh sets pageNum to 1
                // and this response replaces them with the first 10.
                if (CollectListViewModel.this.pageNum == 1) items.clear();
                if (poetryJsonList.getErrno() == 0) {
                    if (poetryJsonList.getData().size() > 0) {
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);
                        for (CollectVo poetry : poetryJsonList.getData()) {
                            // Each collected entry is wrapped with a fixed source tag and its cid.
                            items.add(new CollectItemViewModel(context, poetry,"Fragment3ViewModel",poetry.getCid()));
                        }
                    } else {
                        // When nothing is returned on page 1, the list is hidden in favour of the
                        // empty view; on a later page the current rows stay and a "no more" toast
                        // is shown.
                        if (CollectListViewModel.this.pageNum == 1) {
                            listVisibility.set(View.GONE);
                            emptyVisibility.set(View.VISIBLE);
                        } else {
                            ToastUtils.showShort("没有更多了。。。");
                        }
                    }
                } else {
                    // A non-zero errno leaves the visibility flags as they were; on page 1 the
                    // rows were already cleared above.
                    ToastUtils.showShort("数据错误");
                }

            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                // A later page that failed is asked for again by the next load-more.
                if (pageNum > 1 && CollectListViewModel.this.pageNum == pageNum) {
                    CollectListViewModel.this.pageNum--;
                }
                ToastUtils.showShort(throwable.message);
                ErrorUtils.printStackTrace(throwable);

            }
        });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        //颜色设置
        Messenger.getDefault().register(context,
                "Token_ActivityColorParItemViewModel",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        // Re-reads the color from preferences, then flips colorToggle so the view
                        // reapplies it.
                        colorStyle.set(PrefsHelper.getInstance().getInt("colorStyle", -13619152));
                        toggles.colorToggle.set(!toggles.colorToggle.get());
                    }
                });
        // Re-read from page 1 after login, logout or a visit to the reader.
        Messenger.getDefault().register(context,
                "Token_UserInfoBack",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        // Unlike onCreate, listVisibility is not set here; the response sets it
                        // when rows arrive.
                        List<User> users = DataSupport.findAll(User.class);
                        if (users != null && users.size() > 0) {
                            loginPromptVisibility.set(View.GONE);
                            uid = users.get(0).getUid();
                            pageNum = 1;
                            requestNetWork(uid, pageNum, pageSize);
                        } else {
                            // With no stored User, all three views are reset so only the login
                            // prompt remains.
                            loginPromptVisibility.set(View.VISIBLE);
                            listVisibility.set(View.GONE);
                            emptyVisibility.set(View.GONE);
                        }
                    }
                });
        Messenger.getDefault().register(context,
                "Token_SearchClickItemViewModel_del",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        // The message carries the item's id as a decimal string; a non-numeric
                        // value makes parseLong throw.
                        long id = Long.parseLong(s);
                        for(int i=0;i<items.size();i++){
                            // Matches on the wrapped poetry's id, not on the cid passed to the
                            // item.
                            if(items.get(i).poetry.getId()==id){
                                items.remove(items.get(i));
                            }
                        }
                        // Re-derives empty versus list from the rows left after removal.
                        if (items.size() == 0) {
                            emptyVisibility.set(View.VISIBLE);
                            listVisibility.set(View.GONE);
                        } else {
                            emptyVisibility.set(View.GONE);
                            listVisibility.set(View.VISIBLE);
                        }
                    }
                });
    }
}
