/*
 * Wraps an HTTP status as an HttpException with fixed code 2004 and a message built from the
 * status, which is kept in responseCode.
 */
package unnamed;

import java.util.Map;

public final class HttpResponseException extends HttpException {
    public final int responseCode;

    public HttpResponseException(int responseCode, HttpConnection connection, Map headers) {
        super(2004, connection, MessageFormat.withPrefix(responseCode, "Response code: "));
        this.responseCode = responseCode;
    }
}
