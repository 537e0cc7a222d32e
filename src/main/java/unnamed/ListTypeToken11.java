package unnamed;

import java.util.List;

/**
 * The subclass records the full generic list type in its superclass signature, where it stays
 * readable despite erasure.
 */
public final class ListTypeToken11 extends z88<List<? extends AbuseReport>> {
}
