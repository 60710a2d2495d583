// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.model.error;

public class JadError {
    private final int code;
    private final String message;

    JadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
