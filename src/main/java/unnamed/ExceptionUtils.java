package unnamed;

import android.util.AtomicFile;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.ExceptionsKt;

/**
 * Exception helpers of the Kotlin standard library, the atomic text write of androidx.core
 * (AtomicFile.writeText) and value equality of setting values.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** Kotlin's Throwable.addSuppressed (skips adding an exception to itself). */
    public static void addSuppressed(Throwable exception, Throwable suppressed) {
        ExceptionsKt.addSuppressed(exception, suppressed);
    }

    public static void addSuppressedSafely(Throwable exception, Throwable suppressed) {
        ExceptionsKt.addSuppressed(exception, suppressed);
    }

    /** Writes the text as UTF-8; the file is replaced only when the whole text is written. */
    public static void writeAtomically(AtomicFile file, String text) throws IOException {
        FileOutputStream stream = file.startWrite();
        try {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            file.finishWrite(stream);
        } catch (Throwable t) {
            file.failWrite(stream);
            throw t;
        }
    }

    /** Whether an edited setting value equals the server's value. */
    public static boolean isSame(Object current, Object changed) {
        return Objects.equals(current, changed);
    }
}
