package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Kotlin's kotlin.io closeFinally, which `use` runs on the way out. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** closeFinally: closes, adding a failure of close to the cause (if any). */
    public static void g(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
