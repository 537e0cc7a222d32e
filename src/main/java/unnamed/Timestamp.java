/*
 * Immutable millisecond timestamp copied from and back into a TimestampHolder, compared and hashed
 * by that value alone.
 */
package unnamed;

import androidx.media3.common.util.Util;

public class Timestamp {
    public final long timeMillis;

    public Timestamp(TimestampHolder builder) {
        String defaultValue = Util.DEVICE;
        this.timeMillis = builder.timestamp;
    }

    public final TimestampHolder toBuilder() {
        TimestampHolder builder = new TimestampHolder(0);
        builder.timestamp = this.timeMillis;
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Timestamp)) return false;
        Timestamp that = (Timestamp) other;
        // Boxes this value and compares it with the other's, which is autoboxed to Long, so equal
        // millisecond counts match.
        if(!Long.valueOf(this.timeMillis).equals(that.timeMillis))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the long into an int by xoring its high and low halves, then multiplies by 31 four
        // times with int overflow; for timeMillis 1 the hash is 923521.
        return (int) (timeMillis ^ (timeMillis >>> 32)) * 31 * 31 * 31 * 31;
    }

    static {
        TimestampHolder timestampHolder = new TimestampHolder();
        new Timestamp(timestampHolder);

        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
        Util.intToStringMaxRadix(7);
    }
}
