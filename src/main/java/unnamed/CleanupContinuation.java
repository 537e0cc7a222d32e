/*
 * A callback that removes one key's pending entry from a RequestCoordinator and forwards its
 * argument to a wrapped callback. It does so only while that entry is still the exact instance
 * captured at construction. Kind 0 expects a Throwable; every other kind forwards the argument
 * unchecked.
 */
package unnamed;

import kotlin.Unit;
import java.util.LinkedHashMap;

public final class CleanupContinuation implements Function1 {
    public final byte kind;
    public final RequestCoordinator owner;
    public final RequestKey key;
    public final Object expected;
    public final Function1 callback;

    public CleanupContinuation(RequestCoordinator owner, RequestKey key, Object expected, Function1 callback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.expected = expected;
        this.callback = callback;
    }

    // Drops the pending entry only while it still maps to the expected value, then forwards the argument.
    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = UnitValue.INSTANCE;
        Function1 callback = this.callback;
        Object expected = this.expected;
        RequestKey key = this.key;
        RequestCoordinator owner = this.owner;
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                // A null error throws NullPointerException here, before the map is touched.
                error.getClass();
                LinkedHashMap pending = owner.pending;
                // This is a reference comparison. If the key has since been mapped to another
                // object, this stale callback neither removes the entry nor calls callback.
                if (pending.get(key) == expected) {
                    pending.remove(key);
                    callback.invoke(error);
                }
                return unit;
            }
            default: {
                LinkedHashMap pending = owner.pending;
                if (pending.get(key) == expected) {
                    pending.remove(key);
                    callback.invoke(obj);
                }
                return unit;
            }
        }
    }
}
