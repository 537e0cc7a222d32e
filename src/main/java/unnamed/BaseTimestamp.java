package unnamed;

/** Base of the holders that carry a timestamp holder. */
public abstract class BaseTimestamp {
    public final TimestampHolder holder;

    public BaseTimestamp(TimestampHolder holder) {
        this.holder = holder;
    }
}
