package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's toIntOrNull / toLongOrNull: null for text that is not a number in the radix. */
public final class IntParser {
    private IntParser() {
    }

    public static Long parseLongOrNull(int radix, String text) {
        return StringsKt.toLongOrNull(text, radix);
    }

    public static Integer parseIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
