/*
 * Immutable value built through the static factories. The package-private constructor lets
 * ApiManager keep the server's message on a success.
 */
package api;

/**
 * Outcome of an API call: success with its data (a model, or an ArrayList of models), or failure
 * with a message. httpError marks a failure that never reached the server.
 */
public class ApiResult {

    private final boolean success;
    private final Object data;
    private final String message;
    private final boolean httpError;

    ApiResult(boolean success, Object data, String message, boolean httpError) {
        this.success = success;
        this.data = data;
        this.message = message;
        this.httpError = httpError;
    }

    public static ApiResult success() {
        return success(null);
    }

    public static ApiResult success(Object data) {
        return new ApiResult(true, data, "", false);
    }

    public static ApiResult error(String message) {
        return new ApiResult(false, null, message, false);
    }

    public static ApiResult httpError() {
        // This is the only factory that sets httpError, which lets callers tell a network failure
        // from a server refusal.
        return new ApiResult(false, null, "网络错误，请检查网络", true);
    }

    public boolean isSuccess() {
        return success;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> dataClass) {
        return (T) data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isHttpError() {
        return httpError;
    }
}
