package unnamed;

/**
 * The failure a generated view binding raises when its layout lacks a view it binds
 * ("Missing required view with ID: ..."): a NullPointerException with that message.
 */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
