package unnamed;

/**
 * A key's entry in a KeyedMutex, which ScopedContinuation keeps across a suspension; no file reads a
 * member of it.
 */
public interface KeyedMutexEntry {
}
