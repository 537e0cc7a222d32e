package unnamed;

import androidx.media3.common.util.Assertions;

/** Argument and state checks (Media3's Assertions and the Guava-style checks with a message). */
public abstract class CheckUtils {
    /** Media3 Assertions.checkArgument. */
    public static void l(boolean expression) {
        Assertions.checkArgument(expression);
    }

    /** Media3 Assertions.checkState. */
    public static void w(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    /** An index in [0, size); returns it. */
    public static int o(int index, int size) {
        return Assertions.checkIndex(index, 0, size);
    }

    /** Argument check whose message fills %s with the value. */
    public static void j(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }
}
