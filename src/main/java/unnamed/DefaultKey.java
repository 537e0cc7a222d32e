package unnamed;

import com.google.gson.JsonElement;

/**
 * Stateless key: every DefaultKey equals every other and shares one hash.
 */
public final class DefaultKey
    extends JsonElement {
    public static final DefaultKey INSTANCE = new DefaultKey();

    // Holds no state, so the one instance is its own copy.
    @Override
    public final DefaultKey deepCopy() {
        return INSTANCE;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof DefaultKey;
    }

    @Override
    public final int hashCode() {
        return DefaultKey.class.hashCode();
    }
}
