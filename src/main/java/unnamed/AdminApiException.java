/*
 * Unsupported-operation error for admin features; one constructor prefixes its message with a
 * fixed phrase, the other passes it unchanged.
 */
package unnamed;

public final class AdminApiException extends UnsupportedOperationException {
    public AdminApiException(String str) {
        super("The server's admin API doesn't ".concat(str));
    }

    public AdminApiException(String str, int i) {
        super(str);
    }
}
