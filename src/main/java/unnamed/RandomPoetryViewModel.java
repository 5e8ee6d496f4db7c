/*
 * Shows one random poem with its title, author line and plain-text content. The constructor first
 * shows the poem cached in the local database, then requests one new random poem. Each successful
 * response replaces the shown fields and the cache and reapplies the font. refreshCommand repeats
 * the request, and a font message reapplies the font chosen in preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;

import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.bean.JsonList;
import com.belviren.poems.bean.Poetry;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import org.litepal.crud.DataSupport;

public class RandomPoetryViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {

    public RefreshToggles toggles = new RefreshToggles();
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> authorText = new ObservableField<>("");
    public ObservableField<String> contentText = new ObservableField<>("");
    public ObservableField<Typeface> typeface = new ObservableField<>(null);

    /**
     * The poem currently shown; it is null until the cache or a response supplies one, and until
     * then playCommand does nothing.
     */
    Poetry poetry;
    public BindingCommand playCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (poetry != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("poetry", poetry);
                Intent intent = new Intent(context, PlayActivity.class);
                intent.putExtra("poetry", bundle);
                context.startActivity(intent);
            }

        }
    });

    private Integer type;
    //文字刷新
    public BindingCommand refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Asks for one poem with no type filter; the cached poem is not reread.
            requestNetWork(null, 1);
            toggles.refreshToggle.set(!toggles.refreshToggle.get());
        }
    });

    public RandomPoetryViewModel(Context context, Integer type) {
        super(context);
        this.type = type;
        // A successful response deletes this table and saves its own poem, so get(0) is normally
        // the last poem fetched.
        List<Poetry> poetries = DataSupport.findAll(Poetry.class);
        if (poetries != null && poetries.size() > 0) {
            poetry = poetries.get(0);
            title.set(poetry.getTitle());
            authorText.set("[" + poetry.getEra() + "]" + poetry.getAuthor());
            // Html.fromHtml turns the stored markup into styled text, and toString keeps only its
            // plain characters.
            contentText.set(Html.fromHtml(poetry.getContent()).toString());
        }
        // The cached poem, if any, is already on screen while this request runs.
        requestNetWork(null,1);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void requestNetWork(String type, int count) {

        // Bound to the context's lifecycle and run through the shared scheduler and error
        // transformers; errors reach the second consumer.
        ApiConstants.getInstance().create(ApiService.class).randPoetryByType(
                type, count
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
                if (poetryJsonList.getErrno() == 0) {
                    if (poetryJsonList.getData().size() > 0) {

                        // Only the first poem of the response is used.
                        poetry = poetryJsonList.getData().get(0);
                        title.set(poetry.getTitle());
                        authorText.set("[" + poetry.getEra() + "]" + poetry.getAuthor());
                        contentText.set(Html.fromHtml(poetry.getContent()).toString());

                        if (poetry != null) {
                            // Deleting every row before saving leaves just this poem in the table
                            // for the next start.
                            DataSupport.deleteAll(Poetry.class);
                            poetry.save();
                        }
                        // typeface stays null until the first successful response or a font
                        // message.
                        setfonts();
                    }
                } else {
                    ToastUtils.showShort("数据错误");
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable throwable) throws Exception {
                ToastUtils.showShort(throwable.message);
                ErrorUtils.printStackTrace(throwable);

            }
        });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        Messenger.getDefault().register(context,
                "Token_FontActivity",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        setfonts();
                    }
                });
    }

    public void setfonts() {
        //字体设置
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rz.ttf");
        // With no saved font type the bundled asset font is used; otherwise the typeface that
        // PrefsHelper returns for the saved name is used.
        String fontName = PrefsHelper.getInstance().getString("fontType", "");
        Typeface savedFont = PrefsHelper.getInstance().getTypeface(fontName);
        if (fontName.equals("")) {
            typeface.set(font);
        } else {
            typeface.set(savedFont);
        }
    }

    /**
     * One flag flipped on each refresh so its observers are notified; its value has no meaning.
     */
    public class RefreshToggles {
        public ObservableBoolean refreshToggle = new ObservableBoolean(false);
    }
}
