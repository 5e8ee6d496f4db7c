package unnamed;

/**
 * Whether {@link LogUtil} writes to the log.
 */
public class LogConfig {
    static boolean enabled;

    public static void init(boolean enabled) {
        LogConfig.enabled = enabled;
    }
}
