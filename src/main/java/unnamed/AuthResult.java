/*
 * Turns the raw Alipay authorization map into its status and the two codes taken from the result
 * string; a code stays null when it is absent.
 */
package unnamed;

import java.util.Map;

/**
 * The answer of an Alipay authorization: resultStatus, and in result the "&"-separated fields
 * result_code and auth_code, whose values may be quoted (removeQuotes strips the quotes).
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeQuotes) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Keys other than result_code and auth_code are ignored, and a repeated key keeps its last
        // value.
        for (String field : result.split("&")) {
            int eq = field.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Splits at the first "=", so a value may itself contain "=": with removeQuotes,
            // auth_code="a=b" gives key auth_code and value a=b.
            String value = field.substring(eq + 1);
            // The length check stops a lone quote character from being taken as both the opening
            // and the closing quote.
            if (removeQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = field.substring(0, eq);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
