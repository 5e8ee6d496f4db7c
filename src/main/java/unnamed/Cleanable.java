package unnamed;

/**
 * A value that can be filled for use and cleaned before it is reused or dropped.
 */
public interface Cleanable {

    void fill(Object... args);

    void clean();
}
