package unnamed;

import java.util.Comparator;

/**
 * A comparator whose kind picks what it orders. Kind 23 orders a federated emoji catalogue's
 * CustomEmoji2 entries by shortcode. Only that kind is written so far; any other kind throws.
 */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 23:
                return ((CustomEmoji2) first).getShortcode().compareTo(((CustomEmoji2) second).getShortcode());
            default:
                throw new UnsupportedOperationException("SortComparator kind " + kind);
        }
    }
}
