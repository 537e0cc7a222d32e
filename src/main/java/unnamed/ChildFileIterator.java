/*
 * Walks a directory one level deep. started records whether the directory itself has been
 * returned, children is filled on the first call after that, and index moves through children
 * until null marks the end. For a directory with two children, successive calls return the
 * directory, child 0, child 1, then null.
 */
package unnamed;

import java.io.File;

/**
 * [FileBackedSource] that returns the directory itself first,
 * then each of its direct children.
 */
public final class ChildFileIterator extends FileBackedSource {
    public File[] children;
    public int index;
    public boolean started;

    public ChildFileIterator(final File path) {

        super(path);
    }

    @Override
    public final File nextFile() {

        final boolean if_started = this.started;
        final File start = this.file;

        if (!if_started) {
            this.started = true;
            return start;
        }

        final File[] array = this.children;

        // Once every child has been returned, each later call returns null.
        if (array != null && this.index >= array.length) {
            return null;
        }

        if (array == null) {
            // listFiles returns null for a non-directory or on an I/O error; children then stays
            // null and the next call lists again, while an empty array stays stored and later
            // calls stop at the check above.
            this.children = start.listFiles();
            if (children == null || children.length == 0) {
                return null;
            }
        }

        File c = children[index++];
        return c;
    }
}
