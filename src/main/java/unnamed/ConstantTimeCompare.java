package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import java.security.MessageDigest;

public abstract class ConstantTimeCompare {
    public static final Lazy defaultConfig = LazyKt.lazy(new DefaultValueSupplier((byte) 12));

    /**
     * Compares the UTF-8 bytes of two strings with {@link MessageDigest#isEqual(byte[], byte[])}.
     *
     * @param a The first string.
     * @param b The second string.
     * @return true if the strings are equal, false otherwise (or if either is null/empty).
     */
    public static boolean constantTimeEquals(String a, String b) {
        // Null and empty inputs always compare unequal, even two empty strings.
        if (a == null || a.isEmpty() || b == null || b.isEmpty()) {
            return false;
        }
        return MessageDigest.isEqual(a.getBytes(Charsets2.utf8), b.getBytes(Charsets2.utf8));
    }
}
