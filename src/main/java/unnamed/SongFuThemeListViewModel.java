package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.belviren.poems.R;
import com.belviren.poems.bean.JsonList;
import com.belviren.poems.bean.Theme;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * View model for the 歌赋 tab of themes. Each item carries this tab's category on to the search
 * screen it opens.
 */
public class SongFuThemeListViewModel extends BaseViewModel {

    private String category;


    public SongFuThemeListViewModel(Context context,String category) {
        super(context);
        this.category = category;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only page 1 is requested. The category is not sent, so the themes are the same as in the
        // other tabs.
        requestNetWork(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing first tells bound views the list is empty before the reference is dropped.
        themeItems.clear();
        themeItems = null;
    }
    /**
     * Items shown by this tab. It is set to null in onDestroy, so it must not be used after that.
     */
    public ObservableList<ThemeSearchItemViewModel> themeItems = new ObservableArrayList<>();
    //1 为条目布局中绑定的变量 id
    public ItemBinding<ThemeSearchItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_fragmenttabbar);

    /**
     * Results replace the list, so a call with another page shows only that page.
     */
    private void requestNetWork(int page) {
        ApiConstants.getInstance()
                .create(ApiService.class)
                .themefinAll(page)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<JsonList<Theme>>() {
                    @Override
                    public void accept(JsonList<Theme> themeJsonBean) throws Exception {
                        // The list is cleared before errno is checked, so a server error leaves it
                        // empty and shows a toast.
                        themeItems.clear();
                        if (themeJsonBean.getErrno() == 0) {
                            if (themeJsonBean.getData().size()>0) {
                                for (Theme item : themeJsonBean.getData()) {
                                    themeItems.add(new ThemeSearchItemViewModel(context, item, category));
                                }
                            }

                        }else {
                            ToastUtils.showShort("数据错误");
                        }

                    }
                }, new Consumer<ResponseThrowable>() {
                    // On a failure the list is not touched and keeps the last loaded themes.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                        LogUtil.printStackTrace(throwable);
                    }
                });
    }


}
