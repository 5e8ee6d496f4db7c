package unnamed;

/**
 * An action that takes one value, run by a {@link BindingCommand} or delivered a message by
 * {@link Messenger}.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
