/*
 * A holder that cannot be instantiated, with two constants that are the same Unit singleton under
 * two names.
 */
package unnamed;

import kotlin.Unit;

/** Kotlin's Unit value. */
public final class UnitValue {
    private UnitValue() {
    }

    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit instance = Unit.INSTANCE;
}
