/*
 * Wraps the payment answer map and keeps only its resultStatus entry. A map without that key
 * leaves the status null.
 */
package alipay;

import java.util.Map;

/** Alipay's answer: its resultStatus ("9000" paid, "6001" cancelled). */
public class AlipayResult {

    private final String resultStatus;

    public AlipayResult(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
