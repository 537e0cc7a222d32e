package unnamed;

/** Steps of a data class's hashCode and toString. */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /** Adds the string's hash (0 for null) and multiplies by the multiplier for the next field. */
    public static int mixString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends the last field and the closing text, and returns the whole text. */
    public static String finishWithBoolean(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
