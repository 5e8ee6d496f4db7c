// Stand-in for the QQ open SDK, which isn't served: the profile of the signed-in QQ user, which
// exists only for the identity a test gave Tencent.setTestIdentity.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers at once: the profile (nickname, gender, province, city, figureurl_2) or an error. */
    public void getUserInfo(IUiListener listener) {
        JSONObject info = Tencent.testUserInfo(token);
        if (info == null) {
            listener.onError(new UiError(Tencent.ERROR_UNAVAILABLE, "QQ user info is unavailable",
                    "no QQ service is available to this build"));
        } else {
            listener.onComplete(info);
        }
    }
}
