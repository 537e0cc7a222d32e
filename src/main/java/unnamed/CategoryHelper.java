package unnamed;

import kotlin.text.CharsKt;

/** Character-class tests. */
public final class CategoryHelper {
    private CategoryHelper() {
    }

    /** Kotlin's notion of whitespace: Java's whitespace and space characters. */
    public static boolean isWhitespaceChar(char c) {
        return CharsKt.isWhitespace(c);
    }
}
