/*
 * Exercises LoginActivity, RegisterActivity and RecoverPwdActivity against the test server. Each
 * test checks toasts, the screen started next, the single stored User row and how many
 * UserInfoBack messages were sent. A Messenger listener registered before each test counts those
 * messages into userInfoBacks; it is unregistered after the test, and the QQ test identity is
 * cleared at the same time. Most tests create a server account with signIn and delete local User
 * rows so the screens start signed out, then fill fields by id and tap buttons. Toasts from local
 * checks are asserted immediately, while server answers and started screens are awaited.
 */
package com.belviren.poems;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belviren.poems.activity.LoginActivity;
import com.belviren.poems.activity.MainActivity;
import com.belviren.poems.activity.RecoverPwdActivity;
import com.belviren.poems.activity.RegisterActivity;
import com.belviren.poems.bean.User;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import unnamed.Md5Util;
import unnamed.Messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19–J23: log in by phone, QQ and WeChat; register with an SMS code; recover the password. */
public class SignInTest extends AppTest {

    /**
     * Counts messages on the Token_UserInfoBack token. JUnit creates a new test instance for each
     * method, so the count starts at 0 in every test.
     */
    private int userInfoBacks;

    @Before
    public void countUserInfoBacks() {
        // The listener ignores the String payload and only counts.
        Messenger.getDefault().register(this, "Token_UserInfoBack", String.class, message -> userInfoBacks++);
    }

    @After
    public void reset() {
        // Unregistering stops this instance's listener from counting in later tests. The identity
        // call passes null for every field, so a QQ identity set by one test does not carry into
        // the next.
        Messenger.getDefault().unregister(this);
        Tencent.setTestIdentity(null, null, null, null, null, null, null, null);
    }

    /**
     * Sets the field's text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next screen started, past MainActivity's permission request. */
    private Intent waitForStart() {
        // A one-slot array lets the lambda keep the intent it pops. Each getNextStartedActivity
        // call removes one intent, and intents without a component are discarded until one with a
        // component appears.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }

    private static User storedUser() {
        // Fails unless exactly one User row is stored, so a replaced user must not remain.
        List<User> users = DataSupport.findAll(User.class);
        assertEquals(1, users.size());
        return users.get(0);
    }

    /**
     * Callers wait for the outcome themselves; this only fills both fields and taps phone login.
     */
    private LoginActivity logIn(Intent intent, String phone, String password) {
        LoginActivity login = open(LoginActivity.class, intent);
        type(login, R.id.username, phone);
        type(login, R.id.pwd, password);
        tap(login, R.id.PhoneNumLogin);
        return login;
    }

    @Test
    public void loginFromTheMeTabReplacesTheStoredUserSendsUserInfoBackAndOpensMain() throws Exception {
        // Creates the server account whose phone and password secret1 are typed below. Emptying
        // the local store then makes the me tab show a signed-out state.
        User other = signIn();
        DataSupport.deleteAll(User.class);
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main, R.id.na_me);
        // Idling lets the tab switch finish before the avatar's parent is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) main.findViewById(R.id.mine_avatar).getParent()).performClick();
        Intent toLogin = nextStarted(LoginActivity.class);
        // The second signIn puts a different user in the store. The one-row check in storedUser
        // then proves the login replaced it.
        signIn(); // a stale stored user, which the login replaces
        LoginActivity login = logIn(toLogin, other.getUsername(), "secret1");
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(other.getUid(), storedUser().getUid());
        assertEquals(1, userInfoBacks);
    }

    @Test
    public void loginOpenedFromThePoemGoesBackToIt() throws Exception {
        User user = signIn();
        DataSupport.deleteAll(User.class);
        // With PlayActivity as the caller extra, a successful login only finishes and starts no
        // next screen.
        Intent intent = new Intent(app, LoginActivity.class).putExtra("Activity", "PlayActivity");
        LoginActivity login = logIn(intent, user.getUsername(), "secret1");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(user.getUid(), storedUser().getUid());
        assertEquals(1, userInfoBacks);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        User user = signIn();
        // With both fields empty, the account check fires first. Filling only the account then
        // reaches the password check. Both toasts come from local checks and are read without
        // waiting.
        LoginActivity login = logIn(new Intent(app, LoginActivity.class), "", "");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, user.getUsername());
        tap(login, R.id.PhoneNumLogin);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server, so its message is awaited. The screen stays open,
        // nothing starts and no UserInfoBack is sent.
        type(login, R.id.pwd, "secret2");
        tap(login, R.id.PhoneNumLogin);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, userInfoBacks);
    }

    @Test
    public void loginWithTheServerDownShowsTheFailure() throws Exception {
        User user = signIn();
        whileServerDown(() -> {
            LoginActivity login = logIn(new Intent(app, LoginActivity.class), user.getUsername(), "secret1");
            // With the server unreachable, the failure toast includes the server address
            // 127.0.0.1.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
            assertFalse(login.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
        });
    }

    @Test
    public void backFromLoginSendsUserInfoBack() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Pressing back alone, without a login, sends one UserInfoBack.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(1, userInfoBacks);
    }

    @Test
    public void qqWithoutAServiceSaysAuthorisationFailed() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.qqLogin);
        // No identity is set, so QQ authorisation fails. Idling lets the failure toast post, and
        // nothing is stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(DataSupport.findAll(User.class).isEmpty());
    }

    @Test
    public void qqWithAnIdentitySignsInThroughTheServer() {
        // The openid is built from newPhone(), the same source the tests use for new phone
        // numbers.
        String openId = "qq" + newPhone();
        Tencent.setTestIdentity(openId, "token-1", "7776000", "太白", "男", "四川", "绵阳",
                "http://qzapp.qlogo.cn/qzapp/1/100");
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.qqLogin);
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored user takes its nickname and avatar URL from the QQ identity.
        User user = storedUser();
        assertEquals("太白", user.getNickname());
        assertEquals("http://qzapp.qlogo.cn/qzapp/1/100", user.getHeadimgurl());
        assertEquals(1, userInfoBacks);
    }

    @Test
    public void weixinWithoutTheClientSaysSo() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        tap(login, R.id.weixinLogin);
        // Without a WeChat client, the tap only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginLinksOpenRegisterAndRecover() {
        LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class));
        // Each link must start its screen.
        tap(login, R.id.toRegister);
        nextStarted(RegisterActivity.class);
        tap(login, R.id.forgetPassword);
        nextStarted(RecoverPwdActivity.class);
    }

    /**
     * Opens a fresh register screen, fills phone, password and confirmation, and taps the phone
     * check that must pass before the code step.
     */
    private RegisterActivity registerForm(String phone, String password, String again) {
        RegisterActivity register = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        type(register, R.id.phoneNumber, phone);
        type(register, R.id.regPassword, password);
        type(register, R.id.reregPassword, again);
        tap(register, R.id.checkPhone);
        return register;
    }

    @Test
    public void registerWithTheServersCodeLandsSignedIn() throws Exception {
        String phone = newPhone();
        RegisterActivity register = registerForm(phone, "secret9", "secret9");
        // A passing check hides the first step (GONE) and shows the second.
        waitFor(() -> register.findViewById(R.id.register2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, register.findViewById(R.id.register1).getVisibility());

        Button send = (Button) register.findViewById(R.id.sendvcode);
        tap(register, R.id.sendvcode);
        waitForToast("请查收验证码");
        // After sending, the button is disabled and shows a countdown label starting with 已发送(.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().startsWith("已发送("));
        // server.lastCode returns the code the test server issued for this phone.
        type(register, R.id.vcode, server.lastCode(phone));
        tap(register, R.id.checkCode);
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(register.isFinishing());
        assertEquals(phone, storedUser().getUsername());
        // Registration sends no UserInfoBack, unlike login and recovery.
        assertEquals(0, userInfoBacks);
        // The new server account must accept the MD5 of the chosen password.
        assertTrue(post("user/login", "username", phone, "password", Md5Util.MD5("secret9")).contains("\"errno\":0"));

        // Idling 31 seconds outlasts the countdown. The button is then enabled again and reads
        // 重新获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals("重新获取", send.getText().toString());
    }

    @Test
    public void registerChecksThePhoneAndPasswordsBeforeAskingTheServer() {
        // The checks run in this order: phone rule, password length, confirmation length, then
        // match. Each toast is shown immediately, without the server. This eleven-digit number is
        // still refused by the phone rule.
        registerForm("12345678901", "secret9", "secret9");
        assertEquals("手机号码不规范", ShadowToast.getTextOfLatestToast());
        registerForm(newPhone(), "12345", "12345");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        registerForm(newPhone(), "secret9", "12345");
        assertEquals("确认密码不能少于6位", ShadowToast.getTextOfLatestToast());
        RegisterActivity register = registerForm(newPhone(), "secret9", "secret8");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // Even after idling, a password mismatch does not reach the code step.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, register.findViewById(R.id.register2).getVisibility());
    }

    @Test
    public void registerRefusesARegisteredPhoneAndAWrongCode() throws Exception {
        User user = signIn();
        // A phone that already exists on the server is refused by the server, and the form stays
        // on its first step.
        RegisterActivity taken = registerForm(user.getUsername(), "secret9", "secret9");
        waitForToast("账号已存在");
        assertEquals(View.GONE, taken.findViewById(R.id.register2).getVisibility());

        String phone = newPhone();
        RegisterActivity register = registerForm(phone, "secret9", "secret9");
        waitFor(() -> register.findViewById(R.id.register2).getVisibility() == View.VISIBLE);
        tap(register, R.id.sendvcode);
        waitForToast("请查收验证码");
        // A three-digit code fails the local format check.
        type(register, R.id.vcode, "123");
        tap(register, R.id.checkCode);
        assertEquals("验证码不规范", ShadowToast.getTextOfLatestToast());
        String code = server.lastCode(phone);
        // A six-digit code guaranteed to differ from the issued one: 000001 if the server issued
        // 000000, otherwise 000000.
        type(register, R.id.vcode, code.equals("000000") ? "000001" : "000000");
        tap(register, R.id.checkCode);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        // checkPhone still answers errno 0 for this phone, the same answer that let the form
        // advance, so the failed code registered nothing.
        assertTrue(post("user/checkPhone", "phoneNum", phone).contains("\"errno\":0"));
    }

    @Test
    public void registerLinkGoesToLogin() {
        RegisterActivity register = open(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        tap(register, R.id.toLoginPage);
        nextStarted(LoginActivity.class);
        assertTrue(register.isFinishing());
    }

    @Test
    public void recoverSetsANewPasswordThatLogsIn() throws Exception {
        User user = signIn();
        DataSupport.deleteAll(User.class);
        RecoverPwdActivity recover = open(RecoverPwdActivity.class, new Intent(app, RecoverPwdActivity.class));
        // The new password field stays hidden until a code is sent.
        assertEquals(View.GONE, recover.findViewById(R.id.recover_newPwd).getVisibility());
        type(recover, R.id.recover_phonenum, user.getUsername());
        tap(recover, R.id.recover_sendvcode);
        waitForToast("请查收验证码");
        // Once the code is sent, the phone field and send button lock, and the new password field
        // and submit button appear.
        assertFalse(recover.findViewById(R.id.recover_phonenum).isEnabled());
        assertFalse(recover.findViewById(R.id.recover_sendvcode).isEnabled());
        assertEquals(View.VISIBLE, recover.findViewById(R.id.recover_newPwd).getVisibility());
        assertEquals(View.VISIBLE, recover.findViewById(R.id.reover_Pwd).getVisibility());

        type(recover, R.id.recover_code, server.lastCode(user.getUsername()));
        type(recover, R.id.recover_newPwd, "newpass7");
        tap(recover, R.id.reover_Pwd);
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(recover.isFinishing());
        // Recovery signs in the same user and sends one UserInfoBack.
        assertEquals(user.getUid(), storedUser().getUid());
        assertEquals(1, userInfoBacks);

        // The store is emptied so storedUser sees only the next login. The old password must then
        // fail and the new one succeed.
        DataSupport.deleteAll(User.class);
        logIn(new Intent(app, LoginActivity.class), user.getUsername(), "secret1");
        waitForToast("密码错误");
        logIn(new Intent(app, LoginActivity.class), user.getUsername(), "newpass7");
        assertEquals(MainActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertEquals(user.getUid(), storedUser().getUid());
    }

    @Test
    public void recoverRefusesAnUnregisteredPhoneAWrongCodeAndAShortPassword() throws Exception {
        RecoverPwdActivity unknown = open(RecoverPwdActivity.class, new Intent(app, RecoverPwdActivity.class));
        String phone = newPhone();
        type(unknown, R.id.recover_phonenum, phone);
        tap(unknown, R.id.recover_sendvcode);
        // For an unregistered phone the server refuses, the phone field stays editable and no code
        // is issued.
        waitForToast("账号未注册");
        assertTrue(unknown.findViewById(R.id.recover_phonenum).isEnabled());
        assertNull(server.lastCode(phone));

        User user = signIn();
        RecoverPwdActivity recover = open(RecoverPwdActivity.class, new Intent(app, RecoverPwdActivity.class));
        type(recover, R.id.recover_phonenum, user.getUsername());
        tap(recover, R.id.recover_sendvcode);
        waitForToast("请查收验证码");
        String code = server.lastCode(user.getUsername());
        type(recover, R.id.recover_code, code);
        // With a correct code, a five-character password is refused locally before any code check.
        type(recover, R.id.recover_newPwd, "12345");
        tap(recover, R.id.reover_Pwd);
        assertEquals("新密码不规范", ShadowToast.getTextOfLatestToast());
        type(recover, R.id.recover_code, code.equals("000000") ? "000001" : "000000");
        type(recover, R.id.recover_newPwd, "newpass7");
        tap(recover, R.id.reover_Pwd);
        waitForToast("验证码错误");
        assertFalse(recover.isFinishing());
        // The old password still logs in, so neither refused attempt changed it.
        assertTrue(post("user/login", "username", user.getUsername(), "password", Md5Util.MD5("secret1"))
                .contains("\"errno\":0"));
    }
}
