/*
 * Immutable value holder for an admin metric: a key, a total, an optional previous total, a unit
 * and a series list, with equals, hashCode and toString built from all five fields.
 */
package unnamed;

import java.util.List;

public final class AdminMetric {

    public final MetricKind key;
    public final long total;
    public final Long previousTotal;
    public final ValueUnit unit;
    public final List series;

    public AdminMetric(MetricKind key, long total, Long previousTotal, ValueUnit unit, List series) {
        super();
        // getClass() rejects a null key, unit or series with NullPointerException; previousTotal
        // alone may be null.
        key.getClass();
        unit.getClass();
        series.getClass();
        this.key = key;
        this.total = total;
        this.previousTotal = previousTotal;
        this.unit = unit;
        this.series = series;
    }

    /**
     * Bits in defaults replace arguments: 4 forces previousTotal to null, 8 picks COUNT and its
     * absence BYTES, and 0x10 swaps in the empty series; e.g. 0x1C gives no previous total, COUNT
     * and an empty list.
     */
    public AdminMetric(MetricKind key, long total, Long previousTotal, List series, int defaults) {
        this(key, total, (defaults & 4) != 0 ? null : previousTotal,
                (defaults & 8) != 0 ? ValueUnit.COUNT : ValueUnit.BYTES,
                (defaults & 0x10) != 0 ? EmptyList.INSTANCE : series);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AdminMetric(key=");
        builder.append(this.key);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", previousTotal=");
        builder.append(this.previousTotal);
        builder.append(", unit=");
        builder.append(this.unit);
        builder.append(", series=");
        builder.append(this.series);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiply-by-31 chain, a null previousTotal contributing
        // 0, so objects equal under equals hash alike.
        int hash = HashHelper.hashLong(key.hashCode() * 31, 31, total);
        Long previousTotal = this.previousTotal;
        hash = (hash + (previousTotal != null ? previousTotal.hashCode() : 0)) * 31;
        hash = (hash + unit.hashCode()) * 31;
        return hash + series.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof AdminMetric)) {
            return false;
        }

        AdminMetric it = (AdminMetric) object;
        // key and unit are compared by reference, as enum constants.
        if (key != it.key) {
            return false;
        }

        if (total != it.total) {
            return false;
        }

        if (!Objects2.equalsNullSafe(previousTotal, it.previousTotal)) {
            return false;
        }

        if (unit != it.unit) {
            return false;
        }

        if (!Objects2.equalsNullSafe(series, it.series)) {
            return false;
        }

        return true;
    }
}
