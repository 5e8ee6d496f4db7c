/*
 * Backs the profile and settings screen. The constructor reads the first stored User, if any, into
 * observable text fields and sets loginVisibility. A null user field means logged out, and several
 * commands then open the login screen instead. Other commands open settings screens, share the
 * app, open the app store or compose a feedback mail. Bus messages refresh the profile on login
 * changes, the color style on theme changes, and only the points text after a payment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belviren.poems.R;
import com.belviren.poems.activity.AboutActivity;
import com.belviren.poems.activity.AccountActivity;
import com.belviren.poems.activity.ColorParActivity;
import com.belviren.poems.activity.FontActivity;
import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.activity.UserInfoActivity;
import com.belviren.poems.bean.User;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MineViewModel extends me.goldze.mvvmhabit.base.BaseViewModel {

    /**
     * The first stored User, or null when none is stored; set in the constructor and by the
     * login-change message.
     */
    public User user;
    //登录后的用户头像地址。
    public ObservableField<String> avatarUrl = new ObservableField("");
    /**
     * These three starting texts are the logged-out defaults, which the login-change message
     * restores when no User remains.
     */
    public ObservableField<String> nickname = new ObservableField<>("留下你的脚印吧！");
    public ObservableField<String> signature = new ObservableField<>("记录你的点滴");
    public ObservableField<String> pointsText = new ObservableField<>("0.0看点");
    /**
     * The stored flipStyle value is used directly as an index into the style-name array, so it
     * must be a valid position in that array.
     */
    public ObservableField<String> styleName = new ObservableField<>(context.getResources().getStringArray(R.array.setting_dialog_style_choice)[PrefsHelper.getInstance().getInt("flipStyle")]);

    public ObservableInt loginVisibility = new ObservableInt();
    /**
     * Read once when the object is built; later changes come through the color message.
     */
    public ObservableInt colorStyle = new ObservableInt(PrefsHelper.getInstance().getInt("colorStyle", -13619152));

    //字体设置
    public BindingCommand fontCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, FontActivity.class));
        }
    });

    //分享按钮
    public BindingCommand shareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The share sheet is filled with a title, link, text and image, then shown over the
            // current context.
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            // title标题
            oks.setTitle(context.getString(mlxy.utils.R.string.app_name));
            // titleUrl跳转链接
            oks.setTitleUrl("http://app.example/resources/poems.apk");
            // text是分享文本
            oks.setText("在我们感叹生不逢时感悟人生时，在古人的诗词里面我们可以找到共鸣。");
            // imageUrl是图片的网络路径
            oks.setImageUrl(ApiConstants.baseUrl + "/resources/default.png");
            // url链接
            oks.setUrl("http://app.example/resources/poems.apk");

            // 启动分享GUI
            oks.show(context);
        }
    });

    //用户个人信息
    public BindingCommand userInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null user means logged out, so the login screen opens instead of the profile;
            // otherwise the uid is passed as the extra named uid.
            if (user == null) {
                startActivity(LoginActivity.class);
            } else {

                Intent intent = new Intent(context.getApplicationContext(), UserInfoActivity.class);
                intent.putExtra("uid", user.getUid());
                context.startActivity(intent);
            }
        }
    });
    //关于界面
    public BindingCommand aboutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context,AboutActivity.class));
        }
    });
    //应用商店
    public BindingCommand appShopCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the app's package name so the store page for this app is opened.
            AppUtils.goAppShop(context.getApplicationContext(), "com.belviren.poems");
        }
    });
    //意见反馈
    public BindingCommand feedbackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            String to = "support@mail.example";
            String[] carbonCopies = {"support@mail.example"};
            // ACTION_SENDTO with a mailto URI limits the choice to mail apps. The same address is
            // also put in CC, and the subject is preset.
            Uri uri = Uri.parse("mailto:" + to);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_CC, carbonCopies); // 抄送人
            intent.putExtra(Intent.EXTRA_SUBJECT, "问题反馈");
            context.startActivity(intent);
        }
    });
    //账户界面
    public BindingCommand accountCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same null check as the profile command: no stored user routes to login.
            if (user == null) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(AccountActivity.class);
            }

        }
    });
    //退出
    public BindingCommand logoutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Removing every stored User is what the other screens read as logged out. All tracked
            // activities are then finished and the login screen is opened.
            DataSupport.deleteAll(User.class);
            ActivityCollector.finishAll();
            startActivity(LoginActivity.class);
            DataSupport.deleteAll(User.class);
        }
    });
    //样式选择
    public BindingCommand colorCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            context.startActivity(new Intent(context, ColorParActivity.class));
        }
    });
    //封装一个界面刷新的UI改变通知的对象
    public ThemeToggles toggles = new ThemeToggles();

    /**
     * Holds one flag that is flipped to tell the view to reapply colorStyle; its value has no
     * meaning of its own.
     */
    public class ThemeToggles {
        public ObservableBoolean themeToggle = new ObservableBoolean(false);
    }
    /**
     * Same routing as userInfoCommand: login when there is no user, otherwise the profile for the
     * stored uid.
     */
    public BindingCommand avatarCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (user == null) {
                startActivity(LoginActivity.class);
            } else {

                Intent intent = new Intent(context.getApplicationContext(), UserInfoActivity.class);
                intent.putExtra("uid", user.getUid());
                context.startActivity(intent);
            }
        }
    });

    public MineViewModel(Context context) {
        super(context);
        List<User> users = DataSupport.findAll(User.class);
        if (users != null && users.size() > 0) {
            user = users.get(0);
            loginVisibility.set(View.VISIBLE);
        // Avatars whose address contains either of two external hosts after its first character
        // are used as they are. Any other value is treated as a server-relative path and joined to
        // the base URL, so "/img/a.png" becomes the base URL followed by "/img/a.png". A host
        // found at index 0 fails the > 0 test and is prefixed too.
        if (user.getHeadimgurl().indexOf("thirdwx.qlogo.cn")>0) {
            avatarUrl.set(user.getHeadimgurl());
        } else if (user.getHeadimgurl().indexOf("qzapp.qlogo.cn")>0) {
            avatarUrl.set(user.getHeadimgurl());
        } else
        {
            avatarUrl.set(ApiConstants.baseUrl + user.getHeadimgurl());
        }

            nickname.set(user.getNickname());
            signature.set(user.getGeqian());

            // Points are the money value's text followed by the unit suffix; for example, a money
            // value printed as 3.5 gives "3.5看点".
            pointsText.set(user.getMoney() + "看点");
        } else {
            loginVisibility.set(View.GONE);
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        Messenger.getDefault().register(context,
                "Token_UserInfoBack",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        // Repeats the constructor's profile fill, so a change to the stored User
                        // shows without rebuilding this object.
                        List<User> users = DataSupport.findAll(User.class);
                        if (users != null && users.size() > 0) {
                            user = users.get(0);
                            loginVisibility.set(View.VISIBLE);
                            if (user.getHeadimgurl().indexOf("thirdwx.qlogo.cn")>0) {
                                avatarUrl.set(user.getHeadimgurl());
                            } else if (user.getHeadimgurl().indexOf("qzapp.qlogo.cn")>0) {
                                avatarUrl.set(user.getHeadimgurl());
                            } else
                            {
                                avatarUrl.set(ApiConstants.baseUrl + user.getHeadimgurl());
                            }

                            nickname.set(user.getNickname());
                            signature.set(user.getGeqian());
                            pointsText.set(user.getMoney() + "看点");
                        } else {
                            // No User is left: the reference is cleared so the commands route to
                            // login, and the logged-out defaults are restored.
                            user=null;
                            avatarUrl.set("");
                            nickname.set("留下你的脚印吧！");
                            signature.set("记录你的点滴");
                            pointsText.set("0.0看点");
                            loginVisibility.set(View.GONE);
                        }

                    }
                });
        //颜色设置
        Messenger.getDefault().register(context,
                "Token_ActivityColorParItemViewModel",
                String.class,
                new BindingConsumer<String>() {
                    @Override
                    public void call(String s) {
                        // Re-reads the color, then flips the toggle so the bound views update.
                        colorStyle.set(PrefsHelper.getInstance().getInt("colorStyle", -13619152));
                        toggles.themeToggle.set(!toggles.themeToggle.get());
                    }
                });

        Messenger.getDefault().register(context, "Token_paySuccessUpdateMoney", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                // Only the points text is refreshed, from the stored User; nothing changes when
                // none is stored.
                List<User> users = DataSupport.findAll(User.class);
                if (users != null && users.size() > 0) {
                    pointsText.set(users.get(0).getMoney() + "看点");
                }

            }
        });
    }
}
