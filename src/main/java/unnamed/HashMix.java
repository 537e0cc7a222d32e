package unnamed;

/** Steps of the field-by-field hash codes of the value classes. */
public final class HashMix {
    private HashMix() {
    }

    /** Adds the hash of value to hash, then multiplies by multiplier for the next field. */
    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
