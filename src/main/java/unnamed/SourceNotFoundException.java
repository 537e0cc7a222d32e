/*
 * An error for a GIF source that is missing. The one-file form supplies a fixed message and no
 * second file, and a null file fails with a NullPointerException after the superclass constructor
 * has run.
 */
package unnamed;

import java.io.File;

public final class SourceNotFoundException extends GifException {
    public SourceNotFoundException(File file) {
        super(file, null, "The source file doesn't exist.");
        file.getClass();
    }

    public SourceNotFoundException(File file, File file2, String str) {
        super(file, file2, str);
        file.getClass();
    }
}
