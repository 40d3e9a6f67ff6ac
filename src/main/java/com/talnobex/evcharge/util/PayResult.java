/*
 * Copies the resultStatus, result and memo keys out of a pay reply map into final fields. A null
 * map leaves all three null, and a missing key gives null for that field.
 */
package com.talnobex.evcharge.util;

import java.util.Map;

/**
 * The reply of the Alipay pay task: resultStatus "9000" success, "6001" cancelled, else failed.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
