// Replaces Fast Android Networking's com.androidnetworking.error.ANError (library not served on Maven Central).
package com.androidnetworking.error;

/**
 * A failed request. errorCode is the HTTP status, or 0 when no response came; errorDetail names
 * the kind of failure ("connectionError", "requestCancelledError", "responseFromServerError");
 * errorBody is the server's response body, if any.
 */
public class ANError extends Exception {

    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
