package unnamed;

import java.util.Map;

/**
 * The answer of an Alipay payment: resultStatus ("9000" means paid), result and memo.
 */
public class AliPayResult {
    private final String resultStatus;
    private final String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
