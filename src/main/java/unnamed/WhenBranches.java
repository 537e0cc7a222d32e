package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The failure of an exhaustive Kotlin `when` that no branch matched. */
public final class WhenBranches {
    private WhenBranches() {
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
