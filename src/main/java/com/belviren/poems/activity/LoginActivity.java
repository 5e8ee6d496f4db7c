/*
 * Signs a user in through one of three routes: an account and password posted to the server, QQ
 * authorisation followed by a profile-based login, or a WeChat authorisation request. The account
 * and QQ routes end the same way. An errno of 0 replaces every stored User row with the returned
 * data, broadcasts "Token_UserInfoBack" and then either simply finishes or opens MainActivity,
 * depending on the fromActivity extra. The QQ route goes through onClick, then onActivityResult,
 * then QQLoginListener, its profile callback and a background thread. The openId field carries the
 * QQ id from the first callback into that thread.
 */
package com.belviren.poems.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.belviren.poems.AppContext;
import com.belviren.poems.R;
import com.belviren.poems.bean.JsonBean;
import com.belviren.poems.bean.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import unnamed.ApiUrls;
import unnamed.LogUtil;
import unnamed.HttpUtil;
import unnamed.Md5Util;
import unnamed.Messenger;
import unnamed.PrefsHelper;
import unnamed.ToastHelper;

public class LoginActivity extends com.belviren.poems.BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private TextView forgetPasswordView;
    private TextView registerView;
    private ImageView qqLoginView;
    private ImageView weixinLoginView;
    private Tencent tencent;
    private QQLoginListener qqListener;
    private UserInfo userInfo;

    /**
     * Hold the trimmed input from the latest login() call; they are kept as fields, but login() is
     * their only reader.
     */
    String username, password;
    /**
     * Set in QQLoginListener.onComplete and read later by the worker thread that posts the
     * third-party login. If "openid" is missing, the JSONException is only logged, so the old
     * value (null at first) is what gets posted.
     */
    String openId = null;
    private Button phoneLoginButton;
    /**
     * Static, so every LoginActivity instance shares it, and the last one created overwrites it.
     * When the intent has no "Activity" extra it becomes null; both success paths check for null
     * before comparing.
     */
    public static String fromActivity ="";

    public static String getFromActivity() {
        return fromActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any click can happen, because the qqLogin branch of onClick calls
        // tencent.login directly.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        initview();
        // The status bar and toolbar take the user's saved "colorStyle" colour, or a fixed default
        // when none is stored.
        int color = PrefsHelper.getInstance().getInt("colorStyle", -13619152);
        ImmersionBar.with(this).barAlpha(1.0f).statusBarColorTransformInt(color).addViewSupportTransformColor(toolbar).init();
        // Read after the views are set up; only the login success callbacks use it, and they run
        // later.
        fromActivity = getIntent().getStringExtra("Activity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 初始化控件，注册监听器
     */
    private void initview() {
        toolbar = findViewById(R.id.toolbar);
        usernameEditText = this.findViewById(R.id.username);
        passwordEditText = findViewById(R.id.pwd);
        forgetPasswordView = this.findViewById(R.id.forgetPassword);
        registerView = this.findViewById(R.id.toRegister);
        qqLoginView = this.findViewById(R.id.qqLogin);
        weixinLoginView = this.findViewById(R.id.weixinLogin);
        usernameEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        passwordEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        phoneLoginButton = this.findViewById(R.id.PhoneNumLogin);
        phoneLoginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        registerView.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
        weixinLoginView.setOnClickListener(this);

    }

    /**
     * 登录，通过HttpUtil来请求url
     */
    private void login() {
        // After trim, input made only of spaces counts as empty and is rejected by the checks
        // below.
        username = usernameEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        // Checks run in order, so with both fields empty only the account message is shown.
        if (username == null || username.equals("")) {
            ToastHelper.showToast(-2, getApplicationContext(), "账号不能为空");
        } else if (password == null || password.equals("")) {
            ToastHelper.showToast(-2, getApplicationContext(), "密码不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", username);
            // Only the Md5Util digest of the password is sent, never the typed text.
            params.put("password", Md5Util.MD5(password));
            HttpUtil.postFormRequest(ApiUrls.LOGIN_URL, params, new HttpUtil.HttpCallback() {
                @Override
                public void requestSuccess(String json) throws Exception {
                    Gson gson = new GsonBuilder()
                            .setPrettyPrinting()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    JsonBean jsonBean = gson.fromJson(json, JsonBean.class);
                    // Only errno 0 and -1 are handled; any other errno leaves the screen as it is
                    // with no message.
                    if (jsonBean.getErrno() == 0) {
                        // The data field is written back to JSON and then parsed as User, which
                        // turns Gson's generic data object into a typed User.
                        String dataJson = gson.toJson(jsonBean.getData());
                        // Clearing the User table before saving means at most one user record is
                        // stored locally after a successful login.
                        DataSupport.deleteAll(User.class);
                        User user = gson.fromJson(dataJson, User.class);
                        user.save();
                        // A "PlayActivity" caller just gets the screen closed so the user returns
                        // to playback; any other caller, or none, is sent on to MainActivity.
                        if (fromActivity != null && fromActivity.equals("PlayActivity")) {
                            ToastHelper.showToast(0, LoginActivity.this, "登录成功");
                            Messenger.getDefault().send("", "Token_UserInfoBack");
                            finish();
                        } else {
                            Intent intentLogin = new Intent(LoginActivity.this, MainActivity.class);
                            Messenger.getDefault().send("", "Token_UserInfoBack");
                            startActivity(intentLogin);
                            finish();
                        }
                    } else if (jsonBean.getErrno() == -1) {
                        ToastHelper.showToast(-1, getApplicationContext(), jsonBean.getErrmsg());
                    }

                }

                @Override
                public void requestFailure(Request request, IOException e) {
                    ToastHelper.showToast(-1, getApplicationContext(), e.getMessage());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPassword:
                Intent intentForgetPwd = new Intent(this.getApplicationContext(), RecoverPwdActivity.class);
                startActivity(intentForgetPwd);
                break;
            case R.id.toRegister:
                Intent intentRegister = new Intent(this.getApplicationContext(), RegisterActivity.class);
                startActivity(intentRegister);
                break;
            case R.id.PhoneNumLogin:
                login();
                break;
            case R.id.qqLogin:
                // A new listener is made on each tap and kept in qqListener, because
                // onActivityResult later forwards the QQ result to this field.
                qqListener = new QQLoginListener();
                tencent.login(this, "all", qqListener);
                break;
            case R.id.weixinLogin:
                // Without the WeChat client installed, only a toast is shown. Otherwise the auth
                // request is handed to AppContext.wxApi, and this activity neither finishes nor
                // navigates at that point.
                if (!AppContext.wxApi.isWXAppInstalled()) {
                    ToastHelper.showToast(-2, getApplicationContext(), "您还未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    AppContext.wxApi.sendReq(req);
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 11101 go to the Tencent SDK together with qqListener. The
        // super call runs in every case.
        if (requestCode == 11101)
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Callback for the QQ authorisation step. A successful authorisation is not yet a login: it
     * only sets up the Tencent session and starts fetching the QQ profile, which is then used for
     * the server call.
     */
    private class QQLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastHelper.showToast(0, getApplicationContext(), "授权成功");
            // The cast assumes the SDK hands back a JSONObject here.
            JSONObject jsonResponse = (JSONObject) response;
            try {
                try {
                    openId = jsonResponse.getString("openid");
                    String accessToken = jsonResponse.getString("access_token");
                    String expires = jsonResponse.getString("expires_in");
                    // The openid and token must be set on tencent before getQQToken() below,
                    // because UserInfo builds its request from that token.
                    tencent.setOpenId(openId);
                    tencent.setAccessToken(accessToken, expires);
                } catch (JSONException e) {
                    LogUtil.printStackTrace(e);
                }

                QQToken qqToken = tencent.getQQToken();
                userInfo = new UserInfo(getApplicationContext(), qqToken);
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(final Object response) {
                        android.util.Log.e("MainActivity", "登录成功");
                        // The form post is built and sent from a new thread, so the callback does
                        // not wait for it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> params = new HashMap<>();
                                String nickname, headimageuri, province, city, gender;
                                int sex;
                                try {
                                    JSONObject info = (JSONObject) response;
                                    nickname = info.getString("nickname");
                                    province = info.getString("province");
                                    city = info.getString("city");
                                    headimageuri = info.getString("figureurl_2");
                                    gender = info.getString("gender");
                                    // The QQ gender text maps to a sex code: "男" gives 1 and "女"
                                    // gives 2, while "" or any other value gives 0. For example,
                                    // "女" is posted as sex "2".
                                    if (gender.equals("")) {
                                        sex = 0;//无
                                    } else if (gender.equals("男")) {
                                        sex = 1;
                                    } else if (gender.equals("女")) {
                                        sex = 2;
                                    } else {
                                        sex = 0;
                                    }
                                    params.put("openid", openId);
                                    params.put("sex", sex + "");
                                    params.put("nickname", nickname);
                                    params.put("headimgurl", headimageuri);
                                    params.put("city", city);
                                    params.put("province", province);
                                } catch (JSONException e) {
                                    LogUtil.printStackTrace(e);
                                    // A missing profile field stops the thread before any request
                                    // is sent, so the params map is never posted half filled.
                                    return;
                                }
                                HttpUtil.postFormRequest(ApiUrls.THIRD_PARTY_LOGIN_URL, params, new HttpUtil.HttpCallback() {
                                    @Override
                                    public void requestSuccess(String json) throws Exception {
                                        Gson gson = new GsonBuilder()
                                                .setPrettyPrinting()
                                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                                .create();
                                        JsonBean jsonBean = gson.fromJson(json, JsonBean.class);
                                        // Same success handling as the account login. Unlike that
                                        // path, errno -1 here also closes the screen after showing
                                        // errmsg.
                                        if (jsonBean.getErrno() == 0) {
                                            String dataJson = gson.toJson(jsonBean.getData());
                                            DataSupport.deleteAll(User.class);
                                            User user = gson.fromJson(dataJson, User.class);
                                            user.save();
                                            if (fromActivity != null && fromActivity.equals("PlayActivity")) {
                                                ToastHelper.showToast(0, LoginActivity.this, "登录成功");
                                                Messenger.getDefault().send("", "Token_UserInfoBack");
                                                finish();
                                            } else {
                                                Intent intentLogin = new Intent(AppContext.getContext(), MainActivity.class);
                                                Messenger.getDefault().send("", "Token_UserInfoBack");
                                                startActivity(intentLogin);
                                                finish();

                                            }

                                        } else if (jsonBean.getErrno() == -1) {
                                            ToastHelper.showToast(-1, getApplicationContext(), jsonBean.getErrmsg());
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void requestFailure(Request request, IOException e) {

                                    }
                                });


                            }
                        }).start();


                    }

                    @Override
                    public void onError(UiError uiError) {
                        android.util.Log.e("MainActivity", "登录失败" + uiError.toString());
                    }

                    @Override
                    public void onCancel() {
                        android.util.Log.e("MainActivity", "登录取消");
                    }
                });
            } catch (com.alibaba.fastjson.JSONException e) {
                LogUtil.printStackTrace(e);
            }

        }

        @Override
        public void onError(UiError uiError) {
            ToastHelper.showToast(0, getApplicationContext(), "授权失败");
        }

        @Override
        public void onCancel() {
            ToastHelper.showToast(-2, getApplicationContext(), "取消授权");
        }
    }

    /////友盟统计页面
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Back does not call super. It broadcasts "Token_UserInfoBack" first so that listeners hear
     * about it even though no login happened, and then finishes.
     */
    @Override
    public void onBackPressed() {
        Messenger.getDefault().send("", "Token_UserInfoBack");
        finish();
    }
}
