package unnamed;

/**
 * The string helpers the app calls under this name: Kotlin's removePrefix, trim and string
 * concatenation, the append steps of generated toString methods, and one step of a data class's
 * hashCode over a String field.
 */
public final class StringsKt {
    private StringsKt() {
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static void appendPairs(StringBuilder builder, String firstName, Object first, String secondName, Object second) {
        builder.append(firstName).append(first).append(secondName).append(second);
    }

    public static void appendLongPair(StringBuilder builder, String name, long value, String nextName) {
        builder.append(name).append(value).append(nextName);
    }

    public static String removePrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static String concat(String first, Object value, String last) {
        return first + value + last;
    }
}
