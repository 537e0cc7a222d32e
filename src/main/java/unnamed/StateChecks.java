package unnamed;

import com.google.common.base.Preconditions;

/** Guava's checkState (an IllegalStateException when the expression is false), as its callers call it. */
public final class StateChecks {
    private StateChecks() {
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkState(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }
}
