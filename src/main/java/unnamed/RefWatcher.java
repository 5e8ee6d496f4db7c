package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Watches objects that should soon be garbage collected (finished screens).
 */
public class RefWatcher {

    private final List<WeakReference<Object>> watched = new ArrayList<>();

    public synchronized void watch(Object object) {
        watched.removeIf(reference -> reference.get() == null);
        watched.add(new WeakReference<>(object));
    }
}
