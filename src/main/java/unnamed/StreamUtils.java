package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;

/** Stream and file helpers of the disk caches and the EXIF writer. */
public final class StreamUtils {

    /** The charset of the disk caches' journal lines. */
    public static final Charset CHARSET = StandardCharsets.US_ASCII;

    private StreamUtils() {
    }

    /** Copies the rest of in to out and returns the number of bytes copied. */
    public static int copy(InputStream in, OutputStream out) throws IOException {
        return (int) ByteStreamsKt.copyTo(in, out, 8192);
    }

    /** Reads the rest of in into a new array. */
    public static byte[] readAll(InputStream in) throws IOException {
        return ByteStreamsKt.readBytes(in);
    }

    /** Closes closeable, ignoring a null one and any exception but a runtime one. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /** Deletes everything inside dir, recursively, keeping dir itself. */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
