/*
 * Copies three known entries of the payment SDK's raw result map into string fields. Only
 * getResultStatus and toString read them back.
 */
package holy.com.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果的解析: resultStatus, result, memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, so getResultStatus then returns null.
        if (rawResult == null) {
            return;
        }
        // Keys must match exactly. Other keys are skipped, and a missing key leaves its field
        // null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Missing values print as null; for example, a map holding only resultStatus 9000 gives
        // resultStatus={9000};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * 9000 成功, 8000 处理中, 4000 失败, 5000 重复请求, 6001 用户取消, 6002 网络错误, 6004 结果未知
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
