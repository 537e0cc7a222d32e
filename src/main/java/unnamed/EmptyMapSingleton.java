package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Kotlin's empty map (the one emptyMap() returns). */
public final class EmptyMapSingleton {
    private EmptyMapSingleton() {
    }

    /** emptyMap(). */
    public static final Map INSTANCE = MapsKt.emptyMap();
}
