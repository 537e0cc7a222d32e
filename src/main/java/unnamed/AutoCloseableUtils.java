package unnamed;

import kotlin.jdk7.AutoCloseableKt;

/** Kotlin's closeFinally for AutoCloseable, which `use` runs on the way out. */
public final class AutoCloseableUtils {
    private AutoCloseableUtils() {
    }

    /** closeFinally: closes, adding a failure of close to the cause (if any). */
    public static void b(AutoCloseable closeable, Throwable cause) {
        AutoCloseableKt.closeFinally(closeable, cause);
    }
}
