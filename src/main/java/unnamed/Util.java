package unnamed;

import java.util.Objects;

/** Small static helpers. */
public final class Util {
    private Util() {
    }

    /** Whether the two are equal, both null counting as equal. */
    public static boolean equalsNullSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
