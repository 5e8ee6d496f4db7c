/*
 * Backs a filtered poem list. The constructor sets an optional screen title and immediately
 * requests poems matching the given dynasty, type, author and keyword. Each returned record
 * becomes a CollectItemViewModel in poetryItems, and itemBinding binds each one to the
 * item_searchbookclick layout.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.belviren.poems.R;
import com.belviren.poems.bean.JsonPage;
import com.belviren.poems.bean.Poetry;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class PoetryFilterViewModel extends BaseViewModel {

    public Context context;
    /**
     * Paging starts at page 1 with 10 records per page. Neither value changes after construction,
     * and the request is made only from the constructor, so one page is fetched.
     */
    private long pageNo = 1;
    private long pageSize = 10;

    /**
     * Defaults to the "筛选" label; the constructor replaces it only with a non-null, non-empty
     * title.
     */
    public ObservableField<String> filterTitle =new ObservableField("筛选");

    public PoetryFilterViewModel(Context context, String dynasty, String type, String author, String keyword,String title) {
        super(context);
        this.context = context;
        if (title !=null && !title.isEmpty()) {
            filterTitle.set(title);
        }
        // The context field must be assigned before this call, because the request binds to its
        // lifecycle and each item view model receives it.
        requestNetWork(dynasty,type,author,keyword,pageNo,pageSize);
    }

    /**
     * 界面初始化完成
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
    //重置
    public BindingCommand resetCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
    //搜索按钮的点击事件
    public BindingCommand searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
    public ObservableList<CollectItemViewModel> poetryItems = new ObservableArrayList<>();
    /**
     * Binds each CollectItemViewModel in poetryItems to the item_searchbookclick row layout.
     */
    public ItemBinding<CollectItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_searchbookclick);

    /**
     * 界面销毁的时候
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the rows and releases the list when the screen is destroyed.
        poetryItems.clear();
        poetryItems = null;
    }

    private  void requestNetWork(String dynasty,String type,String author,String keyword,Long pageNo, Long pageSize){
        ApiConstants.getInstance()
                .create(ApiService.class)
                .poetryfinAll(dynasty,type,author,keyword,pageNo,pageSize)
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
                    public void accept(JsonPage<Poetry> jsonBean) {
                        // The list is cleared before errno is checked, so an error response leaves
                        // it empty instead of showing old rows.
                        poetryItems.clear();
                        if(jsonBean.getErrno()==0){
                            for (Poetry poetry: jsonBean.getData().getRecords()){
                                // Each row gets the poem and a fixed source tag string, which is
                                // passed to CollectItemViewModel.
                                poetryItems.add(new CollectItemViewModel(context,poetry,"ActivitySearchFilterViewModel"));
                            }
                        }else {
                            ToastUtils.showShort("数据错误");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }

}
