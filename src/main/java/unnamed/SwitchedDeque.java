/*
 * Key pool whose kind decides which key type it creates: kind 0 makes SizedArrayKey, and any other
 * kind makes BitmapKey. Each key receives this pool, and the queue starts with an initial capacity
 * of 20.
 */
package unnamed;

import java.util.ArrayDeque;

public final class SwitchedDeque extends KeyPool {
    public final byte kind;

    public SwitchedDeque(byte kind) {
        this.kind = kind;
        this.queue = new ArrayDeque(20);
    }

    public final PooledKey createSink() {
        switch (kind) {
            case 0:
                return new SizedArrayKey(this);

            default:
                return new BitmapKey(this);
        }
    }
}
