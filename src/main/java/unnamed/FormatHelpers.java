package unnamed;

/** The text helper AudioWriteException builds its message with. */
public abstract class FormatHelpers {
    /** The prefix followed by the value in decimal. */
    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }
}
