package unnamed;

import java.util.Comparator;

/**
 * The order of the dashboard's metrics; kind 16 orders them by their key's place in AdminMetricKey
 * (the visibility breakdown's entries).
 */
public final class MetricComparator implements Comparator {
    public final byte kind;

    public MetricComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare(((AdminMetric) first).key.ordinal(), ((AdminMetric) second).key.ordinal());
    }
}
