/*
 * Application object that sets up the third-party SDKs and shared helpers once per process and
 * exposes them through static fields. onCreate first initialises the share SDK, a multi-process
 * preferences store, analytics (tagged with the channel read from the APK) and the WeChat API. It
 * then runs the base onCreate, fills the static context fields, and sets up the LitePal database,
 * the utility and log helpers, the global crash handler and the leak watcher. The static getters
 * return null until onCreate has reached the matching assignment.
 */
package com.belviren.poems;

import android.content.Context;

import com.meituan.android.walle.WalleChannelReader;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.belviren.poems.activity.MainActivity;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;

import org.litepal.LitePalApplication;

import unnamed.AppUtils;
import unnamed.LeakWatcherInstaller;
import unnamed.LogConfig;
import unnamed.PrefsHelper;
import unnamed.RefWatcher;

public class AppContext extends BaseApplication {

    private static Context context;
    /**
     * Set in onCreate to the same application context as context; volatile so other threads see
     * the assignment.
     */
    public static volatile Context applicationContext = null;
    private RefWatcher refWatcher;
    private static AppContext instance;

    /**
     * Casts the context's application object to AppContext, so it only works in a process whose
     * Application is this class and after onCreate has set refWatcher.
     */
    public static RefWatcher getRefWatcher(Context context) {
        AppContext application = (AppContext) context.getApplicationContext();
        return application.refWatcher;
    }

    private void registToWX() {
        // Creates the API client for the given app id and registers that same id; the result is
        // published through the static wxApi field.
        wxApi =  WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static IWXAPI wxApi;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        MobSDK.init(this);
        PrefsHelper.init(this.getApplicationContext(), this.getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",WalleChannelReader.getChannel(getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(true);
        registToWX();
        // Everything above runs before the base onCreate and before context is assigned, so
        // getContext still returns null while those SDKs initialise.
        super.onCreate();
        applicationContext = this.getApplicationContext();
        context=this.getApplicationContext();
        LitePalApplication.initialize(this);
        AppUtils.init(context);
        LogConfig.init(true);
        // Installs the global crash screen: crashes in the background are handled silently,
        // details and a restart button are shown, and restarting opens MainActivity. Crashes less
        // than 2000 ms apart are treated as one repeated crash.
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .restartActivity(MainActivity.class) //重新启动后的activity
                .apply();

        refWatcher = LeakWatcherInstaller.install(this);

        // Assigned last, so getsInstance returns null to any code that runs during the setup
        // above.
        instance = this;
    }

    public static AppContext getsInstance() {
        return instance;
    }

}
