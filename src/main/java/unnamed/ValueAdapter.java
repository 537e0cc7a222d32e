package unnamed;

/**
 * Writes one kind of value to a ValueOutput.
 */
public abstract class ValueAdapter {
    public abstract void write(ValueOutput valueOutput, Object value);
}
