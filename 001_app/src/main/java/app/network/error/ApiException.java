/*
 * An ANError subclass that carries only a message, so it can be handled like the networking
 * library's own errors.
 */
package app.network.error;

import com.androidnetworking.error.ANError;

/**
 * A server call answered with an error status, as the presenters' handleApiError reads it.
 */
public class ApiException extends ANError {

    public ApiException(String message) {
        super(message);
    }
}
