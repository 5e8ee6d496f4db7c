package unnamed;

/**
 * Logs caught errors; the same as {@link LogUtil#printStackTrace}.
 */
public class ErrorUtils {

    public static void printStackTrace(Throwable t) {
        LogUtil.printStackTrace(t);
    }
}
