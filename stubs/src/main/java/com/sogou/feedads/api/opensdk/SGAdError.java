// Stand-in for the Sogou feed ad SDK (com.sogou.feedads): every load reports no fill.
package com.sogou.feedads.api.opensdk;

public class SGAdError {
    private final int errorCode;
    private final String errorMessage;

    public SGAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
