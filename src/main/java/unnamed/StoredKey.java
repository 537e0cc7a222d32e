package unnamed;

import java.lang.reflect.Type;

/**
 * A value kept in the store (StoreCodec.observe) under a name, read back as its type; the
 * discovery sources keep their lists under these (TimelineConstants, and keys scoped to an account).
 */
public final class StoredKey {
    public final String key;
    public final Type type;
    /** The kind of value; 3 is a list. */
    public final byte kind;

    public StoredKey(String key, Type type, byte kind) {
        this.key = key;
        this.type = type;
        this.kind = kind;
    }
}
