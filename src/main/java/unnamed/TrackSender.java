/*
 * Forwards one tracking map in one of two ways. When UtTracker.directCommit is set, it passes the
 * map to UtTracker.commit after pulling out the page, the event id and three args by their
 * LogField key names. Otherwise it tags the map with _fuamf=yes and passes it to UtSender.send. A
 * synchronized getInstance hands out one lazily created shared instance, and a null map is
 * ignored.
 */
package unnamed;

import com.alibaba.mtl.log.model.LogField;

import java.util.Map;

public class TrackSender {
    private static final String TAG = null;
    private static TrackSender instance;

    private TrackSender() {
    }

    public static synchronized TrackSender getInstance() {
        if (instance == null) {
            instance = new TrackSender();
        }
        return instance;
    }

    public void send(Map<String, String> trackMap) {
        if (trackMap != null) {
            UtLogger.log(TAG, new Object[]{"[sendToUT]:", " args:", trackMap});
            if (UtTracker.directCommit) {
                String page = null;
                String eventId = null;
                String arg1 = null;
                String arg2 = null;
                String arg3 = null;
                if (trackMap != null) {
                    page = trackMap.get(LogField.PAGE.toString());
                    eventId = trackMap.get(LogField.EVENTID.toString());
                    arg1 = trackMap.get(LogField.ARG1.toString());
                    arg2 = trackMap.get(LogField.ARG2.toString());
                    arg3 = trackMap.get(LogField.ARG3.toString());
                }
                UtTracker.commit(page, eventId, arg1, arg2, arg3, trackMap);
            } else {
                // put changes the caller's own map, so that map must be mutable.
                trackMap.put("_fuamf", "yes");
                UtSender.send(trackMap);
            }
        }
    }
}
