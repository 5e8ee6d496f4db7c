/*
 * Fetches one page of font records when constructed and turns each record into a FontItemViewModel
 * in the fonts list, which the view renders with the fonts_item layout. The chosen font lives in
 * preferences under "fontType", and selectbutton compares it with the file part of each record's
 * font URL to restyle the matching item's button. selectbutton runs from the restore-default
 * command and also whenever a String arrives on the "FontsItemViewModel" Messenger token. A
 * loading dialog is shown when the request subscribes and is dismissed on success or on error.
 */
package unnamed;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.belviren.poems.R;
import com.belviren.poems.bean.Fonts;
import com.belviren.poems.bean.JsonPage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FontsViewModel extends BaseViewModel {
    /**
     * Both start at 1 and -1 and nothing here changes them, so every instance asks for the same
     * first page.
     */
    private long pageIndex = 1;
    private long lastId = -1;

    public ObservableList<FontItemViewModel> fonts = new ObservableArrayList<>();
    public ItemBinding<FontItemViewModel> fontItemBinding = ItemBinding.of(1, R.layout.fonts_item);

    /**
     * selectbutton runs before the preference is emptied, so it still compares against the
     * previously chosen font and restyles that item.
     */
    public BindingCommand restoreDefaultClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            selectbutton();
            PrefsHelper.getInstance().putString("fontType", "");
            ToastUtils.showShort("恢复默认字体");
        }
    });

    Context context;

    public FontsViewModel(Context context) {
        super(context);
        this.context = context;
        // The request starts as soon as the object is built, after context is stored, because
        // bindToLifecycle receives that context.
        requestNetWork(pageIndex, lastId);
    }
    //请求网络数据
    private void requestNetWork(Long pageIndex, Long lastId) {
        ApiConstants.getInstance().create(ApiService.class)
                .fontsfinAll(pageIndex, lastId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //开始请求网络的时候，弹出加载框
                        showDialog();
                    }
                })
                .subscribe(new Consumer<JsonPage<Fonts>>() {
                    @Override
                    public void accept(JsonPage<Fonts> jsonPage) throws Exception {
                        dismissDialog();
                        // The list is cleared before errno is checked, so an error response leaves
                        // it empty; errno 0 is the only success case.
                        fonts.clear();
                        if (jsonPage.getErrno() == 0) {
                            for(Fonts fontsItem: jsonPage.getData().getRecords()) {
                                fonts.add(new FontItemViewModel(context, fontsItem));
                            }
                        } else {
                            ToastUtils.showShort("数据错误");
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        fonts.clear();
        fonts = null;
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // The String payload is ignored; any message on this token reruns selectbutton against the
        // current preference.
        Messenger.getDefault().register(context, "FontsItemViewModel", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String key) {
                    selectbutton();
            }
        });
    }

    /**
     * Example: for fonturl "/resources/font/kai.ttf" the 16-character prefix is cut off, leaving
     * "kai.ttf"; if "fontType" holds "kai.ttf", that item's button text becomes "立即使用" with the
     * btn_bg_rec_line background, and items that do not match are left as they are. Every fonturl
     * is expected to start with the prefix, since substring throws when the URL is shorter than
     * it.
     */
    private void selectbutton() {
        String fontType = PrefsHelper.getInstance().getString("fontType", "");
        for (int i = 0; i < fonts.size(); i++) {
            if ((fontType.equals(fonts.get(i).fonts.getFonturl().substring("/resources/font/".length(), fonts.get(i).fonts.getFonturl().length())))) {
                fonts.get(i).buttonText.set("立即使用");
                fonts.get(i).buttonBackground.set(context.getResources().getDrawable(R.drawable.btn_bg_rec_line));
            }

        }
    }
}
