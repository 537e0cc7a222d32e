package unnamed;

/** Thrown where an operation is not supported in the object's state. */
public final class UnsupportedStateException extends IllegalStateException {
    public UnsupportedStateException() {
        super();
    }
}
