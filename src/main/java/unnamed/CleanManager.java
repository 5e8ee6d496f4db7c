package unnamed;

/**
 * Process-wide place where Cleanable values are released: each one is cleaned when handed over.
 */
public class CleanManager {

    private static final CleanManager INSTANCE = new CleanManager();

    private CleanManager() {
    }

    public static CleanManager getInstance() {
        return INSTANCE;
    }

    public void release(Cleanable cleanable) {
        if (cleanable != null) {
            cleanable.clean();
        }
    }
}
