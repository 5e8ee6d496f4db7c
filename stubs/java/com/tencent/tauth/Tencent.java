// Stand-in for the QQ open SDK, which isn't served: there is no QQ sign-in service, so login
// answers that sign-in is unavailable, unless a test has given it an identity with setTestIdentity.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** Error code of the answer "QQ sign-in is unavailable" (this stand-in's own value). */
    public static final int ERROR_UNAVAILABLE = -6;

    private static JSONObject testLogin;
    private static JSONObject testUserInfo;

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * For tests: the identity that later sign-ins answer with (login: openid, access_token,
     * expires_in; user info of that openid and token: nickname, gender, province, city,
     * figureurl_2). A null openId removes it.
     */
    public static synchronized void setTestIdentity(String openId, String accessToken, String expiresIn,
                                                    String nickname, String gender, String province,
                                                    String city, String figureUrl) {
        if (openId == null) {
            testLogin = null;
            testUserInfo = null;
            return;
        }
        try {
            testLogin = new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", expiresIn);
            testUserInfo = new JSONObject().put("ret", 0).put("nickname", nickname).put("gender", gender)
                    .put("province", province).put("city", city).put("figureurl_2", figureUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The test identity's profile when the token is the one its sign-in handed out, else null.
     * Used by com.tencent.connect.UserInfo.
     */
    public static synchronized JSONObject testUserInfo(QQToken token) {
        if (testLogin == null || token == null
                || !testLogin.optString("openid").equals(token.getOpenId())
                || !testLogin.optString("access_token").equals(token.getAccessToken())) {
            return null;
        }
        try {
            return new JSONObject(testUserInfo.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers at once through the listener; returns 0. */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer;
        synchronized (Tencent.class) {
            try {
                answer = testLogin == null ? null : new JSONObject(testLogin.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        if (answer == null) {
            listener.onError(new UiError(ERROR_UNAVAILABLE, "QQ sign-in is unavailable",
                    "no QQ sign-in service is available to this build"));
        } else {
            listener.onComplete(answer);
        }
        return 0;
    }

    /** login answers at once, so no result is ever pending here; returns false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }
}
