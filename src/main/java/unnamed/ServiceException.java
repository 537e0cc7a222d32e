/*
 * Abstract checked exception base whose three constructors pass a message, a cause, or both to
 * Exception.
 */
package unnamed;

public abstract class ServiceException extends Exception {
    public ServiceException(String s) {
        super(s);
    }

    public ServiceException(String s, Throwable e) {
        super(s, e);
    }

    public ServiceException(Throwable e) {
        super(e);
    }
}
