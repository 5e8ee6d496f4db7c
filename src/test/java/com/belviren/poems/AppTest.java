package com.belviren.poems;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.poems.bean.User;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.PoemServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one stubs/ server per sandbox, which the app finds through "poems.server". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static PoemServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = PoemServer.start(0);
            System.setProperty("poems.server", "http://127.0.0.1:" + server.port());
        }
    }

    /** Runs the main looper until the condition holds, giving background work (network) real time. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible text of a view tree, each piece after " | ". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A new phone number each call, valid for the register screen's pattern. */
    protected static String newPhone() {
        return String.format("1390000%04d", ++phones);
    }

    /** Registers a user on the server, as the register screen does, and stores it as the signed-in user. */
    protected static User signIn() throws IOException {
        String phone = newPhone();
        post("sms/send", "phoneNumber", phone, "templateCode", "SMS_112845246");
        post("sms/verify", "phoneNumber", phone, "code", server.lastCode(phone));
        String json = post("user/register", "username", phone, "password", unnamed.Md5Util.MD5("secret1"));
        User user = new Gson().fromJson(new JsonParser().parse(json).getAsJsonObject().get("data"), User.class);
        user.save();
        return user;
    }

    protected static String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
