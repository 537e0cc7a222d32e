package unnamed;

/**
 * Throws the failure a caught reflection error stands for, with its cause.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
