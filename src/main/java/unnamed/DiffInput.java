package unnamed;

/**
 * Helpers the list code calls under this name: the direction-safe display name and the order of
 * server ids, both handing on to DiffCallback2.
 */
public abstract class DiffInput {

    public static String displayName(String name) {
        return DiffCallback2.formatDisplayName(name);
    }

    /** Whether the id a is older than b. */
    public static boolean isLessThan(String a, String b) {
        return DiffCallback2.isLessThan(a, b);
    }
}
