package unnamed;

/**
 * Mutable holder for a long time, an object value and an int kind.
 */
public final class TimedValue2 {
    public long timeUs;

    public Object value;

    public int kind;
}
