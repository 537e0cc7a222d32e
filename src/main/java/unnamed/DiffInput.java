package unnamed;

/**
 * Helpers the list code calls under this name: the direction-safe display name and the order of
 * server ids, both handing on to DiffCallback2.
 */
public abstract class DiffInput {

    public static String displayName(String name) {
        return DiffCallback2.formatDisplayName(name);
    }

    /** A drawer entry's key for list diffs: its identifier, null for no entry. */
    public static Object keyOf(DrawerEntry entry) {
        return entry == null ? null : entry.identifier;
    }

    /** Whether the id a is older than b. */
    public static boolean isLessThan(String a, String b) {
        return DiffCallback2.isLessThan(a, b);
    }

    /** Whether two names are the same, letter case aside. */
    public static boolean matches(String a, String b) {
        return a.equalsIgnoreCase(b);
    }

    /** A random name of letters and digits (the profile editor's upload file names). */
    public static String randomName(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        java.util.Random random = new java.security.SecureRandom();
        StringBuilder name = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            name.append(chars.charAt(random.nextInt(chars.length())));
        }
        return name.toString();
    }
}
