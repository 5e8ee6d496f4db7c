/*
 * Stub Application that prepares hot-patch loading before the real application class, named
 * AppContext by the SophixEntry annotation, is run. attachBaseContext installs multidex and then
 * configures the patch manager with the installed version name. onCreate then asks the manager to
 * query for a new patch and load it.
 */
package com.belviren.poems;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String tag = "SophixStubApplication";
    @Keep
    @SophixEntry(AppContext.class)
    static class RealApplicationStub {
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before initSophix so that classes in secondary dex files can be loaded during patch
        // setup.
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Kept as the version if the package lookup below throws, because the empty catch swallows
        // the failure.
        String appVersion = "0.0.0";
        try {
            appVersion = this.getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();
        // The registered load-status listener ignores every mode and code it receives.
        instance.setContext(this)
                .setAppVersion(appVersion) //当前版本
                .setAesKey(null) //密钥
                .setEnableDebug(false) // 是否开启debug
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info,
                                       final int handlePatchVersion) {
                        // noop
                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
}
