package unnamed;

import java.util.Set;

/** The emoji fonts the app knows (FileCache's list), read before the fonts move. */
public final class EmojiFontsHolder {
    public static final Set fonts = FileCache.knownEntries;

    private EmojiFontsHolder() {
    }
}
