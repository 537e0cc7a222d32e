package unnamed;

import kotlin.Unit;

/** Kotlin's Unit value. */
public final class ca8 {
    public static final Unit a = Unit.INSTANCE;

    private ca8() {
    }
}
