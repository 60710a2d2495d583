/*
 * Mutable holder for the access token. HttpApiService reads the token each time it builds a
 * request, so setting it on the shared instance affects every request built afterwards, while a
 * request already built keeps the value it had.
 */
package network.api;

/**
 * Headers sent with every server request. ApiService keeps one shared instance whose access token
 * follows the logged-in user; a caller may also pass its own instance for a single request.
 */
public class RequestHeaders {

    /**
     * Name of the header that carries the access token.
     */
    public static final String ACCESS_TOKEN = "access_token";

    private String accessToken;

    /**
     * Starts with no token, so no token header is sent until setAccessToken gives it one.
     */
    public RequestHeaders() {
    }

    public RequestHeaders(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Null or empty means no token header is sent.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
