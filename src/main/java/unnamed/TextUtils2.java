package unnamed;

/** Kotlin's failed state check (`check`/`error`), under the holder name its callers use. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    /** Throws IllegalStateException with the message, as Kotlin's `error(message)` does. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
