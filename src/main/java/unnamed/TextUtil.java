package unnamed;

/**
 * Text checks.
 */
public class TextUtil {

    /** True for a non-empty string of decimal digits, optionally after one leading minus sign. */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        int start = str.charAt(0) == '-' ? 1 : 0;
        if (start == str.length()) {
            return false;
        }
        for (int i = start; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }
}
