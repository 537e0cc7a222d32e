package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A filter of a metric's series, by kind: 1 keeps the points with a value (not negative; a
 * reading: the code names only the kind), which the sparkline draws.
 */
public final class SeriesCallback implements Function1 {
    public final byte kind;

    public SeriesCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object point) {
        return ((DataPoint) point).value >= 0;
    }
}
