package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's prefix test on strings, with the case flag before the prefix as its callers pass it.
 */
public final class TextMatching {

    private TextMatching() {
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean startsWith(String text, boolean ignoreCase, String prefix) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
