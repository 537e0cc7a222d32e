package unnamed;

import androidx.core.util.Preconditions;

public final class IntChecks {
    private IntChecks() {
    }

    /** Throws IllegalArgumentException for a negative value; zero passes. */
    public static int checkNonNegative(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }
}
