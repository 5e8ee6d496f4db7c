/*
 * Shows a list of randomly chosen poems of type 词. On creation, and again on each refresh, it asks
 * ApiService.randPoetryByType for ten such poems and rebuilds the bound list of
 * PoetryTitleItemViewModel rows from the reply. Each refresh also flips uiState.refreshToggle so
 * the bound view can react to it.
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
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RandomCiListViewModel extends BaseViewModel {
    private Integer type;
    private Boolean loading = false;


    public RandomCiListViewModel(Context context, Integer type) {
        super(context);
        this.type = type;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Ten poems of type 词; refreshCommand sends the same arguments.
        requestNetWork("词",10);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        poetryItems.clear();
        // poetryItems is null after this, so it must not be used once the view model is destroyed.
        poetryItems = null;
    }

    public class UiState {
        public ObservableBoolean refreshToggle = new ObservableBoolean(false);
    }

    public UiState uiState = new UiState();

    //空的点击事件
    public BindingCommand noopCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    //数据列表集合
    public ObservableList<PoetryTitleItemViewModel> poetryItems = new ObservableArrayList<>();
    //1 为条目布局中绑定的变量 id
    public ItemBinding<PoetryTitleItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_fragmenttab3);
    //重新请求数据并切换状态
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The request is started first and the toggle is flipped afterwards, and the flip does
            // not depend on what the reply turns out to be.
            requestNetWork("词",10);
            // Each refresh flips refreshToggle, so two refreshes in a row bring it back to its
            // starting value.
            uiState.refreshToggle.set(!uiState.refreshToggle.get());
        }
    });

    /**
     * The String parameter type shadows the Integer field of the same name, so the poem type sent
     * is always the argument given here.
     */
    private void requestNetWork(String type,int count) {

           ApiConstants.getInstance()

                .create(ApiService.class)
                .randPoetryByType(type,count)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<JsonList<Poetry>>() {
                    @Override
                    public void accept(JsonList<Poetry> poetryJsonBean) throws Exception {
                        // The list is cleared before errno is checked, so a reply with a non-zero
                        // errno leaves it empty. With errno 0 the list holds exactly as many rows
                        // as the reply carries; for example, seven rows appear if only seven poems
                        // come back for a request of ten.
                        poetryItems.clear();
                        if (poetryJsonBean.getErrno() == 0) {
                            if (poetryJsonBean.getData().size()>0) {

                                for (Poetry poetry : poetryJsonBean.getData()) {
                                    poetryItems.add(new PoetryTitleItemViewModel(context, poetry));
                                }
                            }
                        }
                        else {
                            ToastUtils.showShort("数据错误");
                        }

                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // A failed request leaves poetryItems unchanged, so after a failed refresh
                        // the previous poems stay on screen.
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }



}
