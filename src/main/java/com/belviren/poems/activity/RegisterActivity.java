/*
 * Registers a new account across two on-screen steps. Step one validates the phone number and two
 * matching passwords of at least 6 characters, then asks the server whether the number is free;
 * only a free number swaps the first layout for the second. Step two lets the user request an SMS
 * code, with a 30-second resend countdown, and submit it. A verified code leads to the register
 * call, which uses the phone as the username and sends the MD5 of the password. On success the
 * returned account replaces the local User table and MainActivity opens; phoneNumber and password,
 * set in step one, are what the later requests send.
 */
package com.belviren.poems.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.belviren.poems.R;
import com.belviren.poems.bean.JsonBean;
import com.belviren.poems.bean.User;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.litepal.crud.DataSupport;

import unnamed.Md5Util;
import unnamed.HttpUtil;
import unnamed.ApiUrls;
import unnamed.ToastHelper;
import unnamed.PrefsHelper;

public class RegisterActivity extends com.belviren.poems.BaseActivity implements View.OnClickListener {
    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private EditText codeEditText;
    private Button checkPhoneButton, checkCodeButton, sendCodeButton;
    private LinearLayout register1Layout;
    private LinearLayout register2Layout;
    private TextView toLoginPageView;
    private ImageView registerImageView;
    /**
     * Filled by checkphone; sendvcode, checkCode and insertUser reuse them, so they hold whatever
     * step one last read.
     */
    String phoneNumber, password, confirmPassword;
    Toolbar toolbar;
    /**
     * Latest resend countdown; a new one is created on each send-code click.
     */
    CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        // The status bar colour comes from the saved colorStyle preference, with 0xff303030 as the
        // fallback.
        int color = PrefsHelper.getInstance().getInt("colorStyle", 0xff303030);
        ImmersionBar.with(this).barAlpha(1.0f).statusBarColorTransformInt(color)
                .addViewSupportTransformColor(toolbar).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from touching sendCodeButton after the activity is gone; the field
        // is null when no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    //初始化
    private void initview() {
        toolbar=findViewById(R.id.toolbar);
        phoneEditText = findViewById(R.id.phoneNumber);
        passwordEditText = findViewById(R.id.regPassword);
        confirmPasswordEditText = findViewById(R.id.reregPassword);
        codeEditText = findViewById(R.id.vcode);

        toLoginPageView = findViewById(R.id.toLoginPage);

        // This image is swapped to the step-two picture once the phone check passes.
        registerImageView = findViewById(R.id.ImageViewRegister2);
        // register1 is visible first and is hidden in favour of register2 after a successful phone
        // check.
        register1Layout = findViewById(R.id.register1);
        register2Layout = findViewById(R.id.register2);

        phoneEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        passwordEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        confirmPasswordEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        codeEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        checkPhoneButton = findViewById(R.id.checkPhone);
        checkCodeButton = findViewById(R.id.checkCode);
        sendCodeButton = findViewById(R.id.sendvcode);
        checkPhoneButton.setOnClickListener(this);
        checkCodeButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        toLoginPageView.setOnClickListener(this);
    }

    //按钮按下
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkPhone:
                checkphone();
                break;
            case R.id.checkCode:
                checkCode();
                break;
            case R.id.sendvcode:
                //倒计时任务
                countDownTimer = new CountDownTimer(30000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        sendCodeButton.setEnabled(false);
                        sendCodeButton.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setText("重新获取");
                    }
                };
                countDownTimer.start();
                // Sends to phoneNumber as stored by the last checkphone call.
                sendvcode();
                break;
            case R.id.toLoginPage:
                //跳入登录界面
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Requests the SMS with a fixed template code; only errno 0 gives feedback, and other errno
     * values are silent.
     */
    private void sendvcode() {
        //验证手机号(发送验证码)
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("templateCode", "SMS_112845246");
        HttpUtil.postFormRequest(ApiUrls.SEND_CODE, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                if (resultData.getErrno() == 0) {
                    ToastHelper.showToast(0, getApplicationContext(), "请查收验证码");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), "验证失败");
            }
        });

    }

    /**
     * Last step, reached only from a verified code. The phone number doubles as the username, and
     * the password is sent as its MD5 hash.
     */
    private void insertUser() {
        Map<String, String> map = new HashMap<>();
        map.put("username", phoneNumber);
        map.put("password", Md5Util.MD5(password));
        HttpUtil.postFormRequest(ApiUrls.REGISTER, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                if (resultData.getErrno() == 0) {
                    ToastHelper.showToast(0, getApplicationContext(), "注册成功");
                    // getData() is serialized back to JSON and parsed as User so the payload can
                    // be saved; the Gson date format applies to its date fields.
                    String data = gson.toJson(resultData.getData());
                    User user = gson.fromJson(data, User.class);
                    //初始化本地用户信息
                    DataSupport.deleteAll(User.class);
                    // Saved right after deleteAll, so the new account becomes the only stored
                    // User.
                    user.save();
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();//注册成功，跳转到首页面
                } else {
                    ToastHelper.showToast(-1, getApplicationContext(), "注册失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * The code must be exactly 6 characters after trimming: 123456 passes, while 12345 stops with
     * a toast. Any server rejection shows a fixed wrong-code message rather than the server's
     * text.
     */
    private void checkCode() {
        String code = codeEditText.getText().toString().trim();
        if (code == null || code.equals("") || code.length() != 6) {
            ToastHelper.showToast(-1, getApplicationContext(), "验证码不规范");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        HttpUtil.postFormRequest(ApiUrls.VERIFY_CODE, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                if (resultData.getErrno() == 0) {
                    // Registration is attempted only once the server accepts the code.
                    insertUser();
                } else {
                    ToastHelper.showToast(-1, getApplicationContext(), "验证码错误");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * Same rule as on the recovery screen: one of the listed three-digit prefixes followed by
     * exactly eight digits, 11 characters in all.
     */
    public static boolean isMobile(String mobiles) { //判断手机号码
        Pattern p = Pattern.compile("^((1[3,4,5,7,8][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * True for 6 or more characters, so 123456 passes and 12345 fails; callers check for null and
     * empty first.
     */
    public static boolean isPwdLength(String pwd) {
        return pwd.length() >= 6;
    }

    /**
     * Validation runs in order and stops at the first failure with its own toast: phone format,
     * password length, confirmation length, then equality. The phone-check request is sent only
     * when all of them pass.
     */
    private void checkphone() {
        phoneNumber = phoneEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        confirmPassword = confirmPasswordEditText.getText().toString().trim();
        if (phoneNumber == null || phoneNumber.equals("") || !isMobile(phoneNumber)) {
            ToastHelper.showToast(-2, getApplicationContext(), "手机号码不规范");
            return;
        }
        if (password == null || password.equals("") || !isPwdLength(password)) {
            ToastHelper.showToast(-2, getApplicationContext(), "密码不能少于6位");
            return;
        }
        if (confirmPassword == null || confirmPassword.equals("") || !isPwdLength(confirmPassword)) {
            ToastHelper.showToast(-2, getApplicationContext(), "确认密码不能少于6位");
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToastHelper.showToast(-2, getApplicationContext(), "两次密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phoneNumber);
        HttpUtil.postFormRequest(ApiUrls.CHECK_PHONE, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                //跳转到下一个页面
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                // errno 0 here means the number can be registered; any other value is reported as
                // an existing account.
                if (resultData.getErrno() == 0) {
                    // Moving to step two only after the server check ties later code requests to a
                    // number that passed it.
                    register1Layout.setVisibility(View.GONE);
                    register2Layout.setVisibility(View.VISIBLE);
                    registerImageView.setImageResource(R.drawable.reg2_03);
                } else {
                    ToastHelper.showToast(-2, getApplicationContext(), "账号已存在");
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), e.getMessage());
            }
        });
    }
}
