package unnamed;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

/**
 * The comparators that sort the rows of an index's columns: kinds 2 and 3 order map entries by
 * their key (the column's sequence number), for the names and for the sort orders; kind 7 (which
 * `LayoutChecker` names `ItemComparator`) orders the children's [start, end] pairs by their start.
 */
public final class KeyOrStartComparator implements Comparator {
    private final byte kind;

    public KeyOrStartComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 2:
            case 3:
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) a).getKey(), (Comparable) ((Map.Entry) b).getKey());
            case 7:
                return ((int[]) a)[0] - ((int[]) b)[0];
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
