// Stand-in for the Android device: starts the stubs/ server on this machine, then runs the app under Robolectric.
package stubhost;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.PoemServer;

public final class Start {

    public static void main(String[] args) {
        PoemServer server = PoemServer.start(Integer.getInteger("poems.server.port", 8080));
        System.setProperty("poems.server", "http://127.0.0.1:" + server.port());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
