package unnamed;

/**
 * The failure a future is completed with when it cannot finish normally (the shared fallback
 * failure, or a completer collected before it completed). It carries no stack trace: one shared
 * instance stands for every such failure.
 */
public final class FutureException extends Throwable {
    public FutureException(String message, byte kind) {
        super(message);
    }

    public FutureException(byte kind) {
        super();
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
