// Stand-in for the Sophix hot-patch SDK, which isn't served: told how a patch query ended.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
