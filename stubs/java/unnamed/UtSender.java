// Stand-in for the sender of the Alibaba UT tracking SDK, which isn't served: keeps each record
// handed over in memory, as there is no tracking service to send it to.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtSender {

    private static final List<Map<String, String>> sent = new ArrayList<>();

    public static synchronized void send(Map<String, String> record) {
        sent.add(new HashMap<>(record));
        UtLogger.log("UtSender", "send ", record);
    }

    public static synchronized List<Map<String, String>> getSent() {
        return new ArrayList<>(sent);
    }
}
