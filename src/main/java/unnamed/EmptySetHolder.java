/*
 * Gives Kotlin's shared read-only empty set under the field n.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's empty set. */
public final class EmptySetHolder {
    public static final Set n = SetsKt.emptySet();

    private EmptySetHolder() {
    }
}
