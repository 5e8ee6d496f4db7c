/*
 * Backs a poem detail screen with data-bound state: the poem text shown in one of three tabs
 * (content, notes, appreciation), the tab highlight drawables and colors, the typeface, and the
 * favourite toggle. onCreate fills the content tab and picks the font. When a user is stored
 * locally, it also asks the server whether this poem is already a favourite. The collected flag
 * and collectId are shared by the lookup, save and delete requests: a successful lookup or save
 * sets both, and collectCommand reads them to choose between deleting and saving. Each tab command
 * calls clean to reset every tab to its unselected look before highlighting its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belviren.poems.R;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.bean.JsonBean;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.bean.User;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.ResponseThrowable;

import org.litepal.crud.DataSupport;

public class PoetryDetailViewModel extends BaseViewModel {
    /**
     * Poem whose content, note, appreciation, id and head image path feed every command and
     * request; it is set once by the constructor.
     */
    public Poetry poetry;
    private String userId = null;
    /**
     * True after a lookup or save succeeds and false after a delete succeeds; collectCommand uses
     * it to decide whether a tap deletes or saves.
     */
    private Boolean collected=false;
    /**
     * Server id of this favourite record, parsed from the errmsg field of a successful lookup or
     * save. Zero means no id is known, and collectCommand then sends no delete.
     */
    long collectId=0;
    /**
     * Centred for the poem text and left-aligned for the note and appreciation tabs.
     */
    public ObservableInt contentGravity = new ObservableInt(Gravity.CENTER);

    public ObservableField<String> contentText =new ObservableField<>("");

    /**
     * Line spacing is 3 for the content tab and 2 for the other two tabs.
     */
    public ObservableInt lineSpacing = new ObservableInt(3);

    public PoetryDetailViewModel(Context context, Poetry poetry) {
        super(context);
        this.poetry = poetry;
    }


    /* 分享 */
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The share text is whatever tab text contentText currently holds. The image URL is
            // built by prefixing ApiConstants.baseUrl to the poem's relative head image path.
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            oks.setTitle("在我们感叹生不逢时感悟人生时，在古人的诗词里面我们可以找到共鸣。");
            oks.setTitleUrl("http://app.example/resources/poems.apk");
            oks.setText(contentText.get());
            oks.setImageUrl(ApiConstants.baseUrl + poetry.getHeadimgurl());
            oks.setUrl("http://app.example/resources/poems.apk");
            oks.show(context);
        }
    });

    /* 收藏 */
    public BindingCommand collectCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The user id is read again from the local User table on each tap, so a login
            // completed after onCreate is picked up; the first stored row is taken as the current
            // user.
            List<User> lg = DataSupport.findAll(User.class);
            if (lg != null && lg.size() > 0) {
                userId = lg.get(0).getUid();
            }
            if (userId != null) {
                if (collected) {
                    // If collected is true but collectId is still 0, no request is sent and the
                    // tap has no effect.
                    if(collectId!=0) {
                        requestNetWorkDELETE(collectId);
                    }
                } else {
                    requestNetWorkSAVE(userId,poetry.getId());
                }
            } else {
                // With no stored user, the tap opens the login screen and passes an Activity extra
                // naming the caller.
                ToastUtils.showShort("用户未登录");
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("Activity", "PlayActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }
        }
    });

    /* 收藏图标 */
    public ObservableField<Drawable> collectIcon = new ObservableField<>(null);
    public ObservableField<Drawable> contentTabIcon = new ObservableField<>(null);  /* 背景 */
    public ObservableField<Drawable> noteTabIcon = new ObservableField<>(null);  /* 背景 */
    public ObservableField<Drawable> appreciationTabIcon = new ObservableField<>(null);  /* 背景 */
    public ObservableField<Typeface> typeface = new ObservableField<>(null); /* 字体 */

    /**
     * Text colors of the three tabs and the favourite label: colorPrimary marks the selected tab
     * and divider marks the others.
     */
    public ObservableInt contentTabColor = new ObservableInt();
    public ObservableInt collectTextColor=new ObservableInt();
    public ObservableInt noteTabColor = new ObservableInt();
    public ObservableInt appreciationTabColor = new ObservableInt();


    //内容
    public BindingCommand contentTabCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // clean runs first so the previously selected tab loses its highlight before this tab
            // takes it.
            clean();
            contentGravity.set(Gravity.CENTER);
            lineSpacing.set(3);
            contentTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_colorprimary));
            contentTabColor.set(context.getResources().getColor(R.color.colorPrimary));
            // Raw newlines are removed before HTML parsing, so only the markup's own tags decide
            // line breaks. toString then drops all spans, leaving plain text for the bound view.
            String htmlContent = poetry.getContent().replaceAll("\n", "");
            contentText.set(Html.fromHtml(htmlContent).toString());
        }
    });
    //笔记
    public BindingCommand noteTabCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //代表需要 文字左对齐
            contentGravity.set(Gravity.LEFT);
            // Gravity is set before clean here, which gives the same result as the content tab's
            // order because clean touches only icons and colors.
            clean();
            lineSpacing.set(2);
            noteTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_colorprimary));
            noteTabColor.set(context.getResources().getColor(R.color.colorPrimary));
            String htmlContent = poetry.getNote().replaceAll("\n", "");
            contentText.set(Html.fromHtml(htmlContent).toString());
        }
    });
    //鉴赏
    public BindingCommand appreciationTabCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            contentGravity.set(Gravity.LEFT);
            clean();
            lineSpacing.set(2);
            appreciationTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_colorprimary));
            appreciationTabColor.set(context.getResources().getColor(R.color.colorPrimary));
            // Same flow as the note tab, but it reads the appreciation text.
            String htmlContent = poetry.getAppreciation().replaceAll("\n", "");
            contentText.set(Html.fromHtml(htmlContent).toString());
        }
    });

    /**
     * Loads the bundled fonts/rz.ttf as the default and uses it when the stored fontType
     * preference is empty. Otherwise it uses the typeface PrefsHelper maps that preference to.
     */
    public void setfonts(){
        Typeface tfEditor = Typeface.createFromAsset(context.getAssets(), "fonts/rz.ttf");
        String typefaceStyle  = PrefsHelper.getInstance().getString("fontType", "");
        Typeface typefaceChange = PrefsHelper.getInstance().getTypeface(typefaceStyle);
        if (typefaceStyle.equals("")) {
            typeface.set(tfEditor);
        } else {
            typeface.set(typefaceChange);
        }
    }
    /**
     * 界面初始化完成
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The screen starts on the content tab, which matches the highlight drawables and colors
        // set just below.
        String htmlContent = poetry.getContent().replaceAll("\n", "");
        contentText.set(Html.fromHtml(htmlContent).toString());
        setfonts();
        // The favourite icon starts as not collected; the lookup below switches it only if the
        // server reports an existing record.
        collectIcon.set(context.getResources().getDrawable(R.mipmap.no_collect));
        contentTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_colorprimary));
        noteTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_black));
        appreciationTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_black));

        contentTabColor.set(context.getResources().getColor(R.color.colorPrimary));
        collectTextColor.set(context.getResources().getColor(R.color.divider));
        noteTabColor.set(context.getResources().getColor(R.color.divider));
        appreciationTabColor.set(context.getResources().getColor(R.color.divider));
        // The lookup runs only when a local user exists; otherwise collected stays false until a
        // save succeeds.
        List<User> lg = DataSupport.findAll(User.class);
        if (lg != null && lg.size() > 0) {
            userId = lg.get(0).getUid();
            requestNetWork(userId,poetry.getId());
        }
    }


    /* 初始化是否收藏 */
    private void requestNetWork(String userId, Long poetryId) {
        // Looks up the favourite record for this user and poem. The request is tied to the
        // screen's lifecycle and runs through the shared scheduler transformer. Failures are
        // converted to ResponseThrowable before they reach the error consumer.
        ApiConstants.getInstance()
                .create(ApiService.class)
                .collectfindOne(userId,poetryId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<JsonBean>() {
                    @Override
                    public void accept(JsonBean jsonBean) throws Exception {
                        // errno 0 means a record exists, and its id comes back as text in errmsg;
                        // for example "42" gives collectId 42. Any other errno leaves the icon and
                        // flags unchanged and shows no message.
                        if (jsonBean.getErrno() == 0) {
                            collectIcon.set(context.getResources().getDrawable(R.mipmap.has_collect));
                            collected=true;
                            collectId=Long.parseLong(jsonBean.getErrmsg());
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

    /*
     * 取消收藏
     * */
    private void requestNetWorkDELETE(Long collectId) {
        // Deletes the favourite record by id. On success the icon reverts and collected becomes
        // false, while collectId keeps its old value until the next save overwrites it.
        ApiConstants.getInstance()
                .create(ApiService.class)
                .deletecollect(collectId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<JsonBean>() {
                    @Override
                    public void accept(JsonBean jsonBean) throws Exception {
                        if (jsonBean.getErrno() == 0) {
                            collectIcon.set(context.getResources().getDrawable(R.mipmap.no_collect));
                            collected=false;
                            ToastUtils.showShort("已取消收藏");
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

    /*
     * 收藏
     * */
    private void requestNetWorkSAVE(String userId, Long poetryId) {
        // Creates a favourite record for this user and poem. On success it switches the icon and
        // flags the same way a positive lookup does, then confirms with a toast.
        ApiConstants.getInstance()
                .create(ApiService.class)
                .collectsave(userId,poetryId)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<JsonBean>() {
                    @Override
                    public void accept(JsonBean jsonBean) throws Exception {
                        if (jsonBean.getErrno() == 0) {
                            collectIcon.set(context.getResources().getDrawable(R.mipmap.has_collect));
                            collected=true;
                            // The new record id comes from errmsg, so a later tap can delete this
                            // record.
                            collectId=Long.parseLong(jsonBean.getErrmsg());
                            ToastUtils.showShort("收藏成功");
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

    /**
     * Puts all three tabs in their unselected look, a black rounded label with divider-colored
     * text, and also resets the favourite label color. Callers then highlight one tab themselves.
     */
    public void clean(){
        appreciationTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_black));
        noteTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_black));
        contentTabIcon.set(context.getResources().getDrawable(R.drawable.shape_label_round_black));
        contentTabColor.set(context.getResources().getColor(R.color.divider));
        collectTextColor.set(context.getResources().getColor(R.color.divider));
        noteTabColor.set(context.getResources().getColor(R.color.divider));
        appreciationTabColor.set(context.getResources().getColor(R.color.divider));
    }

}
