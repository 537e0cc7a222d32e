/*
 * A static forwarder with no instances: isWhitespace defers to Kotlin's CharsKt.isWhitespace.
 */
package unnamed;

import kotlin.text.CharsKt;

/** Kotlin's character classes. */
public final class CharClasses {
    private CharClasses() {
    }

    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
