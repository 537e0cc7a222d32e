package unnamed;

/**
 * A pool lookup key that can be handed back to its key pool for reuse.
 */
public interface PooledKey {
    void offer();
}
