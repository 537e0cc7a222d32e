package unnamed;

import java.util.Comparator;

/** Orders an account's addresses newest first; those without a time come last. */
public final class VerifiedFieldComparator<T extends AdminIp> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        if (a.usedAt == null) {
            return b.usedAt == null ? 0 : 1;
        }
        if (b.usedAt == null) {
            return -1;
        }
        return b.usedAt.compareTo(a.usedAt);
    }
}
