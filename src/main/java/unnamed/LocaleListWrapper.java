/*
 * Wraps an android.os.LocaleList so that equality, hash code and string form all come from the
 * wrapped list.
 */
package unnamed;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList2) {
        this.localeList = localeList2;
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers are equal when their lists are equal; any other type, including null, gives
        // false.
        if (other instanceof LocaleListWrapper && this.localeList.equals(((LocaleListWrapper) other).localeList)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
