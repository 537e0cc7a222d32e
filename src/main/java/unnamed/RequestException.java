/*
 * Checked exception that keeps the Format2 request it relates to, built either around a cause or
 * around a message.
 */
package unnamed;

public final class RequestException extends Exception {
    public final Format2 request;

    public RequestException(Exception exc, Format2 request) {
        super(exc);
        this.request = request;
    }

    public RequestException(String str, Format2 request) {
        super(str);
        this.request = request;
    }
}
