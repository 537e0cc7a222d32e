package unnamed;

/** A value the store keeps cached (an account or a status), as it loads them by id. */
public final class CachedValue {
    public final Object value;

    public CachedValue(Object value) {
        this.value = value;
    }
}
