package unnamed;

/**
 * The order of a server's message ids: a longer id is the later one, ids of the same length go by
 * their text (as the chat store orders them, LENGTH(messageId) then messageId).
 */
public final class MessageIds {
    private MessageIds() {
    }

    public static int compare(String first, String second) {
        if (first.length() != second.length()) {
            return Integer.compare(first.length(), second.length());
        }
        return first.compareTo(second);
    }

    /** Whether first comes before second. */
    public static boolean lessThan(String first, String second) {
        return compare(first, second) < 0;
    }
}
