package unnamed;

import java.util.ArrayDeque;

/**
 * Keeps up to 20 spare lookup keys for reuse.
 */
public abstract class KeyPool {
    public ArrayDeque queue;

    public final void offer(PooledKey key) {
        if (queue.size() < 20) {
            queue.offer(key);
        }
    }
}
