package alipay;

import java.util.Map;

/** Alipay's answer: resultStatus ("9000" paid, "6001" cancelled), memo and result. */
public class AlipayResult {

    private final String resultStatus;
    private final String memo;
    private final String result;

    public AlipayResult(Map<String, String> answer) {
        resultStatus = answer.get("resultStatus");
        memo = answer.get("memo");
        result = answer.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
