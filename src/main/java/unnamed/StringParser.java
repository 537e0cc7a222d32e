package unnamed;

/** Reads a setting's text as a number (StoreQueryAction kind 1 takes a text that holds one). */
public final class StringParser {
    private StringParser() {
    }

    /** The whole number the text holds, or null. */
    public static Long parseOrNull(String s) {
        return NumberParser.parseOrNull(10, s);
    }
}
