package unnamed;

import kotlin.text.CharsKt;

/** Kotlin's kotlin.text char functions as the code here calls them. */
public final class k13 {
    private k13() {
    }

    /** Char.isWhitespace. */
    public static boolean m(char c) {
        return CharsKt.isWhitespace(c);
    }
}
