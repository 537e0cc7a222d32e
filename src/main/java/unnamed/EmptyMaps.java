/*
 * Gives Kotlin's shared read-only empty map under the field n.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's empty map. */
public final class EmptyMaps {
    public static final Map n = MapsKt.emptyMap();

    private EmptyMaps() {
    }
}
