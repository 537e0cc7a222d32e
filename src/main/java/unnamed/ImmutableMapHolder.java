/*
 * Wraps a map in a read-only view and compares holders by the entries of that view; EMPTY wraps a
 * fresh empty HashMap.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMapHolder {

    public final Map entries;

    public static final ImmutableMapHolder EMPTY;

    static {
        HashMap map = new HashMap<>();
        EMPTY = new ImmutableMapHolder(map);
    }

    public ImmutableMapHolder(HashMap map) {
        super();
        // The wrapper is a view, so later writes to the passed HashMap still show through entries.
        this.entries = Collections.unmodifiableMap(map);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImmutableMapHolder)) {
            return false;
        } else {
            return this.entries.equals(((ImmutableMapHolder) other).entries);
        }
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode();
    }
}
