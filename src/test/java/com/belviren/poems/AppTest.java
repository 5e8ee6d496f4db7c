package com.belviren.poems;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.poems.activity.PlayActivity;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.bean.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.PoemServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one stubs/ server per sandbox, which the app finds through "poems.server". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The link the app shares with every text. */
    protected static final String APP_LINK = "http://app.example/resources/poems.apk";

    protected static PoemServer server;
    private static int phones;

    protected final Application app = RuntimeEnvironment.getApplication();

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

    /** Steps that a server down may make fail. */
    protected interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the server stopped, then starts it again on its port. */
    protected static void whileServerDown(Steps steps) throws Exception {
        int port = server.port();
        server.stop();
        try {
            steps.run();
        } finally {
            server = PoemServer.start(port);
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

    /** The views of the type in the tree, depth first, the root included. */
    protected static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    protected static <T extends View> T first(View view, Class<T> type) {
        return all(view, type).get(0);
    }

    /** The view showing exactly this text. */
    protected static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text + " in" + texts(root));
    }

    /** The family name of the font the view shows its text in. */
    protected static String fontOf(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /** A tap, and the binding's update of the screen that follows it. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <A extends Activity> A open(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The reader opened on the poem, as the app opens it. */
    protected PlayActivity open(Poetry poetry) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poetry", poetry);
        return open(PlayActivity.class, new Intent(app, PlayActivity.class).putExtra("poetry", bundle));
    }

    /** The next screen the app started, which must be of this type. */
    protected Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the share sheet the app started last, which must offer a plain-text ACTION_SEND. */
    protected String nextShared() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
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
        String answer = post("user/register", "username", phone, "password", unnamed.Md5Util.MD5("secret1"));
        User user = new Gson().fromJson(json(answer).get("data"), User.class);
        user.save();
        return user;
    }

    protected static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** The server's answer to a request without a body, e.g. call("GET", "theme/findAll?grade=1"). */
    protected static String call(String method, String path) throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path).method(method, null).build();
        return new OkHttpClient().newCall(request).execute().body().string();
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
