package unnamed;

/**
 * Full address of a server image path; full addresses are kept as they are.
 */
public class ImageUtils {

    public static String getpath(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ApiConstants.baseUrl + path;
    }
}
