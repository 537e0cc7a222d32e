/*
 * A holder that cannot be instantiated and gives Java callers Kotlin's Unit singleton as a
 * constant.
 */
package unnamed;

import kotlin.Unit;

/** Kotlin's Unit value. */
public final class UnitMarker {
    private UnitMarker() {
    }

    public static final Unit VALUE = Unit.INSTANCE;
}
