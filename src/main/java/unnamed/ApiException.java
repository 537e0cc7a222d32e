/*
 * Exception for a failed HTTP call that keeps the endpoint name and, when the error body parses,
 * the ApiError inside it. fromResponse reads the body as JSON with Gson and swallows any failure,
 * so error may be null. create builds an error response from a code and message instead.
 * getMessage joins the status code, the endpoint and whichever of the error's code and message are
 * present.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class ApiException extends ApiException2 {
    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * The getClass calls throw NullPointerException on a null argument. Reading errorBody()
         * consumes the body, so it can't be read again from this response.
         */
        public static ApiException fromResponse(Response response, String endpoint, Gson gson) {
            response.getClass();
            endpoint.getClass();
            gson.getClass();
            ApiError body = null;
            try {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    String fetching = errorBody.string();
                    if (fetching != null) {
                        ErrorBody result = (ErrorBody) gson.fromJson(
                                fetching,
                                TypeToken.get(ErrorBody.class)
                        );
                        if (result != null) {
                            body = result.getError();
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
            return new ApiException(response, endpoint, body);
        }

        public static ApiException create(String endpoint, int code, String message) {
            ResponseBody key = ResponseBody.EMPTY;
            // The error response carries the given code and the message as its body text, with no
            // media type.
            Response serverResponse = Response.error(code, ResponseBody.create(message, null));
            ApiError errorBody = new ApiError(message, 13);
            return new ApiException(serverResponse, endpoint, errorBody);
        }
    }

    /** An error answer of endpoint with code and message, as the Kotlin callers name the factory's. */
    public static ApiException create(String endpoint, int code, String message) {
        return Factory.create(endpoint, code, message);
    }

    private final String endpoint;
    private final ApiError error;

    /**
     * response and endpoint must be non-null; errorBody may be null.
     */
    public ApiException(Response response, String endpoint, ApiError errorBody) {
        super(response);
        response.getClass();
        endpoint.getClass();
        this.endpoint = endpoint;
        this.error = errorBody;
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final ApiError getError() {
        return this.error;
    }

    @Override
    public final String getMessage() {
        // With code 404, endpoint "statuses", error code "not_found" and message "Gone", this
        // yields "HTTP 404 from statuses: not_found Gone". Absent parts are left out along with
        // their separators.
        StringBuilder message = new StringBuilder();
        message.append("HTTP ");
        message.append(this.getCode());
        message.append(" from ");
        message.append(this.endpoint);
        ApiError errorCode = this.error;
        if (errorCode != null) {
            String errorCodeValue = errorCode.getCode();
            if (errorCodeValue != null) {
                message.append(": ");
                message.append(errorCodeValue);
            }
        }
        ApiError errorMessage = this.error;
        if (errorMessage != null) {
            String messageValue = errorMessage.getMessage();
            if (messageValue != null) {
                message.append(" ");
                message.append(messageValue);
            }
        }
        return message.toString();
    }
}
