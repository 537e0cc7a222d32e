/*
 * Shared Guava splitters on the exact LF and CRLF strings, plus a StateRestorer built on LF.
 */
package unnamed;

import com.google.common.base.Splitter;

public abstract class LineSeparators {
    public static final Splitter LF = Splitter.on("\n");
    public static final Splitter CRLF = Splitter.on("\r\n");
    public static final StateRestorer LF_RESTORER = new StateRestorer("\n");
}
