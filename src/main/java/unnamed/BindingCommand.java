package unnamed;

/**
 * A command a view model exposes to its layout: the binding adapters run it on clicks, focus,
 * text and refresh events. It wraps either an action without arguments or a consumer of the
 * event's value.
 */
public class BindingCommand<T> {
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    /** Runs the action; a command built from a consumer does nothing here. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** Passes the value to the consumer; a command built from an action does nothing here. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
