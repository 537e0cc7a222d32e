package unnamed;

import java.io.File;

/**
 * The FileBackedSource a FileWalkIterator uses for FileWalkDirection ordinal 1 (BOTTOM_UP): gives
 * the directory's direct children first and the directory itself last.
 */
public final class TopDownWalker extends FileBackedSource {
    public File[] children;
    public int index;
    public boolean listed;
    public boolean rootGiven;

    public TopDownWalker(File file) {
        super(file);
    }

    @Override
    public final File nextFile() {
        if (!this.listed) {
            this.listed = true;
            this.children = this.file.listFiles();
        }
        File[] children = this.children;
        if (children != null && this.index < children.length) {
            return children[this.index++];
        }
        if (!this.rootGiven) {
            this.rootGiven = true;
            return this.file;
        }
        return null;
    }
}
