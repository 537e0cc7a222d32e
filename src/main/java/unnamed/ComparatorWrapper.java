/*
 * Adapts a plain Comparator into a Guava Ordering so that Ordering's chaining methods can be used
 * with it. compare, hashCode and toString all delegate to the wrapped comparator.
 */
package unnamed;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorWrapper extends Ordering implements Serializable {
    public final Comparator comparator;

    public ComparatorWrapper(Comparator comparatorFunction) {
        super();
        this.comparator = comparatorFunction;
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.comparator.compare(first, second);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ComparatorWrapper) {
            // Two wrappers are equal only when they hold the very same comparator object, not
            // merely comparators that are equal to each other.
            return this.comparator == ((ComparatorWrapper) object).comparator;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.comparator.hashCode();
    }

    @Override
    public final String toString() {
        return this.comparator.toString();
    }
}
