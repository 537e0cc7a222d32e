/*
 * Abstract FileNode subtype whose constructor passes its file straight to FileNode.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedSource extends FileNode {
    public FileBackedSource(File file) {
        super(file);
    }
}
