/*
 * Writes cache data into a sequence of files obtained from DataCache: openFile starts a file and
 * points the shared buffered stream at it, and finishFile flushes, closes and commits that file
 * with its byte count. Calls are meant to alternate openFile then finishFile, and the
 * SwitchableOutput with its 20480-byte buffer is created once and retargeted for each later file.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ChunkWriter {
    public final DataCache cache;
    public final long maxFileSize;
    public long bytesWritten;
    public File currentFile;
    public SwitchableOutput bufferedStream;
    public OutputStream outputStream;
    public long fileLengthLimit;
    public DataSpec lastSpec;
    public long cacheOffset;

    public ChunkWriter(DataCache cache) {
        super();
        // getClass() throws NullPointerException at once when cache is null.
        cache.getClass();
        this.cache = cache;
        this.maxFileSize = 5242880L;
    }

    /**
     * Does nothing when no file is open; if the flush fails, the partial file is closed, forgotten
     * and deleted before the error is rethrown, so it is never committed.
     */
    public final void finishFile() throws IOException {
        if (outputStream == null) return;

        try {
            this.outputStream.flush();
        } catch (Throwable e) {
            Util.closeQuietly(outputStream);
            this.outputStream = null;
            File fileToDelete = this.currentFile;
            this.currentFile = null;
            fileToDelete.delete();
            throw e;
        }

        Util.closeQuietly(outputStream);
        this.outputStream = null;
        File committedFile = this.currentFile;
        this.currentFile = null;
        this.cache.commitFile(committedFile, this.bytesWritten);
    }

    public final void openFile(DataSpec dataSpec) throws FileNotFoundException, CacheException {
        long fileLength = dataSpec.length;
        // Length -1 means unknown and stays -1; otherwise, for example, length 10,000,000,
        // cacheOffset 3,000,000 and fileLengthLimit 5,242,880 give min(7,000,000, 5,242,880) =
        // 5,242,880.
        long remaining = fileLength != -1L ? Math.min(fileLength - this.cacheOffset, this.fileLengthLimit) : -1L;

        String key = dataSpec.key;
        String unused = Util.DEFAULT_STRING;

        long position = dataSpec.position + this.cacheOffset;
        this.currentFile = this.cache.startFile(position, remaining, key);

        FileOutputStream fileOutputStream = new FileOutputStream(currentFile);
        if (this.bufferedStream == null) {
            this.bufferedStream = new SwitchableOutput(fileOutputStream, 20480);
        } else {
            this.bufferedStream.switchTo(fileOutputStream);
        }

        this.outputStream = this.bufferedStream;
        // Restarts at zero because finishFile commits this count as the size of this one file.
        this.bytesWritten = 0L;
    }
}
