// Stand-in for the Sophix hot-patch SDK, which isn't served: keeps the settings; there is no
// patch service, so a query always finds no patch and says so to the listener.
package com.taobao.sophix;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {

    /** Mode and code passed to the listener when a query finds no patch (this stand-in's own values). */
    public static final int MODE_QUERY = 0;
    public static final int CODE_NO_PATCH = 6;

    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private boolean enableDebug;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** There are no patches here to decrypt, so the key is not kept. */
    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null) {
            throw new IllegalStateException("SophixManager.setContext was not called");
        }
        initialized = true;
        if (enableDebug) {
            Log.d("Sophix", "initialized for version " + appVersion + " (no patch service)");
        }
    }

    public void queryAndLoadNewPatch() {
        if (!initialized) {
            throw new IllegalStateException("SophixManager.initialize was not called");
        }
        if (listener != null) {
            listener.onLoad(MODE_QUERY, CODE_NO_PATCH, "no new patch", 0);
        }
    }
}
