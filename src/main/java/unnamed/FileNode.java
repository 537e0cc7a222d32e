package unnamed;

import java.io.File;

/**
 * One entry of a file walk's stack (FileWalkIterator): the file or directory it stands for, and the
 * next file it gives, null once it has given all.
 */
public abstract class FileNode {
    public final File file;

    public FileNode(File file) {
        this.file = file;
    }

    public abstract File nextFile();
}
