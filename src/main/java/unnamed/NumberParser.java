/*
 * Wraps kotlin.text's toIntOrNull and toLongOrNull so that Java callers get null, not an
 * exception, for text that is not a number in the radix or does not fit the type. The two-argument
 * methods take the radix first and are identical aliases of one another. Only the one-argument
 * form parses in radix 10.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Number parsing that gives null instead of throwing, through kotlin.text's toIntOrNull and toLongOrNull. */
public final class NumberParser {

    public static Integer parseIntOrNull(String s) {
        return StringsKt.toIntOrNull(s);
    }

    /**
     * A radix outside 2 to 36 makes kotlin.text throw rather than return null.
     */
    public static Integer parseIntOrNull(int radix, String s) {
        return StringsKt.toIntOrNull(s, radix);
    }

    public static Integer toIntOrNull(int radix, String s) {
        return StringsKt.toIntOrNull(s, radix);
    }

    public static Integer parse(int radix, String s) {
        return StringsKt.toIntOrNull(s, radix);
    }

    public static Long parseLongOrNull(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }

    public static Long toLongOrNull(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }

    public static Long parseRadix(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }

    public static Long parseOrNull(int radix, String s) {
        return StringsKt.toLongOrNull(s, radix);
    }
}
