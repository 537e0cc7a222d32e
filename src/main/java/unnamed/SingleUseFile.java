/*
 * Hands out its file from the first nextFile call only; consumed then stays true, so later calls
 * return null.
 */
package unnamed;

import java.io.File;

public final class SingleUseFile extends FileNode {
    public boolean consumed;

    @Override
    public final File nextFile() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return file;
    }

    public SingleUseFile(File file) {
        super(file);
    }
}
