/*
 * Copies three values out of the payment client's map at construction and keeps them final. A null
 * map, or a missing key, leaves the value null.
 */
package com.ixvirex.adocker.data.network.model;

import java.util.Map;

/**
 * What the payment client hands back: its status ("9000" paid, "4000" failed, "6001" cancelled,
 * "6002" network error), result text and memo, read from its key/value answer.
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

    /**
     * The only way to see result and memo, which have no getters.
     */
    @Override
    public String toString() {
        return "PayResult{resultStatus=" + resultStatus + ", result=" + result + ", memo=" + memo + "}";
    }
}
