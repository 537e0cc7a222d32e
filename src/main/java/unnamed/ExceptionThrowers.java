package unnamed;

/** The thrower for a state check that failed (Guava's checkState(false) as the code here calls it). */
public final class ExceptionThrowers {
    private ExceptionThrowers() {
    }

    /** Throws IllegalStateException. */
    public static void v() {
        throw new IllegalStateException();
    }

    /** Throws NullPointerException with the message (a view binding's missing view). */
    public static void s(String message) {
        throw new NullPointerException(message);
    }

    /** Throws NoWhenBranchMatchedException (a when over an enum that met none of its cases). */
    public static void b() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
