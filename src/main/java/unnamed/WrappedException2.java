/*
 * Unchecked exception carrying a FolderErrorType with its cause; the cause goes to the superclass
 * and to a field that getCause returns.
 */
package unnamed;

public final class WrappedException2 extends RuntimeException {
    public final Throwable cause;
    public final FolderErrorType errorType;

    public WrappedException2(FolderErrorType errorType, Throwable th) {
        super(th);
        this.errorType = errorType;
        this.cause = th;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
