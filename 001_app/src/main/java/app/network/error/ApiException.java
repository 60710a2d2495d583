package app.network.error;

import com.androidnetworking.error.ANError;

/**
 * A failed server call, as the presenters' handleApiError reads it.
 */
public class ApiException extends ANError {
}
