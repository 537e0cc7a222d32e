package unnamed;

/** An unchecked failure with its message. */
public final class RuntimeFailure extends RuntimeException {
    public RuntimeFailure(String message) {
        super(message);
    }
}
