package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A file written whole or not at all (as Media3's AtomicFile; the first commit names it CacheFiles, a name the media page's fetch holds): the base file and its backup, the
 * last good copy kept while a new base is written.
 */
public final class IndexFiles {
    public final File baseFile;
    public final File backupFile;

    public IndexFiles(File file) {
        this.baseFile = file;
        this.backupFile = new File(file.getPath() + ".bak");
    }

    /**
     * Keeps the base as the backup (unless a backup is already there, which then stays the good
     * copy and the base goes) and opens a new base to write.
     */
    public AtomicOutput startWrite() throws IOException {
        if (baseFile.exists()) {
            if (!backupFile.exists()) {
                baseFile.renameTo(backupFile);
            } else {
                baseFile.delete();
            }
        }
        File parent = baseFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new AtomicOutput(baseFile);
    }
}
