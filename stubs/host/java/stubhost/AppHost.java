// Stand-in for the device's launcher and screen: starts the app from its manifest under Robolectric, goes on as
// the app goes (each activity it starts is started), taps the views named in -Dpoems.taps, and prints each screen.
package stubhost;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final String TAPS = "splase_start_btn,na_channel,na_workbench,na_framework,na_me,na_home";

    private Application app;
    private Activity current;
    private String shown;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("poems.taps", TAPS).split(",")));
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        int quiet = 0;
        while (quiet < 30 || !taps.isEmpty()) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                start(next);
                quiet = 0;
            } else if (++quiet % 10 == 0 && print()) {
                quiet = 0;
            } else if (quiet >= 30 && !taps.isEmpty()) {
                String name = taps.poll();
                View view = current.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
                System.out.println("tap: " + name + (view == null ? " (not on this screen)" : ""));
                if (view != null) {
                    view.performClick();
                }
                quiet = 0;
            }
        }
    }

    private void start(Intent intent) {
        // An intent with no component, such as the share sheet's chooser, is only printed here; a
        // device would resolve it to an app that handles it.
        if (intent.getComponent() == null) {
            System.out.println("intent with no screen here: " + intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name, e);
        }
        print();
    }

    private boolean print() {
        StringBuilder text = new StringBuilder();
        collect(current.getWindow().getDecorView(), text);
        String screen = "screen: " + current.getClass().getSimpleName() + (current.isFinishing() ? " (finishing)" : "")
                + "\n  shows: " + text.toString().trim();
        if (screen.equals(shown)) {
            return false;
        }
        System.out.println(screen);
        shown = screen;
        return true;
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
