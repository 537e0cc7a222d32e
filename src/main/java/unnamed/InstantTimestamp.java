package unnamed;

/** A Timestamp taken at an instant (JoinTransform kind 9 tells it from the other timestamps). */
public final class InstantTimestamp extends Timestamp {
    public InstantTimestamp(TimestampHolder builder) {
        super(builder);
    }
}
