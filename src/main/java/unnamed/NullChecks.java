package unnamed;

/**
 * The view-binding failure of a generated binding: a required view is missing from the inflated
 * layout. Both throw; callers put a return after the call only to end the branch.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullView(String message) {
        throw new NullPointerException(message);
    }
}
