package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The failure of an exhaustive Kotlin `when` that no branch matched. */
public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
