/*
 * Keys a selection entry by an object value. Equality and hashing both use that value, so two keys
 * holding equal values match each other in hash sets and maps.
 */
package unnamed;

/** A selection entry's secondary key: its value. */
public final class SecondarySelectionKey extends SelectionKey {
    public final Object value;

    public SecondarySelectionKey(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // The value must not be null: a null value throws a NullPointerException here and in
        // hashCode.
        return other instanceof SecondarySelectionKey && this.value.equals(((SecondarySelectionKey) other).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
