package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

/** Kotlin's empty map. */
public final class hf2 {
    public static final Map n = MapsKt.emptyMap();

    private hf2() {
    }
}
