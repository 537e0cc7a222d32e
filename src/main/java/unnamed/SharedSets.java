package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Sets shared by callers that need one but have none of their own.
 */
public final class SharedSets {
    /** The set used where none is given: empty. */
    public static final Set DEFAULT = Collections.emptySet();

    private SharedSets() {
    }
}
