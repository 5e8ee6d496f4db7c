package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An app-wide message bus. Recipients register a consumer under a token; {@link #send} hands the
 * message at once, on the caller's thread, to every consumer registered under an equal token.
 * A recipient may register several consumers, also under one token.
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    private final List<Registration<?>> registrations = new ArrayList<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public synchronized <T> void register(Object recipient, Object token, Class<T> tClass,
                                          BindingConsumer<T> action) {
        registrations.add(new Registration<>(recipient, token, tClass, action));
    }

    public <T> void send(T message, Object token) {
        List<Registration<?>> targets = new ArrayList<>();
        synchronized (this) {
            for (Registration<?> registration : registrations) {
                if (registration.token.equals(token)) {
                    targets.add(registration);
                }
            }
        }
        // Delivered outside the lock, so a consumer may register, unregister or send itself.
        for (Registration<?> registration : targets) {
            registration.deliver(message);
        }
    }

    /** Removes every registration of the recipient. */
    public synchronized void unregister(Object recipient) {
        Iterator<Registration<?>> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().recipient == recipient) {
                iterator.remove();
            }
        }
    }

    private static class Registration<T> {
        final Object recipient;
        final Object token;
        final Class<T> tClass;
        final BindingConsumer<T> action;

        Registration(Object recipient, Object token, Class<T> tClass, BindingConsumer<T> action) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.action = action;
        }

        void deliver(Object message) {
            if (message == null || tClass.isInstance(message)) {
                action.call(tClass.cast(message));
            }
        }
    }
}
