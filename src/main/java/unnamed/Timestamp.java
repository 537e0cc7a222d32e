package unnamed;

public class Timestamp {
    public final long timeMillis;

    public Timestamp(TimestampHolder builder) {
        String defaultValue = MathUtils.DEFAULT;
        this.timeMillis = builder.timestamp;
    }

    public final TimestampHolder toBuilder() {
        // Only the timestamp is copied into the new holder.
        TimestampHolder builder = new TimestampHolder(0);
        builder.timestamp = this.timeMillis;
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Timestamp)) return false;
        Timestamp that = (Timestamp) other;
        if(!Long.valueOf(this.timeMillis).equals(that.timeMillis))
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XOR-folds the high 32 bits into the low ones, then multiplies by 31^4 = 923521. For
        // example, (1L << 32) | 1 folds to 1 ^ 1 = 0, giving 0.
        return (int) (timeMillis ^ (timeMillis >>> 32)) * 31 * 31 * 31 * 31;
    }

    static {
        TimestampHolder timestampHolder = new TimestampHolder();
        new Timestamp(timestampHolder);

        MathUtils.reserveField(0);
        MathUtils.reserveField(1);
        MathUtils.reserveField(2);
        MathUtils.reserveField(3);
        MathUtils.reserveField(4);
        MathUtils.reserveField(5);
        MathUtils.reserveField(6);
        MathUtils.reserveField(7);
    }
}
