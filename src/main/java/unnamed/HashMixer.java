package unnamed;

/** One step of a data class's hashCode: adds a long field's hash to the running value, then multiplies. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
