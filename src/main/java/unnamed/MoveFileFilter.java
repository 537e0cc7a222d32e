/*
 * Accepts file names ending in ".move"; a null name throws NullPointerException.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class MoveFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        str.getClass();
        return StringExtensions.endsWith(str, false, ".move");
    }
}
