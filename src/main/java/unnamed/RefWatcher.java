package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Watches objects that should soon be garbage collected (finished screens); {@link #retained}
 * lists those that still are not.
 */
public class RefWatcher {
    private final List<WeakReference<Object>> watched = new ArrayList<>();

    public synchronized void watch(Object object) {
        watched.add(new WeakReference<>(object));
    }

    public synchronized List<Object> retained() {
        List<Object> alive = new ArrayList<>();
        for (Iterator<WeakReference<Object>> it = watched.iterator(); it.hasNext(); ) {
            Object object = it.next().get();
            if (object == null) {
                it.remove();
            } else {
                alive.add(object);
            }
        }
        return alive;
    }
}
