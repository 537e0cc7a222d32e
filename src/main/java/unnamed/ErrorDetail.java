/*
 * Immutable pair of an error message and the ErrorSource it came from, given as a
 * PushNotificationHandler subtype.
 */
package unnamed;

public final class ErrorDetail extends PushNotificationHandler {
    public final String message;
    public final ErrorSource source;

    public ErrorDetail(ErrorSource errorSource, String str) {
        this.source = errorSource;
        this.message = str;
    }
}
