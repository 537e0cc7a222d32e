/*
 * Holds an ordered list of values passed to a Koin definition and hands them out by requested
 * type. findMatchingValue first tries the value at a cursor, moving the cursor on after a hit, and
 * otherwise scans for the first value of the type. getFirstValue returns element 0 whatever its
 * type. equals and hashCode depend only on the list contents, never on the cursor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.koin.core.error.NoParameterFoundException;

public class DefinitionParameters {

    /**
     * When bit 0 of flags is clear, this is the caller's own list, stored as it was passed.
     */
    public final List values;

    /**
     * A cursor into values; it never moves past the last index.
     */
    public int index;

    public DefinitionParameters(int flags, ArrayList arrayList) {
        // Bit 0 of flags selects a fresh empty list instead of the given one
        values = ((flags & 1) != 0) ? new ArrayList() : arrayList;
    }

    public Object findMatchingValue(InjectionRequest k) {
        Object found;
        // A null request throws NullPointerException.
        k.getClass();
        List list = this.values;
        Object result = null;
        if (list.isEmpty()) {
            return null;
        }
        Object current = list.get(this.index);
        if (!k.isInstance(current)) {
            current = null;
        }
        Object matched = current;
        if (matched != null) {
            // The cursor only moves while it is below the last index, so with three values it
            // stops at 2 and the last value keeps being tried first.
            if (this.index < list.size() - 1) {
                this.index++;
            }
            return matched;
        }
        // This fallback scan leaves the cursor where it is. For example, with values [String,
        // Integer], index 0 and an Integer request, it returns the Integer and index stays 0.
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (k.isInstance(found)) {
                break;
            }
        }
        if (found != null) {
            result = found;
        }
        // Gives null when no value in the list is of the requested type.
        return result == null ? null : result;
    }

    public Object getFirstValue(InjectionRequest k) {
        try {
            // Returns element 0 without a type check; the requested type is only used in the error
            // message.
            if (this.values.size() > 0) {
                return this.values.get(0);
            }
            // An empty list fails with Koin's NoParameterFoundException, which is thrown
            // unchecked.
            throw new NoParameterFoundException("Can't get injected parameter #0 from " + this + " for type '" + ClassNameCache.getCachedName(k) + "'");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefinitionParameters)) {
            return false;
        }
        return this.values.equals(((DefinitionParameters) other).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + CollectionUtils.toList(this.values);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
