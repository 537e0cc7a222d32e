package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

/** Kind 0: the members list and the search as one pair (RelationshipViewModel2's combined flow). */
public final class FallbackHelper implements Function3 {
    public final byte kind;

    public FallbackHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object list, Object search, Object continuation) {
        return new Pair(list, search);
    }
}
