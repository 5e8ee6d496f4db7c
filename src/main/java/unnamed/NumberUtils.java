/*
 * Converts a string to an int, or returns 0 if the numeric check fails or parsing fails.
 */
package unnamed;

public class NumberUtils {
    /*
    字符串通过检查时转为int，否则返回0
     */
    public static int parseIntOrZero(String str) {
        if(TextUtil.isNumeric(str)){
            try{
                return Integer.parseInt(str);
            } catch (NumberFormatException e){
                return 0;
            }
        }
        return 0;
    }
}
