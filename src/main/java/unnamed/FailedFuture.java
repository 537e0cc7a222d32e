/*
 * Holds the cause of a failed future; the constructor throws NullPointerException for a null
 * cause.
 */
package unnamed;

public final class FailedFuture {
    static {
        new FailedFuture(new FutureException("Failure occurred while trying to finish a future.", (byte) 0));
    }

    public final Throwable cause;

    public FailedFuture(Throwable throwable) {
        throwable.getClass();
        this.cause = throwable;
    }
}
