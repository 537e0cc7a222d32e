/*
 * Pairs a Card with a long timestamp, both fixed at construction.
 */
package unnamed;

public final class TimestampedValue2 {

    public final Card value;
    public final long timestamp;

    public TimestampedValue2(Card value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
