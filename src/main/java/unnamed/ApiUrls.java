/*
 * Builds the full sign-in URLs once, when the class loads, by appending fixed paths to the server
 * address.
 */
package unnamed;

/**
 * Form POST addresses of the sign-in calls, on the server of {@link ApiConstants#baseUrl}.
 */
public class ApiUrls {
    public static final String LOGIN_URL = ApiConstants.baseUrl + "/user/login";
    public static final String THIRD_PARTY_LOGIN_URL = ApiConstants.baseUrl + "/user/thirdLogin";
    public static final String CHECK_PHONE = ApiConstants.baseUrl + "/user/checkPhone";
    public static final String SEND_CODE = ApiConstants.baseUrl + "/sms/send";
    public static final String VERIFY_CODE = ApiConstants.baseUrl + "/sms/verify";
    public static final String REGISTER = ApiConstants.baseUrl + "/user/register";
    public static final String UPDATE_PASSWORD = ApiConstants.baseUrl + "/user/updatePassword";
}
