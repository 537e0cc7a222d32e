package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Kotlin's empty map object (the one emptyMap() returns): a read-only map with no entries, equal to
 * every other empty map.
 */
public final class EmptyMapSingleton extends AbstractMap<Object, Object> {
    public static final EmptyMapSingleton INSTANCE = new EmptyMapSingleton();

    private EmptyMapSingleton() {
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
