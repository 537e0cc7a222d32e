/*
 * Exposes Kotlin's single Unit value as a constant that Java code can return.
 */
package unnamed;

import kotlin.Unit;

/** Kotlin's Unit value. */
public final class KotlinUnit {
    public static final Unit a = Unit.INSTANCE;

    private KotlinUnit() {
    }
}
