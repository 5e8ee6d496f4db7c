// Stand-in for the tracker of the Alibaba UT tracking SDK, which isn't served: keeps each
// committed event in memory, as there is no tracking service.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtTracker {

    /** When set, TrackSender commits events here at once instead of queueing them in UtSender. */
    public static boolean directCommit;

    private static final List<Event> events = new ArrayList<>();

    /** One committed event. */
    public static final class Event {
        public final String page;
        public final String eventId;
        public final String arg1;
        public final String arg2;
        public final String arg3;
        public final Map<String, String> args;

        Event(String page, String eventId, String arg1, String arg2, String arg3, Map<String, String> args) {
            this.page = page;
            this.eventId = eventId;
            this.arg1 = arg1;
            this.arg2 = arg2;
            this.arg3 = arg3;
            this.args = args == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(args));
        }
    }

    public static synchronized void commit(String page, String eventId, String arg1, String arg2, String arg3,
                                           Map<String, String> args) {
        events.add(new Event(page, eventId, arg1, arg2, arg3, args));
        UtLogger.log("UtTracker", "commit page=", page, " event=", eventId, " args=", args);
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
