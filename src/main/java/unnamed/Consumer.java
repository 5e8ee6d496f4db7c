package unnamed;

/**
 * RxJava's Consumer under the name the app's request chains use.
 */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
