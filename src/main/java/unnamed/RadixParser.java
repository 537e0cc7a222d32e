package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's toLongOrNull and toIntOrNull with a radix. */
public final class RadixParser {
    private RadixParser() {
    }

    /** toLongOrNull(radix). */
    public static Long K(int radix, String text) {
        return StringsKt.toLongOrNull(text, radix);
    }

    /** toIntOrNull(radix). */
    public static Integer I(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }
}
