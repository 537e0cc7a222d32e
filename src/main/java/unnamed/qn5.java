package unnamed;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

/**
 * The comparators that sort the rows of an index's columns: kinds 2 and 3 order map entries by
 * their key (the column's sequence number), for the names and for the sort orders.
 */
public final class qn5 implements Comparator {
    private final byte kind;

    public qn5(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 2:
            case 3:
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) a).getKey(), (Comparable) ((Map.Entry) b).getKey());
            default:
                throw new IllegalStateException("No comparator of kind " + kind);
        }
    }
}
