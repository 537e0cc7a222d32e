package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The IOException the image readers throw for a malformed file (the frame-animation decoders'
 * FormatException: kind 0 for APNG, 2 for GIF), and, with files and a reason, kotlin.io's
 * FileSystemException that SourceNotFoundException extends.
 */
public class GifException extends IOException {
    public final File file;
    public final File other;
    public final String reason;

    public GifException(byte kind) {
        super(kind == 0 ? "APNG Format error" : "Gif Format error");
        this.file = null;
        this.other = null;
        this.reason = null;
    }

    /** The message is the file, then " -> other" and ": reason" when given. */
    public GifException(File file, File other, String reason) {
        super(file + (other != null ? " -> " + other : "") + (reason != null ? ": " + reason : ""));
        this.file = file;
        this.other = other;
        this.reason = reason;
    }
}
