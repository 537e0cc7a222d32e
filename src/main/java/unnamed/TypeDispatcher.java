package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Failures of exhaustive branches (Kotlin's NoWhenBranchMatchedException) and of bad indexes.
 */
public final class TypeDispatcher {
    private TypeDispatcher() {
    }

    public static void throwUnsupported() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    /** Throws IndexOutOfBoundsException with message followed by size. */
    public static void throwIndexError(String message, int size) {
        throw new IndexOutOfBoundsException(message + size);
    }
}
