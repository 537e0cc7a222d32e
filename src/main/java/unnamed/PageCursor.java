/*
 * Immutable value holding a cursor, an excluded set, a next cursor and a loaded flag, with equals,
 * hashCode and toString over all four fields. The one-argument constructor starts with an empty
 * excluded set, no next cursor and loaded false.
 */
package unnamed;

import java.util.Set;

public final class PageCursor {
    public final String cursor;
    public final Set excluded;
    public final boolean loaded;
    public final String nextCursor;

    public PageCursor(String str, Set set, String str2, boolean z) {
        this.cursor = str;
        this.excluded = set;
        this.nextCursor = str2;
        this.loaded = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageCursor)) {
            return false;
        }
        PageCursor pageCursor = (PageCursor) obj;
        // Null cursors and sets compare equal to null through DrawerUtils.equalsNullSafe.
        return DrawerUtils.equalsNullSafe(this.cursor, pageCursor.cursor) && DrawerUtils.equalsNullSafe(this.excluded, pageCursor.excluded) && DrawerUtils.equalsNullSafe(this.nextCursor, pageCursor.nextCursor) && this.loaded == pageCursor.loaded;
    }

    public final int hashCode() {
        String str = this.cursor;
        int hashCode = str == null ? 0 : str.hashCode();
        // A null string counts as 0, the excluded set's share comes from StringUtils.hashCombine,
        // and each step multiplies by 31.
        int e = StringUtils.hashCombine(this.excluded, hashCode * 31, 31);
        String str2 = this.nextCursor;
        return Boolean.hashCode(this.loaded) + ((e + (str2 != null ? str2.hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "PageCursor(cursor=" + this.cursor + ", excluded=" + this.excluded + ", nextCursor=" + this.nextCursor + ", loaded=" + this.loaded + ")";
    }

    public PageCursor(String str) {
        this(str, EmptySets.INSTANCE, null, false);
    }
}
