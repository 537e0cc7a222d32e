package unnamed;

import java.io.IOException;

/** Thrown by a {@link ByteReader2} that reaches the end of its input before a read completes. */
public final class ReadException extends IOException {
    public ReadException() {
        super("Unexpectedly reached end of a file");
    }
}
