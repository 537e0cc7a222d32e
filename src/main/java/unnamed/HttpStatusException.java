/*
 * IOException carrying an HTTP status code that is also appended to the message: ("Not found",
 * 404) gives "Not found, status code: 404".
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public final int getStatusCode() {
        return this.statusCode;
    }

    public HttpStatusException(String str, int statusCode) {
        // Passes no underlying cause.
        this(statusCode, null, str);
    }

    public final int statusCode;

    public HttpStatusException(int statusCode, IOException iOException, String str) {
        super(str + ", status code: " + statusCode, iOException);
        this.statusCode = statusCode;
    }
}
