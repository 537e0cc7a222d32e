package unnamed;

/**
 * Steps of generated hashCode code (each adds a field's hash to the running value and multiplies by
 * the factor), and the smeared hash of a hash table's key.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mix(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    public static int combine(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static int combine(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    public static int combineList(int hash, int factor, Object list) {
        return (hash + list.hashCode()) * factor;
    }

    public static int accumulate(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    /** The key's hash spread over all bits (a null key hashes as 0). */
    public static int smear(Object key) {
        int hashCode = key == null ? 0 : key.hashCode();
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
