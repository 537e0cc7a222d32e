package unnamed;

/** A data class's hash step: the hash so far plus the value's hash (0 for null), times the factor. */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    public static int addHash(int hash, int factor, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }
}
