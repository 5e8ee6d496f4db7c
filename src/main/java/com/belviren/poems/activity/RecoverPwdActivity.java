/*
 * Resets a forgotten password through a chain of server calls driven by two buttons. The send-code
 * button validates the phone number and asks the server whether it belongs to an account. Only
 * then does it store the account uid, start a 30-second resend countdown and request an SMS code;
 * success there reveals the new-password field and the reset button. The reset button validates
 * the code and the new password, verifies the code with the server, then posts the uid with the
 * MD5 of the new password. The fields phoneNumber, uid, code and newPassword carry values between
 * these asynchronous steps, so the reset only works after a successful phone check has filled uid.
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
import unnamed.Messenger;

public class RecoverPwdActivity extends com.belviren.poems.BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    private Button sendCodeButton;
    private Button resetPwdButton;

    private EditText newPwdEditText;
    private EditText phoneEditText;
    private EditText codeEditText;
    private ImageView backImage;
    /**
     * Read from the phone field on every send-code click; later requests reuse this value, and the
     * field is locked once the server accepts the number.
     */
    String phoneNumber;
    /**
     * Account id taken from the phone-check response; updateUser sends it, so it stays null until
     * that check succeeds.
     */
    String uid;
    String code;
    String newPassword;
    /**
     * Holds the latest resend countdown, created only after a successful phone check.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recover_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initview();
        // The status bar and toolbar take the saved theme colour, falling back to 0xff303030 when
        // no colorStyle preference has been stored.
        int color = PrefsHelper.getInstance().getInt("colorStyle", 0xff303030);
        ImmersionBar.with(this).barAlpha(1.0f).statusBarColorTransformInt(color)
                .addViewSupportTransformColor(toolbar).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancelling stops pending ticks from updating the button after the activity is destroyed;
        // the null check covers screens closed before any code was requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void initview() {
        toolbar=findViewById(R.id.toolbar);
        newPwdEditText = findViewById(R.id.recover_newPwd);
        phoneEditText = findViewById(R.id.recover_phonenum);
        codeEditText = findViewById(R.id.recover_code);

        // Every input starts with the unselected underline background.
        newPwdEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        phoneEditText.setBackgroundResource(R.drawable.et_underline_unselected);
        codeEditText.setBackgroundResource(R.drawable.et_underline_unselected);

        backImage= findViewById(R.id.backLogin);
        sendCodeButton = findViewById(R.id.recover_sendvcode);
        resetPwdButton = findViewById(R.id.reover_Pwd);
        sendCodeButton.setOnClickListener(this);
        resetPwdButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    /**
     * Final step, called only from a successful code verification. It sends uid with the MD5 of
     * newPassword; on errno 0 the returned account is stored locally and the app moves to
     * MainActivity.
     */
    private void updateUser() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("password", Md5Util.MD5(newPassword));
        HttpUtil.postFormRequest(ApiUrls.UPDATE_PASSWORD, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                if (resultData.getErrno() == 0) {
                    ToastHelper.showToast(0, getApplicationContext(), "修改密码成功");
                    // getData() is serialized back to JSON and parsed as User so the payload can
                    // be read as a User; the date format set on this Gson applies to its date
                    // fields.
                    String data = gson.toJson(resultData.getData());
                    User user = gson.fromJson(data, User.class);
                    //初始化本地用户信息
                    DataSupport.deleteAll(User.class);
                    // Saved right after deleteAll, so the returned user becomes the only stored
                    // User.
                    user.save();
                    // Posts an empty body under the token Token_UserInfoBack through Messenger,
                    // for whatever is registered on that token.
                    Messenger.getDefault().send("", "Token_UserInfoBack");
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();//恢复密码，跳转到首页面
                } else {
                    ToastHelper.showToast(-1, getApplicationContext(), "修改密码失败");
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * Runs on the reset click. The code must be exactly 6 characters after trimming and the new
     * password at least 6; for example, code 12345 stops at the first toast. Both values are kept
     * in fields because updateUser reads newPassword later.
     */
    private void checkCode() {
        //校验参数
        code = codeEditText.getText().toString().trim();
        newPassword = newPwdEditText.getText().toString().trim();
        if (code == null || code.equals("") || code.length() != 6) {
            ToastHelper.showToast(-2, getApplicationContext(), "验证码不规范");
            return;
        }
        if (newPassword == null || code.equals("") || newPassword.length() < 6) {
            ToastHelper.showToast(-2, getApplicationContext(), "新密码不规范");
            return;
        }
        //发送数据
        Map<String, String> map = new HashMap<>();
        // phoneNumber is the value read on the last send-code click, not re-read here; this
        // endpoint takes the key phoneNumber while the phone check sends phoneNum.
        map.put("phoneNumber", phoneNumber);
        map.put("code", code);
        HttpUtil.postFormRequest(ApiUrls.VERIFY_CODE, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                if (resultData.getErrno() == 0) {
                    // The password change proceeds only after the server accepts the code; a
                    // rejection shows the server's own errmsg.
                    updateUser();
                } else {
                    ToastHelper.showToast(-1, getApplicationContext(), resultData.getErrmsg());
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), "发送验证码失败");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLogin:
                finish();
                break;
            case R.id.recover_sendvcode:
                //获取当前电话号码
                phoneNumber = phoneEditText.getText().toString().trim();
                checkphone();
                break;
            case R.id.reover_Pwd:
                checkCode();
                break;
            default:
                break;

        }
    }


    /**
     * Matches only an 11-character string made of one of the listed three-digit prefixes followed
     * by exactly eight digits. For example, 13812345678 matches through the 1[3,4,5,7,8][0-9]
     * branch, while a 10-digit number fails.
     */
    public static boolean isMobile(String mobiles) { //判断手机号码
        Pattern p = Pattern.compile("^((1[3,4,5,7,8][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Called after phoneNumber is read from the field; an invalid number stops with a toast before
     * any request is made.
     */
    private void checkphone() {
        if (phoneNumber == null || phoneNumber.equals("") || !isMobile(phoneNumber)) {
            ToastHelper.showToast(-1, getApplicationContext(), "手机号码不规范");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phoneNum", phoneNumber);
        HttpUtil.postFormRequest(ApiUrls.CHECK_PHONE, map, new HttpUtil.HttpCallback() {
            @Override
            public void requestSuccess(String responseData) throws Exception {
                Gson gson = new GsonBuilder().setPrettyPrinting().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                JsonBean resultData = gson.fromJson(responseData, JsonBean.class);
                // Here errno -1 is the branch that continues and is treated as the number
                // belonging to an account; any other value ends with the not-registered toast.
                if (resultData.getErrno() == -1) {
                    // Locking the phone field keeps phoneNumber tied to the account whose uid is
                    // stored next.
                    phoneEditText.setEnabled(false);
                    String jsonUser = gson.toJson(resultData.getData());
                    User user = gson.fromJson(jsonUser, User.class);
                    uid = user.getUid();
                    // A 30-second countdown ticking every second. Integer division shows whole
                    // seconds, so 29850 ms left displays 29, and the button stays disabled until
                    // onFinish re-enables it with a retry label.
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
                    // The SMS is requested only after the account check has succeeded and the
                    // countdown has started.
                    sendvcode();
                } else {
                    ToastHelper.showToast(-2, getApplicationContext(), "账号未注册");
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), e.getMessage());
            }
        });
    }

    /**
     * Requests the SMS with a fixed template code. Only errno 0 reveals the new-password field and
     * the reset button; other errno values change nothing on screen.
     */
    private void sendvcode() {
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
                    resetPwdButton.setVisibility(View.VISIBLE);
                    newPwdEditText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                ToastHelper.showToast(-1, getApplicationContext(), "验证失败");
            }
        });
    }

}
