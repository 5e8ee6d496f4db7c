/*
 * Loads a page of color templates from the API and turns each record into a ColorItemViewModel for
 * a bound list. It also tracks which color style is selected: the starting value comes from the
 * "colorStyle" preference, and later values arrive as string messages sent when a row is clicked.
 * The request starts in onCreate, and the message listener is set up in registerRxBus.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import com.belviren.poems.R;
import com.belviren.poems.bean.Color;
import com.belviren.poems.bean.JsonPage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ColorListViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {

    //页码
    private long pageNum = 1;
    //颜色模版id
    private long categoryId = -1;

    //选中颜色状态
    public ColorStyleHolder colorStyleHolder;
    //颜色模版列表样式
    public ObservableInt selectedColorStyle = new ObservableInt(PrefsHelper.getInstance().getInt("colorStyle",-13619152));

    //颜色模版观察数组
    public ObservableList<ColorItemViewModel> colorItems = new ObservableArrayList<>();

    //颜色数据itemadapter
    public ItemBinding<ColorItemViewModel> itemBinding = ItemBinding.of(1, R.layout.itemcolorpar);

    public ColorListViewModel(Context context){
        super(context);
        colorStyleHolder = new ColorStyleHolder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The list is loaded once, when the view model is created; pageNum and categoryId keep
        // their initial values of 1 and -1 here.
        requestNetWork();
    }

    private void requestNetWork(){
        ApiConstants.getInstance().create(ApiService.class)
                .findColorList(pageNum, categoryId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<JsonPage<Color>>() {
                    @Override
                    public void accept(JsonPage<Color> colorJsonPage) throws Exception {
                        // The list is cleared before errno is checked, so a response with a
                        // nonzero errno also leaves the list empty.
                        colorItems.clear();
                        //网络请求成功
                        if(colorJsonPage.getErrno()==0){
                            // Each record gets its own item view model that shares this view
                            // model's context.
                            for (Color c : colorJsonPage.getData().getRecords()){
                                colorItems.add(new ColorItemViewModel(context, c));
                            }
                        }else{
                            ToastUtils.showShort("数据错误");
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable responseThrowable) throws Exception {
                        // On a failed request the error message is shown and the stack trace is
                        // logged, but colorItems is not touched.
                        ToastUtils.showShort(responseThrowable.message);
                        LogUtil.printStackTrace(responseThrowable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing first notifies any bound adapter that the rows are gone before the reference is
        // dropped.
        colorItems.clear();
        colorItems = null;
    }

    //内部类 选中颜色观察者
    public class ColorStyleHolder{
        /**
         * Separate from selectedColorStyle, but both receive the same value in the message
         * handler.
         */
        public ObservableInt colorStyle = new ObservableInt();
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The handler uses the context as its subscriber key and receives the string that
        // ColorItemViewModel sends as ""+color.
        Messenger.getDefault().register(context, "Token_ActivityColorParItemViewModel", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String o) {
                //更改所有item的样式
                int temp = Integer.parseInt(o);
                // Both observables are set so that views bound to either one update to the newly
                // picked color.
                selectedColorStyle.set(temp);
                colorStyleHolder.colorStyle.set(temp);
            }
        });
    }
}
